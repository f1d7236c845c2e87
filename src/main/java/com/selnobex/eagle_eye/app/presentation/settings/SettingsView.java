/*
 * Lists the calls SettingsPresenter sends to the settings screen: one of three start pages, plus
 * the optional bottom panel.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.CropView;

/**
 * View contract implemented by {@link SettingsActivity}
 */
/* default */interface SettingsView extends ContentView, CropView {
    void showBottomPanel();

    void openSettings();

    void openSocialNetworks();

    void openCopies();
}
