/*
 * An upload error with a numeric code; when the message is omitted, it defaults to a generic
 * upload error text.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.entity

data class FlickrUploadException(
        val code: Int,
        override val message: String? = UPLOAD_ERROR_MESSAGE
) : Exception(message) {

    companion object {
        /**
         * A named code value that callers can compare with the exception's code.
         */
        const val UPLOAD_LIMIT_CODE = 6
        private const val UPLOAD_ERROR_MESSAGE = "Error occurs while uploading"
    }
}
