/*
 * Setters that fill USBConnectionManager's package-private context and deviceState after
 * construction, storing each value as given with no null check.
 */
package com.selnobex.eagle_eye.app.data.usb;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class USBConnectionManager_MembersInjector {

  public static void injectContext(USBConnectionManager usbConnectionManager, Context context) {
    usbConnectionManager.context = context;
  }

  public static void injectDeviceState(USBConnectionManager usbConnectionManager, AppPreferences deviceState) {
    usbConnectionManager.deviceState = deviceState;
  }
}
