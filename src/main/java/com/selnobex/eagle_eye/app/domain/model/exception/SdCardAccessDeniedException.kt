/*
 * Exception whose four constructors pass message and cause unchanged to the matching Exception
 * constructors.
 */
package com.selnobex.eagle_eye.app.domain.model.exception

class SdCardAccessDeniedException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
