/*
 * Runs one OkHttp call for an upload on whichever thread executes it and reports the outcome to an
 * optional UploadCallback. cancel may be called from another thread at any time.
 */
package com.selnobex.eagle_eye.app.social.service

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class UploadTask(val id: String, private val client: OkHttpClient, private val request: Request) : Runnable {
    var callback: UploadCallback? = null

    private var call: Call? = null

    @Volatile
    private var cancelled = false

    @Throws(IOException::class)
    fun execute2(): Response {
        // The lock pairs with cancel(). Either cancel sees the stored call and cancels it, or the
        // flag is already set and the new call is cancelled here before it executes.
        val c = synchronized(this) {
            client.newCall(request).also {
                call = it
                if (cancelled) it.cancel()
            }
        }
        return c.execute()
    }

    fun cancel() {
        synchronized(this) {
            cancelled = true
            call?.cancel()
        }
        callback?.onCancel(id)
    }

    override fun run() {
        if (cancelled) return
        try {
            callback?.onStart(id)
            val response = execute2()
            callback?.onResponse(id, response)
        } catch (t: Throwable) {
            callback?.onError(id, t)
        }
    }
}
