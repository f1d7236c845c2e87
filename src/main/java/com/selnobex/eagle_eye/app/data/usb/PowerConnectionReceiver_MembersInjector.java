/*
 * Stores the given connection manager in the receiver's package-private field as is, with no null
 * check.
 */
package com.selnobex.eagle_eye.app.data.usb;

public final class PowerConnectionReceiver_MembersInjector {

  public static void injectConnectionManager(PowerConnectionReceiver powerConnectionReceiver,
      USBConnectionManager connectionManager) {
    powerConnectionReceiver.connectionManager = connectionManager;
  }
}
