/*
 * Supplies CloseDialogViewProxy as the view state, so each dismiss call from the presenter is
 * registered and then applied to every attached view.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CloseDialogModule extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new CloseDialogViewProxy();
    }
}
