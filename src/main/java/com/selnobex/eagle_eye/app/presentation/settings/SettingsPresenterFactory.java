/*
 * Gives Moxy the view state for SettingsPresenter. Each call returns a new SettingsViewProxy.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SettingsPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SettingsViewProxy();
    }
}
