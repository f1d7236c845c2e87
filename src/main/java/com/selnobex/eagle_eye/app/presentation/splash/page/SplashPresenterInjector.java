/*
 * Fills in SplashPresenter's five package-private dependency fields, with one static method per
 * field that writes its argument into the given instance. The methods can run in any order, but
 * all must finish before the presenter's onStart or attachView. Both read preferences, and
 * attachView also reads the device-state model.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class SplashPresenterInjector {

    public static void injectFileExplorerModel(

            SplashPresenter instance, FileExplorerModel fileExplorerModel) {

        instance.fileExplorerModel = fileExplorerModel;

    }

    public static void injectDeviceStateModel(

            SplashPresenter instance, HummingBirdDeviceStateModel deviceStateModel) {

        instance.deviceStateModel = deviceStateModel;

    }

    public static void injectPreferences(

            SplashPresenter instance, AppPreferences preferences) {

        instance.preferences = preferences;

    }

    public static void injectUserModel(

            SplashPresenter instance, UserInfoCache userModel) {

        instance.userModel = userModel;

    }

    public static void injectUsbConnectionModel(

            SplashPresenter instance, USBConnectionModel usbConnectionModel) {

        instance.usbConnectionModel = usbConnectionModel;

    }

}
