/*
 * Assigns the user store, device state model and resource provider into the presenter's
 * package-visible fields, one static setter each, storing the values as given.
 * UpdateRegistrationPresenter reads deviceState and userStore when submitting, and systemInfo when
 * building the toolbar title.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class UpdateRegistrationPresenterInjector {

    public static void injectUserStore(UpdateRegistrationPresenter target, UserInfoCache value) {
        target.userStore = value;
    }

    public static void injectDeviceState(UpdateRegistrationPresenter target, HummingBirdDeviceStateModel value) {
        target.deviceState = value;
    }

    public static void injectSystemInfo(UpdateRegistrationPresenter target, ResourceProvider value) {
        target.systemInfo = value;
    }

}
