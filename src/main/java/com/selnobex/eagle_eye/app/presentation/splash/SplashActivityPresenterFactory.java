/*
 * Gives the library the splash view state: each call returns a new SplashViewStateDispatcher.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SplashActivityPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SplashViewStateDispatcher();
    }
}
