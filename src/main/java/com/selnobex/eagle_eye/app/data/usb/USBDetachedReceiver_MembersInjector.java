/*
 * Writes the device state model and connection manager into the receiver's package-private fields.
 * Each setter is independent and stores its argument as given; connectionManager must be set
 * before a detach reaches onReceive.
 */
package com.selnobex.eagle_eye.app.data.usb;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class USBDetachedReceiver_MembersInjector {

  public static void injectDeviceState(USBDetachedReceiver usbDetachedReceiver,
      HummingBirdDeviceStateModel deviceState) {
    usbDetachedReceiver.deviceState = deviceState;
  }

  public static void injectConnectionManager(USBDetachedReceiver usbDetachedReceiver,
      USBConnectionManager connectionManager) {
    usbDetachedReceiver.connectionManager = connectionManager;
  }
}
