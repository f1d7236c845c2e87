/*
 * Models one file job (copy, move, delete, ingest and the like) with its sources, destination,
 * lifecycle state and byte and item counters, and publishes its progress to observers. Instances
 * come from Builder, which checks what each type requires and picks a default state and
 * visibility. Each new instance takes the next value of a process-wide counter as its id. Workers
 * report bytes through sendProgress, which pushes events into a BehaviorSubject that
 * progressStream exposes. Assigning DONE, ERROR or CANCELED to state pushes a 100 percent event
 * and completes that stream. Equality and hashing use only id and type, while equalsWithState also
 * compares state.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.text.TextUtils
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider
import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils
import com.selnobex.eagle_eye.app.domain.model.event.file_operations.FileOperationProgressEvent
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel
import rx.Observable
import rx.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.parceler.Parcel
import org.parceler.Transient

@Parcel
open class FileOperation {
    /**
     * The list object stays fixed for the life of the operation; setSource replaces its contents,
     * not the reference.
     */
    val source: MutableList<ExplorerItem>
    var destination: ExplorerItem? = null
    var operationType: Type? = null
    /**
     * Setter: any terminal value (DONE, ERROR, CANCELED) emits a 100 percent event and completes
     * the subject, even if the operation had already finished. Once finished, a further terminal
     * value is dropped, so the first outcome and its end time are kept. A non-terminal value is
     * still stored.
     */
    var state: State? = null
        set(state) {
            if (state == State.DONE || state == State.ERROR || state == State.CANCELED) {
                //don't send actual value of percent
                progressObservable.onNext(FileOperationProgressEvent(MAX_PROGRESS, 0L))
                progressObservable.onCompleted()
            }

            if (isFinished && (state == State.DONE || state == State.ERROR || state == State.CANCELED)) {
                //ignore new state
            } else {
                // Every operation passes here as it starts and ends: its statistic takes the times
                if (state == State.EXECUTING && field != State.EXECUTING) operationStatistic.startTimeMillis = System.currentTimeMillis()
                if (state == State.DONE || state == State.ERROR || state == State.CANCELED) operationStatistic.endTimeMillis = System.currentTimeMillis()
                field = state
            }
        }
    var isVisible: Boolean = false
    var newName: String? = null
    var isNeedReturn: Boolean = false
    var totalSize: Long = 0
    var totalItems: Int = 0
    var processedItems: AtomicInteger = AtomicInteger()
    var processedSize: AtomicLong = AtomicLong()
    /**
     * Set from FileOperationId in init and, together with operationType, the only input to equals
     * and hashCode.
     */
    var id: Int = 0
    var isRead: Boolean = false
    var errorReason: Throwable? = null
    /**
     * Not written by FileOperationParcelable, so a restored operation starts with a fresh, empty
     * subject and a new statistic.
     */
    @Transient
    protected val progressObservable: BehaviorSubject<FileOperationProgressEvent>
    @Transient
    val operationStatistic: OperationStatistic

    var mergeFilesStrategy: MergeFilesStrategy? = null

    val isActiveAndVisible: Boolean
        get() = isVisible && isActive

    val isActive: Boolean
        get() = state == State.EXECUTING || state == State.QUEUED

    val isExecuting: Boolean
        get() = state == State.EXECUTING

    /**
     * Only DONE and ERROR count as completed; CANCELED is finished but not completed. This affects
     * isCompleteUnreadIngest and the read marker in toString.
     */
    val isCompleted: Boolean
        get() = state == State.DONE || state == State.ERROR

    /**
     * True only for visible operations that are in a terminal state.
     */
    val isTerminated: Boolean
        get() = isVisible && isFinished

    val isCancelled: Boolean
        get() = state == State.CANCELED

    val isFinished: Boolean
        get() = state == State.DONE || state == State.ERROR || state == State.CANCELED

    /**
     * Returns the latest event held by the subject. With no value available, it returns 100 with
     * -1 bytes if the subject has completed, and -1 with -1 bytes otherwise.
     */
    val progressEvent: FileOperationProgressEvent
        get() {
            var progressEvent: FileOperationProgressEvent? = progressObservable.value
            if (progressEvent == null) {
                progressEvent = if (progressObservable.hasCompleted()) FileOperationProgressEvent(100, -1) else FileOperationProgressEvent(-1, -1)
            }
            return progressEvent
        }

    val isCompleteUnreadIngest: Boolean
        get() = FileOperationUtils.isIngestOrClone(this) && isCompleted && !isRead

    /**
     * Each constant carries Android resource ids for its success text, failure text, UI name and a
     * plural for the processed count. A 0 means the type has no such resource, as for RENAME
     * through MAKE_FOLDER and for DELETE's plural.
     */
    enum class Type(
            successMessageId: Int, failMessageId: Int, uiOperationName: Int, processedFilesStringId: Int) {
        COPY(R.string.operation_copy_done, R.string.operation_copy_error, R.string.operation_copy,
                R.plurals.operation_copy_files_processed),
        MOVE(R.string.operation_move_done, R.string.operation_move_error, R.string.operation_move,
                R.plurals.operation_move_files_processed),
        DELETE(R.string.operation_remove_done, R.string.operation_remove_error, R.string.operation_remove, 0),
        INGEST(R.string.operation_ingest_done, R.string.operation_ingest_error, R.string.operation_ingest,
                R.plurals.operation_ingest_files_processed),
        CLONE(R.string.operation_clone_done, R.string.operation_clone_error, R.string.operation_clone,
                R.plurals.operation_clone_files_processed),
        SAVE(R.string.operation_save_done, R.string.operation_save_error, R.string.operation_save,
                R.plurals.operation_copy_files_processed),
        RENAME(0, 0, 0, 0),
        ROTATE(0, 0, 0, 0),
        UPLOAD(0, 0, 0, 0),
        CACHE(0, 0, 0, 0),
        MAKE_FOLDER(0, 0, 0, 0),
        DOWNLOAD(R.string.operation_download_done, R.string.operation_download_error, R.string.operation_download,
                R.plurals.operation_copy_files_processed);

        var successMessageId: Int = successMessageId
            internal set
        var failMessageId: Int = failMessageId
            internal set
        var uiOperationName: Int = uiOperationName
            internal set
        var processedFilesStringId: Int = processedFilesStringId
            internal set

        /**
         * INGEST and CLONE share one icon, and COPY and SAVE share another; -1 means the type has
         * no status icon.
         */
        val iconId: Int
            get() {
                when (this) {
                    INGEST, CLONE -> return R.drawable.ic_status_ingest
                    COPY -> return R.drawable.ic_status_copy
                    SAVE -> return R.drawable.ic_status_copy
                    MOVE -> return R.drawable.ic_status_move
                    else -> {
                        return -1
                    }
                }
            }
    }

    /**
     * Lists the items whose contents change: the destination for COPY, SAVE and CACHE; sources and
     * destination for MOVE; sources alone for DELETE, RENAME and ROTATE. A null type, or INGEST,
     * CLONE, UPLOAD, MAKE_FOLDER or DOWNLOAD, ends in the exception. Entries may be null when
     * destination is unset.
     */
    val modifiedFiles: List<ExplorerItem?>
        get() {
            val files = ArrayList<ExplorerItem?>()
            if (operationType != null) {
                when (operationType) {
                    FileOperation.Type.COPY, Type.SAVE, Type.CACHE -> {
                        files.add(destination)
                        return files
                    }
                    FileOperation.Type.MOVE -> {
                        files.addAll(source)
                        files.add(destination)
                        return files
                    }
                    FileOperation.Type.DELETE -> {
                        files.addAll(source)
                        return files
                    }
                    FileOperation.Type.RENAME -> {
                        files.addAll(source)
                        return files
                    }
                    FileOperation.Type.ROTATE -> {
                        files.addAll(source)
                        return files
                    }
                    else -> {
                    }
                }
            }
            throw RuntimeException("Not implemented")
        }

    /**
     * A lagging subscriber gets only the newest event, and a new subscriber first receives the
     * subject's latest event.
     */
    val progressStream: Observable<FileOperationProgressEvent>
        get() = progressObservable.asObservable().onBackpressureLatest()

    /**
     * isActive covers QUEUED and EXECUTING, and isFinished covers DONE, ERROR and CANCELED;
     * SELECT_DESTINATION, READY_TO_BE_QUEUED and IGNORE are in neither group.
     */
    enum class State {
        SELECT_DESTINATION,
        READY_TO_BE_QUEUED,
        QUEUED,
        EXECUTING,
        DONE,
        ERROR,
        CANCELED,
        IGNORE
    }

    init {
        this.source = ArrayList<ExplorerItem>()
        this.progressObservable = BehaviorSubject.create()
        this.operationStatistic = OperationStatistic()
        // Init runs after the field initializers, so processedItems ends up at -1 rather than 0.
        this.processedItems = AtomicInteger(-1)

        //every file operation has unique id
        id = FileOperationId.id
        processedSize = AtomicLong(0)
    }

    /**
     * Copies into the owned list, so later changes to the caller's list do not reach this
     * operation.
     */
    fun setSource(source: List<ExplorerItem>) {
        this.source.clear()
        this.source.addAll(source)
    }

    /**
     * The percent comes from processedSize, and the processedBytes argument is only forwarded.
     * With totalSize 200 and processedSize 50 the percent is 25; a totalSize of 0 gives 0 and
     * avoids division by zero.
     */
    fun sendProgress(processedBytes: Long) {
        val percent = if (totalSize == 0L) 0 else (processedSize.get() * 100.0f / totalSize).toInt()
        sendProgress(processedBytes, percent)
    }

    /**
     * A percent of 100 or 130 becomes 99. If the state is already terminal, the capped event is
     * still sent and the stream is then completed.
     */
    fun sendProgress(processedBytes: Long, percent: Int) {
        var percent = percent
        if (percent >= 100) {
            //full progress is only sent when the operation reaches a final state
            percent = MAX_VISIBLE_PROGRESS
        }

        progressObservable.onNext(FileOperationProgressEvent(percent, processedBytes))

        if (state == State.DONE || state == State.ERROR || state == State.CANCELED) {
            progressObservable.onCompleted()
        }
    }

    /**
     * Like equals, but it also requires the same state, so two snapshots of one operation at
     * different stages differ.
     */
    fun equalsWithState(operation: FileOperation?): Boolean {
        return operation != null
                && operation.id == this.id
                && operation.operationType === operationType
                && state === operation.state
    }

    /**
     * Matches on id and type only; state, progress and sources are ignored.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj != null && obj is FileOperation) {
            val operation = obj as FileOperation?
            return operation!!.id == this.id && operation.operationType === operationType
        }

        return false
    }

    /**
     * Example: id 3 with a null type gives 93. This agrees with equals, since both use only id and
     * type.
     */
    override fun hashCode(): Int {
        return id * 31 + if (operationType != null) operationType!!.hashCode() else 0
    }

    override fun toString(): String {
        return "[ID: " + id + " Type: " + operationType + " State: " + state + (if (isCompleted) if (isRead) " (read)" else " (unread)" else "") + " System hashcode: " + System.identityHashCode(this) + "]"
    }

    /**
     * The first id handed out is 1. Every FileOperation construction takes the next value,
     * including one made while reading a parcel.
     */
    private object FileOperationId {
        private val atomicId = AtomicInteger(0)

        val id: Int
            get() = atomicId.incrementAndGet()
    }

    private enum class OperationVisibility {
        VISIBLE,
        INVISIBLE,
        NOT_DEFINED
    }

    /**
     * Collects settings, and build then validates them. A type is required. MOVE, COPY and SAVE
     * need a destination unless the state is SELECT_DESTINATION. RENAME and ROTATE need exactly
     * one source, and RENAME needs a non-empty new name.
     */
    class Builder {
        private var operationType: Type? = null
        private val source = ArrayList<ExplorerItem>()
        private var destination: ExplorerItem? = null
        private var state: State? = null
        private var visible: OperationVisibility? = OperationVisibility.NOT_DEFINED
        private var newName: String? = null
        /**
         * Defaults to true, while a FileOperation made without the builder has isNeedReturn false.
         */
        private var needReturn = true


        fun operationType(operationType: Type): Builder {
            this.operationType = operationType
            return this
        }

        fun addSource(source: ExplorerItem): Builder {
            this.source.add(source)
            return this
        }

        fun addSources(sourceList: List<ExplorerItem>): Builder {
            source.addAll(sourceList)
            return this
        }

        fun destination(destination: ExplorerItem): Builder {
            this.destination = destination
            return this
        }

        fun state(state: State): Builder {
            this.state = state
            return this
        }

        fun visibility(isVisible: Boolean): Builder {
            visible = if (isVisible) OperationVisibility.VISIBLE else OperationVisibility.INVISIBLE
            return this
        }

        fun newName(newName: String): Builder {
            this.newName = newName
            return this
        }

        fun needReturn(needReturn: Boolean): Builder {
            this.needReturn = needReturn
            return this
        }

        fun build(): FileOperation {
            if (operationType == null) {
                throw IllegalArgumentException("Operation type can not be null")
            }

            // A null state also passes the SELECT_DESTINATION check, so MOVE with no destination
            // and no explicit state throws.
            if ((operationType == Type.MOVE || operationType == Type.COPY || operationType == Type.SAVE) && state != State.SELECT_DESTINATION && destination == null) {
                throw IllegalArgumentException("Destination is not specified")
            } else if ((operationType == Type.RENAME || operationType == Type.ROTATE) && source.size != 1) {
                throw IllegalArgumentException("RENAME and ROTATE operations can be executed for exactly 1 item, but found: " + source.size)
            } else if (operationType == Type.RENAME && TextUtils.isEmpty(newName)) {
                throw IllegalArgumentException("New name is not specified for RENAME operation")
            }

            val operation = FileOperation()
            operation.source.addAll(source)
            operation.destination = destination
            operation.operationType = operationType
            // Goes through the state setter; the default READY_TO_BE_QUEUED is non-terminal and
            // leaves the progress stream open.
            operation.state = if (state != null) state else State.READY_TO_BE_QUEUED


            // Without an explicit visibility, RENAME, DELETE, ROTATE and MAKE_FOLDER are hidden
            // and every other type is shown; for example, a DELETE builds with isVisible false.
            operation.isVisible = if (visible == OperationVisibility.NOT_DEFINED) {
                operationType !== Type.RENAME && operationType !== Type.DELETE && operationType !== Type.ROTATE && operationType !== Type.MAKE_FOLDER
            } else {
                visible == OperationVisibility.VISIBLE
            }
            operation.newName = newName
            operation.isNeedReturn = needReturn



            return operation
        }
    }

    companion object {
        /**
         * 100 is emitted only by the terminal-state setter, and 99 is the ceiling sendProgress
         * applies while running.
         */
        private val MAX_PROGRESS = 100
        private val MAX_VISIBLE_PROGRESS = 99

        /**
         * Builds a COPY of the given items into the local device's offline directory. That
         * directory is wrapped as a folder item labelled with the local storage string. The cast
         * requires localFileStorage to be an OpenableSource.
         */
        fun createMakeForOfflineOperation(files: List<ExplorerItem>, localDeviceStateModel: LocalDeviceStateModel, resourceManager: ResourceProvider): FileOperation {
            val localFileStorage = localDeviceStateModel.localFileStorage
            val destination = localDeviceStateModel.forOfflineDirectory
            return FileOperation.Builder()
                    .operationType(FileOperation.Type.COPY)
                    .state(FileOperation.State.READY_TO_BE_QUEUED)
                    .addSources(files)
                    .destination(ExplorerItem(ExplorerItem.Type.FOLDER,
                            FileEntity(destination, true, resourceManager.getString(R.string.sidemenu_local_storage)), localFileStorage as OpenableSource))
                    .build()
        }
    }
}
