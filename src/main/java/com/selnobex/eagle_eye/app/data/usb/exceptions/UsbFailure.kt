/*
 * Subtype of UsbBaseError for USB errors, with no message or cause.
 */
package com.selnobex.eagle_eye.app.data.usb.exceptions

class UsbFailure : UsbBaseError()
