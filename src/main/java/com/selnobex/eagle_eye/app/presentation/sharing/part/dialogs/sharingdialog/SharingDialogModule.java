/*
 * Supplies the MVP view state for the sharing dialog and creates a new SharingDialogPresenter
 * instance on every call.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SharingDialogModule extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SharingDialogPresenter();
    }
}
