/*
 * Gives the framework a fresh LauncherViewProxy as view state on every getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class LauncherPresenterBinder extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new LauncherViewProxy();
    }
}
