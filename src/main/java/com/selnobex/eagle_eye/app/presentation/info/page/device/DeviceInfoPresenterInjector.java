/*
 * Sets each injected field of the presenter from outside the class, one static method per field.
 * They write straight into the package-private fields and bypass the component used in
 * injectDependencies.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class DeviceInfoPresenterInjector {
    /**
     * Each method only assigns. Nothing checks for null, so a null argument leaves the field null.
     */
    public static void injectDeviceState(DeviceInfoPresenter target, HummingBirdDeviceStateModel deviceState) {
        target.deviceState = deviceState;
    }

    public static void injectFirmwareUpdate(DeviceInfoPresenter target, FirmwareUpgradeManager firmwareUpdate) {
        target.firmwareUpdate = firmwareUpdate;
    }

    public static void injectFileOperations(DeviceInfoPresenter target, FileOperationsModel fileOperations) {
        target.fileOperations = fileOperations;
    }

    public static void injectSettings(DeviceInfoPresenter target, AppPreferences settings) {
        target.settings = settings;
    }

    public static void injectJobErrors(DeviceInfoPresenter target, ErrorInteractor jobErrors) {
        target.jobErrors = jobErrors;
    }
}
