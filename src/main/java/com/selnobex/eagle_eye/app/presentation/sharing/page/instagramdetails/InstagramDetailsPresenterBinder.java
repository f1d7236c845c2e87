/*
 * Returns a new InstagramDetailsViewState on every getViewState call, typed as MvpViewState of an
 * MvpView.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class InstagramDetailsPresenterBinder extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new InstagramDetailsViewState();
    }
}
