/*
 * Writes the presenter's three package-private dependencies one by one: the device state model,
 * the preferences object kept as connectionChecker, and the user info cache kept as
 * registrationRepository. Each call overwrites its field without a null check.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class WelcomePresenterInjector {
  public static void injectDeviceState(WelcomePresenter object, HummingBirdDeviceStateModel value) {
    object.deviceState = value;
  }

  public static void injectConnectionChecker(WelcomePresenter object, AppPreferences value) {
    object.connectionChecker = value;
  }

  public static void injectRegistrationRepository(WelcomePresenter object,
      UserInfoCache value) {
    object.registrationRepository = value;
  }

}
