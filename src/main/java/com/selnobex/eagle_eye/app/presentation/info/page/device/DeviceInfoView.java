/*
 * Declares the screen operations the device info presenter calls: device details, toolbar, version
 * field, battery level and clone controls.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

import java.util.List;

interface DeviceInfoView extends MvpView {

    void updateToolbar(FileSource deviceEntity);

    void showDeviceInfo(FileSource deviceEntity);

    /**
     * The presenter passes a null newVersion and a zero icon resource when no upgrade is shown.
     */
    void showVersionField(String date, String version,
                          String newVersion, int statusTextRes, int statusIconRes);

    void changeVersionState(boolean enabled);

    void showLocalBatteryLevel();

    /**
     * Receives null for sources that are neither LOCAL nor HUMMINGBIRD.
     */
    void showBatteryLevel(Integer percents);

    void showCloneTargets(List<FileSource> devices);

    void hideCloneButton();

    void showCloneButton();

    void disableCloneDisableButton();

    void enableCloneDisableButton();

    void showCloneDialog(List<FileSource> devices);

    void showDisableCloneSingleDialog();
}
