/*
 * Plain Exception subclass built from a message string alone, with no cause.
 */
package com.selnobex.eagle_eye.app.data.local.error

class DataException(message: String): Exception(message)
