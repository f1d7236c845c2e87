package com.selnobex.eagle_eye.app.social.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.app.NotificationCompat
import com.selnobex.eagle_eye.social.R
import com.selnobex.eagle_eye.app.social.SocialProgressTitle
import com.selnobex.eagle_eye.app.social.module.common.progress.ProgressRequestBody
import com.selnobex.eagle_eye.app.social.service.model.InputStreamRequestBody
import com.selnobex.eagle_eye.app.social.service.model.UploadBroadcastData
import com.selnobex.eagle_eye.app.social.service.model.UploadRequest
import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse
import com.selnobex.eagle_eye.app.social.service.model.UploadStatus
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A service which handles background uploads, showing a persistent notification.
 * Uploads are run on a thread pool executor, so several upload tasks can run simultaneously.
 */
class UploadService : Service(), UploadCallback {
    /** Notifications id  */
    private val NOTIFICATION_ID = 1234

    /** The thread pool executor  */
    private var executor: ThreadPoolExecutor? = null

    /**
     * Kept as a field so cancelUpload can pull pending tasks out of the executor queue.
     */
    private val queue = LinkedBlockingQueue<Runnable>()

    /** A custom OkHttpClient  */
    private var httpClient: OkHttpClient? = null

    /** Task wake lock to keep CPU alive  */
    private var wakeLock: PowerManager.WakeLock? = null

    /** Notification manager  */
    private var notificationManager: NotificationManager? = null

    /** Latest uploaded progress  */
    private var lastProgress: Int = -1

    /** Latest progress of each task  */
    private val progressData = ConcurrentHashMap<String, ProgressData>()

    /** Timer used to free resources if this service is iddle  */
    private var idleTimer: Timer? = null

    override fun onCreate() {
        super.onCreate()

        // Retrieves a PARTIAL_WAKE_LOCK in order to defer processor to sleep
        // until we have finished uploading
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            UploadService::class.java.simpleName
        )

        wakeLock?.let {
            if (!it.isHeld) {
                it.acquire()
            }
            // Not reference-counted, so the single release in onDestroy frees the lock.
            it.setReferenceCounted(false)
        }

        // A pool size of zero or less falls back to one thread per processor. The default of 1
        // runs uploads one at a time.
        if (poolSize <= 0) {
            poolSize = Runtime.getRuntime().availableProcessors()
        }
        val corePoolSize = poolSize

        // Core and maximum sizes are equal and the queue is unbounded, so extra uploads wait in
        // the queue rather than spawning threads.
        executor = ThreadPoolExecutor(
            corePoolSize,
            corePoolSize,
            keepAliveSeconds.toLong(),
            TimeUnit.SECONDS,
            queue
        )

        // Creates an HTTP client with long read and write timeouts
        val builder = OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(
            900,
            TimeUnit.SECONDS
        ).writeTimeout(900, TimeUnit.SECONDS)
        builder.eventListener(ConnectionReleaseListener())

        httpClient = builder.addInterceptor(LoggingInterceptor(logger)).build()

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel(manager)
        notificationManager = manager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This happens when service is launched after process is killed (for example)
        if (intent == null || (intent.action != UPLOAD_SERVICE_START_ACTION && intent.action != UPLOAD_SERVICE_CANCEL_ACTION)) {
            // A null intent comes from a system restart after START_STICKY. Unknown actions are
            // treated the same way, and neither starts work.
            return scheduleIdleStop()
        }

        logger.debug(
            String.format(
                Locale.getDefault(),
                "Starting service with action: %s, upload pool size: %d, %ds idle thread keep alive time. Foreground execution is %s",
                intent.action,
                poolSize,
                keepAliveSeconds,
                "enabled"
            )
        )

        val taskId = intent.getStringExtra("task_id")
        if (intent.action == UPLOAD_SERVICE_START_ACTION) {
            // This key must match the one used by enqueue exactly, or every start request falls
            // through to the idle stop.
            val request = intent.getParcelableExtra<UploadRequest>("tast_request")
            if (request != null) {
                // The id is the url plus the file part, so a second enqueue of the same file to
                // the same url is dropped while the first is still in activeTasks.
                if (activeTasks.containsKey(taskId!!)) {
                    logger.warn("Preventing upload with id: $taskId to be uploaded twice! Please check your code and fix it!")
                    return scheduleIdleStop()
                }
                startUpload(taskId, request)
                return super.onStartCommand(intent, flags, startId)
            } else {
                return scheduleIdleStop()
            }
        } else {
            // Cancel intents must carry task_id. Cancelling an id that is not active does nothing
            // beyond scheduling the idle stop.
            cancelUpload(taskId!!)
            return scheduleIdleStop()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null //Do not bind this service
    }

