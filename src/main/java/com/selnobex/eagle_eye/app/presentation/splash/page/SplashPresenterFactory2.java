/*
 * Gives the splash screen its view state: each getViewState call returns a new
 * SplashViewBroadcaster.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SplashPresenterFactory2 extends ViewStateProvider {

    @Override

    public MvpViewState<? extends MvpView> getViewState() {

        return new SplashViewBroadcaster();

    }

}
