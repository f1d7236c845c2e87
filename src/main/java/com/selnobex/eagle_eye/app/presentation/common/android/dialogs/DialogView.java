package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.arellomobile.mvp.MvpView;

/**
 * Adds no methods beyond MvpView; ActionsDialog and ActionsPresenter use it.
 */
public interface DialogView extends MvpView {
}
