/*
 * Exception keyed by an integer error code, with a message worked out on each read rather than
 * stored. The code is first looked up as an ApiErrorDto type, then checked against two local
 * codes. Otherwise it falls back to the base message, which is null because none is passed.
 */
package com.selnobex.eagle_eye.app.domain.model.exception

import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto

class FileOperationException(val errorCode: Int) : Exception() {

    var sourceDeviceId: String? = null

    override val message: String?
        get() {
            val errorMessage = getErrorMessage()
            return errorMessage ?: super.message
        }

    private fun getErrorMessage(): String? {
        val error = ApiErrorDto.Type.getTypeByCode(errorCode)
        if (error != null) {
            return "${error.name} ($errorCode)"
        }

        if (errorCode == TOO_BIG_FILE) {
            return "File size is not supported by destination filesystem"
        }

        if (errorCode == NO_DATA_ACCESS) {
            return "${ApiErrorDto.Type.RESOURCE_NOT_FOUND.name} ($errorCode)"
        }

        return null
    }

    companion object {
        const val NOT_ENOUGH_SPACE = 7
        const val INSUFFICIENT_STORAGE = 507
        const val READ_ONLY = 1013
        const val VERIFICATION_FAILED = 1010
        const val SOURCE_DEVICE_FAILED = 1011
        const val DESTINATION_DEVICE_FAILED = 1008
        const val PERMISSION_FAILED = 1505

        /**
         * getErrorMessage tests only these two constants directly; the others get text only if
         * getTypeByCode recognizes them.
         */
        const val TOO_BIG_FILE = 100001
        const val NO_DATA_ACCESS = 100002
    }
}