    override fun onDestroy() {
        super.onDestroy()
        // activeTasks lives in the companion and outlives this instance, so tasks are cancelled
        // and the map cleared before the service goes away.
        cancelAll()
        executor?.shutdown()

        logger.debug("Stopping foreground execution")
        stopForeground(true)
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
        activeTasks.clear()
        logger.debug("UploadService destroyed")
    }

    override fun onStart(id: String) {
        promoteToForeground(id, buildIndeterminateNotification())
        postEvent(UploadBroadcastData(id, UploadStatus.IN_PROGRESS))
    }

    override fun onResponse(id: String, response: Response?) {
        // Only the task that holds the foreground notification clears foregroundTaskId, so the
        // next task to report progress can claim it.
        progressData.remove(id)
        if (activeTasks.remove(id) != null && id == foregroundTaskId) {
            logger.debug("$id now un-holded the foreground notification")
            foregroundTaskId = null
        }
        // Foreground mode and the idle timer only change once the last task has finished,
        // cancelled or failed.
        if (activeTasks.isEmpty()) {
            logger.debug("All tasks completed, stopping foreground execution")
            stopForeground(true)
            scheduleIdleStop()
        }
        if (response != null) {
            try {
                postEvent(
                    UploadBroadcastData(
                        id,
                        UploadStatus.COMPLETED,
                        UploadServerResponse(
                            response.code(),
                            response.body()!!.bytes(),
                            HashMap()
                        )
                    )
                )
            } catch (e: IOException) {
                postEvent(
                    UploadBroadcastData(id, UploadStatus.ERROR, e)
                )
            }

        }
    }

    override fun onError(id: String, throwable: Throwable) {
        // Passing null runs the task removal and foreground cleanup without posting a COMPLETED
        // event. The ERROR event is posted afterwards.
        onResponse(id, null)
        postEvent(UploadBroadcastData(id, UploadStatus.ERROR, throwable))
    }

    override fun onCancel(id: String) {
        // Same cleanup as onError, followed by a CANCELLED event instead.
        onResponse(id, null)
        postEvent(UploadBroadcastData(id, UploadStatus.CANCELLED))
    }
    @Synchronized
    private fun startUpload(taskId: String, e: UploadRequest) {
        val request = Request.Builder()
        request.url(e.url())

        // Adds HTTP headers
        for ((key, value) in e.headers()) {
            request.addHeader(key, value)
        }

        // Multi-part request body
        val requestBody = try {
            buildRequestBody(taskId, e.filePart(), e.fields())
        } catch (ex: IOException) {
            onError(taskId, ex)
            return
        }
        request.post(requestBody)

        val uploadTask = UploadTask(taskId, httpClient!!, request.build())
        uploadTask.callback = this

        // Stops the idle timer and enqueues the upload task
        cancelIdleTimer()

        // The task is registered before execute, so callbacks from the worker thread find it in
        // activeTasks.
        activeTasks[uploadTask.id]=uploadTask
        executor?.execute(uploadTask)
    }

    @Synchronized
    private fun cancelUpload(taskId: String) {
        val task = activeTasks[taskId]
        if (task != null) {
            task.cancel()
            // Removing the task from the executor queue keeps a not-yet-started upload from
            // running. A running one relies on cancel().
            queue.remove(task)
            logger.debug("Upload '$taskId' cancelled")
        }
    }

    /**
     * Returns a RequestBody with the file and all the parameters.
     *
     * @param taskId           Task id
     * @param filePart         Local file descriptor
     * @param parameters       Multi-part parameters
     * @return A MultiPartRequestBody
     */
    private fun buildRequestBody(
        taskId: String,
        filePart: UploadRequest.FilePart,
        parameters: Map<String, String>
    ): RequestBody {
        val rootRequestBody = MultipartBody.Builder()
        rootRequestBody.setType(Objects.requireNonNull(MediaType.parse(MULTIPART_FORM_DATA)))

        // Adds multi-part parameters
        for ((key, value) in parameters) {
            rootRequestBody.addFormDataPart(key, value)
        }

        // Adds the file parameter
        val filePartKey = filePart.name()
        val filePartFileName = filePart.fileName()
        val filePartMediaType = filePart.mediaType()
        val uploadFile = File(filePart.path())
        val inputStream = FileInputStream(uploadFile)
        val fileLength = uploadFile.length()

        rootRequestBody.addPart(
            createFilePart(
                filePartKey,
                MediaType.parse(filePartMediaType),
                filePartFileName,
                fileLength,
                inputStream
            )
        )

        val progressListener = createProgressListener(taskId)

        // The wrapper reports written bytes to updateProgress for this task id.
        return ProgressRequestBody(rootRequestBody.build(), progressListener)
    }

