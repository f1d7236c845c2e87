/*
 * Writes each dependency of a NotificationsDelegate straight into one of its fields, one static
 * method per field, so those fields must be reachable from this package. Parameter names do not
 * match the field names: helper goes to subscriptions, system to resourceProvider, platform to
 * appState, domain to fileOperationSource and data to settings.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class AppStateMembersInjector {
  /**
   * There is no null check, so a null argument simply leaves the field null.
   */
  public static void injectHelper(NotificationsDelegate instance, RxHelper helper) {
    instance.subscriptions = helper;
  }

  public static void injectDeviceState(
      NotificationsDelegate instance, HummingBirdDeviceStateModel deviceState) {
    instance.deviceState = deviceState;
  }

  public static void injectSystem(NotificationsDelegate instance, ResourceProvider system) {
    instance.resourceProvider = system;
  }

  public static void injectPlatform(NotificationsDelegate instance, ForegroundObserver platform) {
    instance.appState = platform;
  }

  public static void injectDomain(NotificationsDelegate instance, ErrorInteractor domain) {
    instance.fileOperationSource = domain;
  }

  public static void injectData(NotificationsDelegate instance, AppPreferences data) {
    instance.settings = data;
  }
}
