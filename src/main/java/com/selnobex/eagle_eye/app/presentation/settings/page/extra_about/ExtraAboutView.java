/*
 * Lists the calls the presenter makes on its view: show a label-to-value map, show the firmware
 * code dialog, and open firmware settings for a code.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.arellomobile.mvp.MvpView;

import java.util.Map;

interface ExtraAboutView extends MvpView {

    void showDeviceInfo(Map<String, String> fieldMap);

    void showFirmwareSettingsDialog();

    void openFirmwareSettings(String code);
}
