/*
 * Plain Exception type for USB errors, carrying no message or cause.
 */
package com.selnobex.eagle_eye.app.data.usb.exceptions

class UsbException() : Exception()
