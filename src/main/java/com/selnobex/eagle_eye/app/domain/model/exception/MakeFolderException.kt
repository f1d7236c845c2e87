/*
 * Exception whose message is the name of one of three folder-creation error codes, chosen from the
 * code at construction; the code itself is kept in a mutable field.
 */
package com.selnobex.eagle_eye.app.domain.model.exception

class MakeFolderException : Exception {

    var code: Int = 0

    constructor(throwable: Throwable, code: Int) : super(buildMessage(code), throwable) {
        this.code = code
    }

    constructor(code: Int) : super(buildMessage(code)) {
        this.code = code
    }

    companion object {

        const val ERROR_INCORRECT_NAME = 2
        const val ERROR_SOURCE_FOLDER = 1
        const val ERROR_OTHER = 0

        private fun buildMessage(code: Int): String {
            // Any code other than 1 or 2, for example 5, gets the ERROR_OTHER message.
            return when (code) {
                ERROR_INCORRECT_NAME -> {
                    "ERROR_INCORRECT_NAME"
                }
                ERROR_SOURCE_FOLDER -> {
                    "ERROR_SOURCE_FOLDER"
                }
                else -> {
                    "ERROR_OTHER"
                }
            }
        }
    }
}
