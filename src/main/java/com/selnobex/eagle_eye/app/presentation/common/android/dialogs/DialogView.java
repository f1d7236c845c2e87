package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.registry.i;

/**
 * Adds no methods beyond i; ActionsDialog and ActionsPresenter use it.
 */
public interface DialogView extends i {
}
