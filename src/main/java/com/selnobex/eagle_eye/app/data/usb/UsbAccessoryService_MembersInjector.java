/*
 * Stores the given connection manager in the service's package-private field as is, with no null
 * check.
 */
package com.selnobex.eagle_eye.app.data.usb;

public final class UsbAccessoryService_MembersInjector {

  public static void injectConnectionManager(UsbAccessoryService usbAccessoryService,
      USBConnectionManager connectionManager) {
    usbAccessoryService.connectionManager = connectionManager;
  }
}
