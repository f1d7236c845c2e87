/*
 * Carries upload events across the app as package-scoped broadcasts and fans them out to
 * registered delegates. The companion send wraps an UploadBroadcastData in an intent. onReceive
 * unpacks it, picks a branch by status and calls this object's own UploadStatusDelegate methods,
 * which loop over every added delegate. register must run before broadcasts are sent, or they are
 * not received.
 */
package com.selnobex.eagle_eye.app.social.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.selnobex.eagle_eye.app.social.service.model.UploadBroadcastData
import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse
import com.selnobex.eagle_eye.app.social.service.model.UploadStatus
import java.util.concurrent.CopyOnWriteArrayList

class UploadEventReceiver : BroadcastReceiver(), UploadStatusDelegate {
    companion object Sender {
        fun send(context: Context, broadcastData: UploadBroadcastData) {
            val intent = Intent()
            intent.action = "BROADCAST_ACTION"
            // Restricting the broadcast to this package keeps it from reaching other apps'
            // receivers.
            intent.setPackage(context.packageName)
            intent.putExtra("BROADCAST_DATA_KEY", broadcastData)
            context.sendBroadcast(intent)
        }
    }

    /**
     * Copy-on-write list: each loop below iterates a snapshot. A delegate can therefore remove
     * itself in the middle of dispatch without disturbing the loop, as UploadManager's delegates
     * do on terminal events.
     */
    private val delegates: CopyOnWriteArrayList<UploadStatusDelegate> = CopyOnWriteArrayList()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || "BROADCAST_ACTION" != intent.action) {
            return
        }

        val uploadBroadcastData = intent.getParcelableExtra<UploadBroadcastData>("BROADCAST_DATA_KEY")!!

        // IN_PROGRESS broadcasts carry no byte counts, so zeros are forwarded. A COMPLETED
        // broadcast without a server response is dropped, and statuses not listed fall into the
        // empty else branch.
        when (uploadBroadcastData.uploadStatus) {
            UploadStatus.IN_PROGRESS -> {
                onProgress(uploadBroadcastData.uploadId, 0, 0)
            }
            UploadStatus.COMPLETED -> {
                val serverResponse = uploadBroadcastData.serverResponse
                if (serverResponse != null) {
                    onSuccess(uploadBroadcastData.uploadId, serverResponse)
                }
            }
            UploadStatus.ERROR -> onFailure(uploadBroadcastData.uploadId, uploadBroadcastData.throwable!!)
            UploadStatus.CANCELLED -> onCancel(uploadBroadcastData.uploadId)
            else -> {
            }
        }
    }

    fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("BROADCAST_ACTION")

        // From Android 13 the export flag is passed explicitly; RECEIVER_NOT_EXPORTED accepts
        // broadcasts only from this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    fun addDelegate(uploadStatusDelegate: UploadStatusDelegate) {
        delegates.add(uploadStatusDelegate)
    }

    fun removeDelegate(uploadStatusDelegate: UploadStatusDelegate) {
        delegates.remove(uploadStatusDelegate)
    }

    /**
     * Each of these four methods forwards one event to every delegate, in the order the delegates
     * were added.
     */
    override fun onProgress(id: String, bytes: Long, total: Long) {
        for (delegate in delegates) {
            delegate.onProgress(id, bytes, total)
        }
    }

    override fun onSuccess(id: String, serverResponse: UploadServerResponse) {
        for (delegate in delegates) {
            delegate.onSuccess(id, serverResponse)
        }
    }

    override fun onFailure(id: String, e: Throwable) {
        for (delegate in delegates) {
            delegate.onFailure(id, e)
        }
    }

    override fun onCancel(id: String) {
        for (delegate in delegates) {
            delegate.onCancel(id)
        }
    }
}
