/*
 * An exception for social sharing errors, with or without a message or cause.
 */
package com.selnobex.eagle_eye.app.social

class SocialException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
