/*
 * Value object for one upload progress emission, with equality over status, progress and server
 * response.
 */
package com.selnobex.eagle_eye.app.social.service.model

class UploadInfo(private val uploadStatus: UploadStatus, private val progress: Int, val serverResponse: UploadServerResponse?)
{

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other is UploadInfo) {
                val uploadInfo = other
                // UploadServerResponse does not override equals. Two infos are therefore equal
                // only when they hold the same response instance or both hold null.
                if (this.uploadStatus == uploadInfo.uploadStatus && this.progress == uploadInfo.progress && this.serverResponse == uploadInfo.serverResponse) {
                    return true
                }
            }
            false
        }
    }

    override fun hashCode(): Int {
        var result = uploadStatus.hashCode()
        // Combines the fields with the usual 31 multiplier, over the same fields that equals
        // compares.
        result = result * 31 + progress
        result = result * 31 + (serverResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadInfo(uploadStatus=$uploadStatus, progress=$progress, serverResponse=$serverResponse)"
    }

}
