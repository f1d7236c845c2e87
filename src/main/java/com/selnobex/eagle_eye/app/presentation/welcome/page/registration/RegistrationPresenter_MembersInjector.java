/*
 * Static setters that write the presenter's three package-private dependency fields. Their names
 * do not match the fields they write.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class RegistrationPresenter_MembersInjector
 {

    /**
     * Fills userInfoStore, the cache that sendRegistration saves into.
     */
    public static void setRegisterUseCase(RegistrationPresenter instance, UserInfoCache userInfoStore) {
        instance.userInfoStore = userInfoStore;
    }

    public static void setDeviceState(RegistrationPresenter instance, HummingBirdDeviceStateModel deviceState) {
        instance.deviceState = deviceState;
    }

    /**
     * Fills registrationUseCase, which no code in the presenter reads.
     */
    public static void setPreferences(RegistrationPresenter instance, PolicyStateHolder registrationController) {
        instance.registrationUseCase = registrationController;
    }

}
