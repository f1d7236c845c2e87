/*
 * Dagger factory that produces USBConnectionModel instances from three providers. get() and
 * provideInstance construct the model, whose constructor already runs injection through
 * ComponentHolder, and then assign its three dependency fields from the providers through the
 * members injector's static setters. create() wraps the providers in a factory;
 * newUSBConnectionModel builds a model without the extra assignments.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;

import javax.inject.Provider;

public final class USBConnectionModel_Factory
    implements Factory<USBConnectionModel> {
  private final Provider<USBConnectionManager> usbConnectionManagerProvider;
  private final Provider<AppPreferences> preferencesManagerProvider;
  private final Provider<SystemStorage> androidDeviceManagerProvider;

  public USBConnectionModel_Factory(
      Provider<USBConnectionManager> usbConnectionManagerProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<SystemStorage> androidDeviceManagerProvider) {
    this.usbConnectionManagerProvider = usbConnectionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.androidDeviceManagerProvider = androidDeviceManagerProvider;
  }

  @Override
  public USBConnectionModel get() {
    return provideInstance(
        usbConnectionManagerProvider, preferencesManagerProvider, androidDeviceManagerProvider);
  }

  public static USBConnectionModel provideInstance(
      Provider<USBConnectionManager> usbConnectionManagerProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<SystemStorage> androidDeviceManagerProvider) {
    // The constructor injects through ComponentHolder and subscribes to usbConnectionManager
    // before these assignments, so it relies on the component, not on these providers.
    USBConnectionModel instance = new USBConnectionModel();
    USBConnectionModel_MembersInjector.injectUsbConnectionManager(
        instance, usbConnectionManagerProvider.get());
    USBConnectionModel_MembersInjector.injectPreferencesManager(
        instance, preferencesManagerProvider.get());
    USBConnectionModel_MembersInjector.injectAndroidDeviceManager(
        instance, androidDeviceManagerProvider.get());
    return instance;
  }

  public static USBConnectionModel_Factory create(
      Provider<USBConnectionManager> usbConnectionManagerProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<SystemStorage> androidDeviceManagerProvider) {
    return new USBConnectionModel_Factory(
        usbConnectionManagerProvider, preferencesManagerProvider, androidDeviceManagerProvider);
  }

  /**
   * Skips the provider assignments, leaving only what the constructor's own injection sets.
   */
  public static USBConnectionModel newUSBConnectionModel() {
    return new USBConnectionModel();
  }
}
