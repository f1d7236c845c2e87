/*
 * Writes the given HummingBirdDeviceStateModel into the presenter's package-private field without
 * any check, so a null stays null until loadDeviceInfo uses it.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class ExtraAboutPresenterInjector {

    public static void injectDeviceState(ExtraAboutPresenter target, HummingBirdDeviceStateModel deviceState) {
        target.deviceState = deviceState;
    }
}
