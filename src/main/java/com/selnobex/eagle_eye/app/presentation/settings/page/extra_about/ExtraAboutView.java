package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.registry.i;

import java.util.Map;

/**
 * Every method here needs a matching command in ExtraAboutViewState, which implements this
 * interface.
 */
interface ExtraAboutView extends i {

    void showDeviceInfo(Map<String, String> fieldMap);

    void showFirmwareSettingsDialog();

    void openFirmwareSettings(String code);
}
