/*
 * Dagger members injector that assigns USBConnectionModel's three package-private dependency
 * fields. injectMembers takes one value from each provider and hands it to the matching static
 * setter, and the factory calls the same setters directly. Assigning fields after construction
 * does not change the observable the constructor subscribed to, which came from the manager
 * present at that time.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;

public final class USBConnectionModel_MembersInjector
    implements MembersInjector<USBConnectionModel> {
  private final Provider<USBConnectionManager> usbConnectionManagerProvider;
  private final Provider<AppPreferences> preferencesManagerProvider;
  private final Provider<SystemStorage> androidDeviceManagerProvider;

  public USBConnectionModel_MembersInjector(
      Provider<USBConnectionManager> usbConnectionManagerProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<SystemStorage> androidDeviceManagerProvider) {
    this.usbConnectionManagerProvider = usbConnectionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.androidDeviceManagerProvider = androidDeviceManagerProvider;
  }

  public static MembersInjector<USBConnectionModel> create(
      Provider<USBConnectionManager> usbConnectionManagerProvider,
      Provider<AppPreferences> preferencesManagerProvider,
      Provider<SystemStorage> androidDeviceManagerProvider) {
    return new USBConnectionModel_MembersInjector(
        usbConnectionManagerProvider, preferencesManagerProvider, androidDeviceManagerProvider);
  }

  @Override
  public void injectMembers(USBConnectionModel instance) {
    // Each provider is asked once per injection, so the providers' scoping decides whether
    // instances are shared.
    injectUsbConnectionManager(instance, usbConnectionManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectAndroidDeviceManager(instance, androidDeviceManagerProvider.get());
  }

  public static void injectUsbConnectionManager(
      USBConnectionModel instance, USBConnectionManager usbConnectionManager) {
    // Direct field access works only because this class sits in the model's package and the fields
    // are package-private.
    instance.usbConnectionManager = usbConnectionManager;
  }

  public static void injectPreferencesManager(
      USBConnectionModel instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectAndroidDeviceManager(
      USBConnectionModel instance, SystemStorage androidDeviceManager) {
    instance.androidDeviceManager = androidDeviceManager;
  }
}
