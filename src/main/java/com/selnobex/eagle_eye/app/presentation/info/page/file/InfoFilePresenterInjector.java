/*
 * Static setters that place the three dependencies into InfoFilePresenter's package-visible
 * fields. Each writes one field with no checks, so a presenter whose setters were never called
 * keeps null dependencies.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class InfoFilePresenterInjector {

    public static void injectDeviceState(InfoFilePresenter target, HummingBirdDeviceStateModel deviceState) {
        target.deviceState = deviceState;
    }

    public static void injectSystemInfo(InfoFilePresenter target, ResourceProvider systemInfo) {
        target.systemInfo = systemInfo;
    }

    public static void injectOrientationUseCase(InfoFilePresenter target, AppSettings orientationUseCase) {
        target.orientationUseCase = orientationUseCase;
    }

}
