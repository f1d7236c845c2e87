/*
 * Lifecycle callbacks an upload task reports to, each keyed by upload id.
 */
package com.selnobex.eagle_eye.app.social.service

import okhttp3.Response

interface UploadCallback {
    fun onStart(id: String)

    fun onError(id: String, e: Throwable)

    fun onResponse(id: String, response: Response?)

    fun onCancel(id: String)
}
