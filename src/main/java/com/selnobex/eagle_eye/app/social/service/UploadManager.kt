package com.selnobex.eagle_eye.app.social.service

import android.annotation.SuppressLint
import android.content.Context
import com.selnobex.eagle_eye.app.social.service.model.UploadInfo
import com.selnobex.eagle_eye.app.social.service.model.UploadRequest
import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse
import com.selnobex.eagle_eye.app.social.service.model.UploadStatus
import g.i.b_2
import g.i.e_2

/**
 * Process-wide entry point. It keeps one status entry per started upload id until that upload
 * ends.
 */
class UploadManager private constructor(private val context: Context) {
    companion object Factory {
        @SuppressLint("StaticFieldLeak")
        private var instance: UploadManager? = null

        fun getInstance(context: Context): UploadManager {
            if (instance == null) {
                instance = UploadManager(context)
            }
            return instance!!
        }
    }

    /**
     * Registered once on the application context in init, so it is not tied to any caller's
     * context.
     */
    private val receiver = UploadEventReceiver()

    private val subjects: HashMap<String, e_2<UploadInfo, UploadInfo>>

    init {
        subjects = HashMap()
        receiver.register(context.applicationContext)
    }

    /**
     * Returns the id the service assigned. Pass it to getUpload or cancelUpload.
     */
    fun startUpload(uploadRequest: UploadRequest): String? {
        val id = UploadService.startUpload(context, uploadRequest)
        val uploadSubject: b_2<UploadInfo> = b_2.w()
        // Runs on success, failure or cancel. It drops both the delegate and the map entry, so
        // getUpload returns null once an upload has ended.
        val terminateUploadListener = object : TerminateUploadListener {
            override fun onTerminate(uploadId: String, delegate: UploadStatusDelegate) {
                receiver.removeDelegate(delegate)
                subjects.remove(uploadId)
            }

        }
        receiver.addDelegate(SubjectUploadDelegate(id, uploadSubject, terminateUploadListener))
        subjects[id] = uploadSubject
        return id
    }

    /**
     * Null for unknown ids and for uploads that have already finished.
     */
    fun getUpload(id: String): g.f_2<UploadInfo>? {
        return subjects[id]
    }

    fun cancelUpload(id: String) {
        UploadService.cancelUpload(context, id)
    }

    private class SubjectUploadDelegate(
        private val uploadId: String,
        private val subject: e_2<UploadInfo, UploadInfo>,
        private val listener: TerminateUploadListener
    ) :
        UploadStatusDelegate {

        override fun onProgress(id: String, bytes: Long, total: Long) {
            // Every delegate sees every broadcast, so events for other ids are ignored. The total
            // check avoids a division by zero; multiplying first keeps precision, e.g. 512 of 2048
            // bytes gives 25.
            if ((uploadId == id) && (total > 0)) {
                subject.a(UploadInfo(UploadStatus.IN_PROGRESS, ((bytes * 100) / total).toInt(), null))
            }
        }

        override fun onSuccess(id: String, serverResponse: UploadServerResponse) {
            if (uploadId == id) {
                // The COMPLETED info with progress 100 goes out before termination unregisters
                // this delegate.
                subject.a(UploadInfo(UploadStatus.COMPLETED, 100, serverResponse))
                subject.a()
                listener.onTerminate(id, this)
            }
        }

        override fun onFailure(id: String, e: Throwable) {
            if (uploadId == id) {
                subject.a(e)
                listener.onTerminate(id, this)
            }
        }

        override fun onCancel(id: String) {
            if (uploadId == id) {
                // Cancellation goes through the failure path with a fixed message, so termination
                // runs only once.
                onFailure(id, Exception("Upload task is cancelled"))
            }
        }

    }

    private interface TerminateUploadListener {
        fun onTerminate(uploadId: String, delegate: UploadStatusDelegate)
    }
}
