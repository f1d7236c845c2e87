/*
 * Separate Exception type, unrelated to UsbBaseError, carrying no message or cause.
 */
package com.selnobex.eagle_eye.app.data.usb.exceptions

class UsbIoException : Exception()
