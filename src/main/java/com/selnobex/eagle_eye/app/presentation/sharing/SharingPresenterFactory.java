/*
 * Gives the MVP library a fresh SharingViewState whenever one is requested for the sharing
 * presenter.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SharingPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SharingViewState();
    }
}
