/*
 * Pairs a USB device status code with an enabled flag.
 */
package com.selnobex.eagle_eye.app.data.usb.state

class UsbDeviceState(val code: Int, val enabled: Boolean)
