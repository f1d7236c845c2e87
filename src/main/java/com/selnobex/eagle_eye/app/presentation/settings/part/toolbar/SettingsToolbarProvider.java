/*
 * Gives the MVP library a new ToolbarMulticaster as the settings toolbar's view state on each
 * request.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SettingsToolbarProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ToolbarMulticaster();
    }
}