    /**
     * Creates a ProgressListener to receive progress updates
     *
     * @param taskId           Task id
     * @return A ProgressListener
     */
    private fun createProgressListener(taskId: String): ProgressRequestBody.ProgressListener {
        return ProgressRequestBody.ProgressListener { uploadedBytes, totalBytes -> updateProgress(taskId, uploadedBytes, totalBytes) }
    }

    companion object UploadLauncher {
        private const val MULTIPART_FORM_DATA = "multipart/form-data"

        private const val UPLOAD_SERVICE_START_ACTION = "UPLOAD_SERVICE_START_ACTION"

        private const val UPLOAD_SERVICE_CANCEL_ACTION = "UPLOAD_SERVICE_CANCEL_ACTION"

        private const val NOTIFICATION_CHANNEL_ID = "channel_upload_progress"

        private val logger = LoggerFactory.getLogger(UploadService::class.java.simpleName)

        /** The upload pool size  */
        private var poolSize = 1

        /** Number of seconds to keep alive an empty thread  */
        private var keepAliveSeconds = 5

        /**
         * 10000 ms gives a ten-second grace period after the last task before the service stops.
         */
        private var idleTimeoutMs = 10000

        @Volatile
        private var foregroundTaskId: String? = null

        private val activeTasks = ConcurrentHashMap<String, UploadTask>()

        /**
         * Schedules a new task to be uploaded.
         *
         * @param request  An UploadRequest object
         * @return The upload id
         */
        fun enqueue(context: Context, request: UploadRequest): String {
            val id = buildTaskId(request)
            val intent = Intent(
                context,
                UploadService::class.java
            )
            intent.action = UPLOAD_SERVICE_START_ACTION
            intent.putExtra("task_id", id)
            intent.putExtra("tast_request", request)
            context.startService(intent)

            return id
        }

        /**
         * Request to cancel a previously enqueued task.
         *
         * @param taskId  Upload id
         */
        fun cancel(context: Context, taskId: String) {
            val intent = Intent(
                context,
                UploadService::class.java
            )
            intent.action = UPLOAD_SERVICE_CANCEL_ACTION
            intent.putExtra("task_id", taskId)
            context.startService(intent)
        }

        /**
         * Returns the maximum time to keep this service alive while no tasks are
         * received.
         */
        fun getIdleTimeoutMs(): Int {
            return idleTimeoutMs
        }

        /**
         * Cancels every active upload task.
         */
        @Synchronized
        fun cancelAll() {
            if (activeTasks.isEmpty()) {
                return
            }

            // Cancels every pending request
            val ti = activeTasks.keys.iterator()
            while (ti.hasNext()) {
                // A key can be removed by a finishing task between next() and the lookup, hence
                // the null check.
                val entry = activeTasks[ti.next()]
                if (entry != null) {
                    entry.cancel()
                }
            }
        }

        /**
         * Builds an identifier from the url and the file part of the request
         *
         * @param request          An UploadRequest instance
         * @return The task id
         */
        private fun buildTaskId(request: UploadRequest): String {
            // The file part's string form is appended to the url, so equal url and file part
            // always yield the same id.
            return request.url() + request.filePart()
        }
    }

    /**
     * Returns the RequestBody of a filePart.
     *
     * @param filePartKey      File parameter name
     * @param contentType      File parameter MIME type
     * @param filePartFileName File name
     * @param contentLength    File size
     * @param contentFile      A file stream
     * @return A multipart part built from the file stream
     */
    private fun createFilePart(
        filePartKey: String,
        contentType: MediaType?,
        filePartFileName: String,
        contentLength: Long,
        contentFile: InputStream
    ): MultipartBody.Part {
        val rq = InputStreamRequestBody(
            contentType!!,
            filePartFileName,
            contentLength,
            contentFile
        )
        return MultipartBody.Part.createFormData(
            filePartKey,
            filePartFileName,
            rq
        )
    }

    private fun buildIndeterminateNotification(): Notification {
        // Shown before any byte count is known.
        return createNotificationBuilder().setProgress(100, 0, true).build()
    }

    /**
     * Updates the app notification.
     *
     * @param taskId           Task id
     * @param progress         Progress percent
     */
    private fun updateNotification(taskId: String, progress: Int) {
        val notification = createNotificationBuilder()
            .setProgress(100, progress, false)
            .build()

        // Every task shares NOTIFICATION_ID. The holder of the foreground slot posts through
        // startForeground, and all others go through the manager.
        val isForegroundTask = promoteToForeground(taskId, notification)

        when {
            isForegroundTask -> notificationManager?.cancel(NOTIFICATION_ID)
            else -> notificationManager?.notify(NOTIFICATION_ID, notification)
        }
    }

