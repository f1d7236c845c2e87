package com.selnobex.eagle_eye.app.domain.model.state;

import b.a_2;

import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;

/**
 * Assigns the three package-private fields of USBConnectionModel. These fields must stay
 * non-private and in this package for the static setters to compile.
 */
public final class USBConnectionModel_MembersInjector
    implements a_2<USBConnectionModel> {
  private final javax.a.a_2<USBConnectionManager> usbConnectionManagerProvider;
  private final javax.a.a_2<AppPreferences> preferencesManagerProvider;
  private final javax.a.a_2<SystemStorage> androidDeviceManagerProvider;

  public USBConnectionModel_MembersInjector(
      javax.a.a_2<USBConnectionManager> usbConnectionManagerProvider,
      javax.a.a_2<AppPreferences> preferencesManagerProvider,
      javax.a.a_2<SystemStorage> androidDeviceManagerProvider) {
    this.usbConnectionManagerProvider = usbConnectionManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.androidDeviceManagerProvider = androidDeviceManagerProvider;
  }

  public static a_2<USBConnectionModel> create(
      javax.a.a_2<USBConnectionManager> usbConnectionManagerProvider,
      javax.a.a_2<AppPreferences> preferencesManagerProvider,
      javax.a.a_2<SystemStorage> androidDeviceManagerProvider) {
    return new USBConnectionModel_MembersInjector(
        usbConnectionManagerProvider, preferencesManagerProvider, androidDeviceManagerProvider);
  }

  @Override
  public void injectMembers(USBConnectionModel instance) {
    injectUsbConnectionManager(instance, usbConnectionManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectAndroidDeviceManager(instance, androidDeviceManagerProvider.get());
  }

  public static void injectUsbConnectionManager(
      USBConnectionModel instance, USBConnectionManager usbConnectionManager) {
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
