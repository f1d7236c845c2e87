/*
 * Receives upload progress, success, failure and cancellation events, each tagged with the upload
 * id.
 */
package com.selnobex.eagle_eye.app.social.service

import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse

interface UploadStatusDelegate {
    fun onProgress(id: String, bytes: Long, total: Long)

    fun onSuccess(id: String, serverResponse: UploadServerResponse)

    fun onFailure(id: String, e: Throwable)

    fun onCancel(id: String)
}
