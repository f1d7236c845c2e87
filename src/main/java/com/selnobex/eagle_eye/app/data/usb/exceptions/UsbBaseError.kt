/*
 * Base Throwable type for USB errors, extended by UsbFailure, with no message or cause.
 */
package com.selnobex.eagle_eye.app.data.usb.exceptions

open class UsbBaseError : Throwable()