    private fun createNotificationBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getApplicationContext().getString(SocialProgressTitle.postingProgressTitle))
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setGroup(UPLOAD_SERVICE_START_ACTION)
            .setProgress(100, 0, true)
            .setAutoCancel(true)
            .setOngoing(true)

        return builder
    }

    /**
     * @param manager Main system notification manager
     */
    private fun createNotificationChannel(manager: NotificationManager) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {

            val mChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                getString(R.string.channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )

            manager.createNotificationChannel(mChannel)

        } else {
        }


    @Synchronized
    private fun promoteToForeground(taskId: String, notification: Notification): Boolean {

        // The first task to report claims the foreground notification and keeps it until its
        // response arrives.
        if (foregroundTaskId == null) {
            foregroundTaskId = taskId
            logger.debug("{} now holds the foreground notification", taskId)
        }

        val isForegroundTask = taskId == foregroundTaskId

        if (isForegroundTask) {
            startForeground(NOTIFICATION_ID, notification)
        }

        return isForegroundTask
    }

    /**
     * Schedules a timer to stop this service after a few milliseconds, unless a new upload request is received.
     */
    @Synchronized
    private fun scheduleIdleStop(): Int {
        // START_STICKY while uploads are active and START_NOT_STICKY once idle, so the system only
        // restarts the service when work was in flight.
        return if (activeTasks.isEmpty()) {
            // A non-null timer means a stop is already pending. It is not rescheduled, so repeated
            // idle intents do not push the deadline back.
            if (idleTimer != null) {
                // Already scheduled
                Service.START_NOT_STICKY
            } else {
                // Make sure to clear old timer before scheduling a new one
                cancelIdleTimer()

                // Automatically stop service after a few milliseconds
                logger.debug(
                    "Service will be shut down in {}ms if no new tasks are received",
                    idleTimeoutMs
                )
                val timer = Timer("UploadServiceIdleTimer")
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        logger.debug(
                            "Service is about to be stopped because idle timeout of {}ms has been reached",
                            getIdleTimeoutMs()
                        )
                        // Runs on the timer thread and stops the service regardless of the start
                        // id.
                        this@UploadService.stopSelf()
                    }
                }, idleTimeoutMs.toLong())

                idleTimer = timer

                Service.START_NOT_STICKY
            }
        } else {
            // Keeps the service running while tasks are active
            Service.START_STICKY
        }
    }

    /**
     * Cancels the idle timer, allowing this service to stay alive as long as the user wants.
     */
    @Synchronized
    private fun cancelIdleTimer() {
        if (idleTimer != null) {
            idleTimer!!.cancel()
        }
        logger.debug("Clearing idle timer")
        idleTimer = null
    }


    private data class ProgressData(val uploadedBytes: Long, val totalBytes: Long)

    /**
     * Updates the notification accordingly with the uploaded bytes / total bytes ratio.
     *
     * @param taskId          Task id
     * @param uploadedBytes   Uploaded bytes
     * @param totalBytes      Total bytes
     */
    private fun updateProgress(taskId: String, uploadedBytes: Long, totalBytes: Long) {
        progressData[taskId]= ProgressData(uploadedBytes, totalBytes)

        var up:Long = 0

        var total:Long = 0

        for(data in progressData.values) {
            up += data.uploadedBytes
            total += data.totalBytes
        }

        /**
         * Overall percent across every task in progressData. For example, 50 of 100 bytes plus 0
         * of 300 bytes gives 50 * 100 / 400 = 12.
         */
        val progress = (up * 100 / total).toInt()

        /**
         * The notification is only rebuilt when the whole-number percent changes, not on every
         * byte callback.
         */
        if (lastProgress != progress) {
            updateNotification(taskId, progress)
            logger.debug("Social upload progress: {}%", progress)
            lastProgress = progress
        }
    }


    /**
     * Posts an event with the status of an upload.
     *
     * @param event            An UploadBroadcastData instance
     */
    private fun postEvent(event: UploadBroadcastData) {
        UploadEventReceiver.Sender.send(this, event)
    }



    class ConnectionReleaseListener : EventListener() {
        /**
         * Logging only. It does not affect request handling.
         */
        override fun connectionReleased(call: Call, connection: Connection) {
            logger.debug("connectionReleased: {}", call.request())
        }
    }
}
