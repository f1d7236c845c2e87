/*
 * Static setter that stores the given USBConnectionModel into LauncherActivity's
 * usbConnectionModel field, with no null check.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

public final class LauncherActivityInjector {
  public static void injectUsbConnectionModel(LauncherActivity target,
      com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel usbConnectionModel) {
    target.usbConnectionModel = usbConnectionModel;
  }
}
