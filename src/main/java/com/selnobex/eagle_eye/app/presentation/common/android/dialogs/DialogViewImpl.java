package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Declares no members; it is both an MvpViewState and a DialogView.
 */
public class DialogViewImpl extends MvpViewState<DialogView> implements DialogView {
}
