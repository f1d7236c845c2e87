package com.selnobex.eagle_eye.app.domain.model.entities

import android.text.TextUtils
import org.parceler.Parcel

/**
 * FileOperation object, allocated for Job
 */
@Parcel
class JobFileOperation : FileOperation() {

    /**
     * Besides real job ids, this holds the marker values PREPARATORY_ID and
     * CHECK_JOB_OPERATION_ID. A real job id equal to either marker would be taken for that kind of
     * operation.
     */
    var jobId: String? = null
    var deviceId: String? = null
    var deviceName: String? = null
    var deviceType: OpenableSource.Type? = null
    var volumes: List<String>? = null
    var destinationPaths: List<ExplorerItem> = arrayListOf()
    var isIngestVerification: Boolean = false
    var ingestType: IngestType? = null

    var isIngestIncrementalUpdated = false

    /**
     * jobId set to "preparatory_id" for recognizing preparatory state.
     *
     * @return true if current operation is preparatory (preparing required information)
     */
    val isPreparatory: Boolean
        get() = PREPARATORY_ID == jobId

    val isCheckOperation: Boolean
        get() = CHECK_JOB_OPERATION_ID == jobId

    /**
     * Represents ingest type
     */
    enum class IngestType {
        INCREMENTAL,
        FULL
    }

    /**
     * Equality looks only at id, deviceId and jobId, and TextUtils.equals treats two nulls as
     * equal. State, progress, paths and device name do not affect it.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is JobFileOperation)
            return false
        return (other.id == this.id
                && TextUtils.equals(deviceId, other.deviceId)
                && TextUtils.equals(jobId, other.jobId))
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null jobId or deviceId adds 0 to the hash.
        result = 31 * result + (jobId?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "[ID: " + id +
                " Type: " + operationType +
                " State: " + state +
                (if (isCompleted) (if (isRead) " (read)" else " (unread)") else "") +
                " Verification: " + isIngestVerification +
                " Job id: " + jobId +
                " System hashcode: " + System.identityHashCode(this) +
                "]"
    }

    companion object {
        private const val PREPARATORY_ID = "preparatory_id"
        private const val CHECK_JOB_OPERATION_ID = "check_job_operation_id"

        /**
         * Create ingest operation
         *
         * @param deviceId    device id
         * @param deviceName  device name
         * @param deviceType  type of device
         * @param preparatory if operation should be marked as PREPARATORY
         * @return new instance of JobFileOperation
         */
        fun createIngestOperation(deviceId: String, deviceName: String,
                                  deviceType: OpenableSource.Type, preparatory: Boolean): JobFileOperation {
            // Ingest always gets an empty volume list, never null.
            return createJobOperation(deviceId, deviceName, deviceType, FileOperation.Type.INGEST, emptyList(), preparatory)
        }

        fun createCloneOperation(deviceId: String, deviceName: String,
                                 deviceType: OpenableSource.Type, volumes: List<String>, preparatory: Boolean): JobFileOperation {
            return createJobOperation(deviceId, deviceName, deviceType, FileOperation.Type.CLONE, volumes, preparatory)
        }

        /**
         * This operation has no device fields and is hidden. Only its jobId tells it apart from a
         * real ingest, through isCheckOperation.
         */
        fun createCheckJobOperation(): JobFileOperation {
            val operation = JobFileOperation()
            operation.operationType = FileOperation.Type.INGEST
            operation.jobId = CHECK_JOB_OPERATION_ID
            operation.isVisible = false //invisible to user
            operation.state = State.READY_TO_BE_QUEUED

            return operation
        }

        /**
         * Create job operation
         *
         * @param deviceId    device id
         * @param deviceName  device name
         * @param deviceType  type of device
         * @param type        operation type
         * @param volumes     selected volumes for operation (empty for ingest)
         * @param preparatory if operation should be marked as PREPARATORY
         * @return new instance of JobFileOperation
         */
        fun createJobOperation(deviceId: String, deviceName: String,
                               deviceType: OpenableSource.Type, type: FileOperation.Type,
                               volumes: List<String>, preparatory: Boolean): JobFileOperation {
            val operation = JobFileOperation()
            operation.state = State.READY_TO_BE_QUEUED
            operation.operationType = type
            operation.deviceId = deviceId
            operation.deviceName = deviceName
            operation.deviceType = deviceType
            operation.volumes = volumes
            // A preparatory operation is hidden from the user and starts out read, so toString
            // never shows it as unread once completed.
            operation.isVisible = !preparatory
            if (preparatory) {
                operation.jobId = PREPARATORY_ID
                operation.isRead = true
            }
            return operation
        }
    }
}
