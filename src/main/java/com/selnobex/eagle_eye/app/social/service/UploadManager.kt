/*
 * Starts uploads through UploadService and exposes each upload's progress as an RxJava observable
 * keyed by upload id. startUpload enqueues the request, creates a PublishSubject and attaches a
 * SubjectUploadDelegate to the shared UploadEventReceiver. That delegate turns broadcast events
 * for its id into UploadInfo emissions. When the upload completes, fails or is cancelled, the
 * delegate completes or errors the subject. Through TerminateUploadListener it then detaches
 * itself and drops the subject from the map, after which getUpload returns null for that id.
 */
package com.selnobex.eagle_eye.app.social.service

import android.annotation.SuppressLint
import android.content.Context
import com.selnobex.eagle_eye.app.social.service.model.UploadInfo
import com.selnobex.eagle_eye.app.social.service.model.UploadRequest
import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse
import com.selnobex.eagle_eye.app.social.service.model.UploadStatus
import rx.subjects.PublishSubject
import rx.subjects.Subject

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

    private val receiver = UploadEventReceiver()

    private val subjects: HashMap<String, Subject<UploadInfo, UploadInfo>>

    init {
        subjects = HashMap()
        // The receiver is registered once, on the application context, when the single instance is
        // built.
        receiver.register(context.applicationContext)
    }

    fun startUpload(uploadRequest: UploadRequest): String? {
        val id = UploadService.enqueue(context, uploadRequest)
        // PublishSubject replays nothing, so a subscriber sees only the events emitted after it
        // subscribes.
        val uploadSubject: PublishSubject<UploadInfo> = PublishSubject.create()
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

    fun getUpload(id: String): rx.Observable<UploadInfo>? {
        return subjects[id]
    }

    fun cancelUpload(id: String) {
        UploadService.cancel(context, id)
    }

    private class SubjectUploadDelegate(
        private val uploadId: String,
        private val subject: Subject<UploadInfo, UploadInfo>,
        private val listener: TerminateUploadListener
    ) :
        UploadStatusDelegate {

        override fun onProgress(id: String, bytes: Long, total: Long) {
            if ((uploadId == id) && (total > 0)) {
                // Percent is bytes*100/total with integer division; for example, 512 of 2048 bytes
                // gives 51200/2048 = 25. A total of 0 emits nothing, which avoids dividing by
                // zero.
                subject.onNext(UploadInfo(UploadStatus.IN_PROGRESS, ((bytes * 100) / total).toInt(), null))
            }
        }

        override fun onSuccess(id: String, serverResponse: UploadServerResponse) {
            if (uploadId == id) {
                subject.onNext(UploadInfo(UploadStatus.COMPLETED, 100, serverResponse))
                subject.onCompleted()
                listener.onTerminate(id, this)
            }
        }

        override fun onFailure(id: String, e: Throwable) {
            if (uploadId == id) {
                subject.onError(e)
                listener.onTerminate(id, this)
            }
        }

        /**
         * Cancellation reaches subscribers as an error, not as a completion.
         */
        override fun onCancel(id: String) {
            if (uploadId == id) {
                onFailure(id, Exception("Upload task is cancelled"))
            }
        }

    }

    private interface TerminateUploadListener {
        fun onTerminate(uploadId: String, delegate: UploadStatusDelegate)
    }
}
