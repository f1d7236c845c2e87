/*
 * Supplies the MVP library with a new SettingsViewState whenever it asks for this screen's view
 * state.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SettingsPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SettingsViewState();
    }

}
