/*
 * Supplies the view state for the rename dialog; every getViewState call returns a fresh
 * FileInfoDialogPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class FileInfoPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new FileInfoDialogPresenter();
    }
}
