/*
 * Turns an ingest operation received from the control API into the generic job operation model and
 * tags it as an ingest job. Status and the per-volume list go through private helpers, and the
 * other fields are copied one to one. Conversion only goes one way, because the reverse direction
 * always throws.
 */
package com.selnobex.eagle_eye.app.data.network.model.converter

import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestOperation
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStatus
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolume
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobStatus
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobVolume
import com.selnobex.eagle_eye.app.domain.model.converter.Converter

class IngestJobOperationConverter : Converter<JobOperation, IngestOperation>() {
    /**
     * The type is fixed to INGEST rather than read from the source, and ingestId becomes the
     * generic jobId; isRead and isIncremental land in read and incremental.
     */
    override fun fromDtoNullSafe(dto: IngestOperation): JobOperation = JobOperation(
        ref = dto.ref,
        status = convertJobStatus(dto.status),
        deviceId = dto.deviceId,
        type = JobType.INGEST,
        nbVolumes = dto.nbVolumes,
        nbVolumesDone = dto.nbVolumesDone,
        location = dto.location,
        progress = dto.progress,
        jobId = dto.ingestId,
        deviceName = dto.deviceName,
        deviceType = dto.deviceType,
        speed = dto.speed,
        volumes = convertJobVolumes(dto.volumes),
        requestDate = dto.requestDate,
        finishedDate = dto.finishedDate,
        read = dto.isRead,
        incremental = dto.isIncremental
    )

    /**
     * Converting a JobOperation back always raises a plain Exception, so this converter is only
     * usable in the DTO-to-business direction.
     */
    override fun fromBusinessNullSafe(business: JobOperation): IngestOperation {
        throw Exception("Convert to IngestOperation is not supported")
    }


    /**
     * The else branch also receives null, so a missing status yields UNKNOWN just like an explicit
     * UNKNOWN.
     */
    private fun convertJobStatus(status: IngestStatus?) =
        when (status) {
            IngestStatus.PENDING -> JobStatus.PENDING
            IngestStatus.RUNNING -> JobStatus.RUNNING
            IngestStatus.DONE -> JobStatus.DONE
            IngestStatus.UNKNOWN -> JobStatus.UNKNOWN
            else -> JobStatus.UNKNOWN
        }

    /**
     * A null list stays null and an empty list gives an empty list; each volume keeps its fields,
     * and isUpdate maps to update.
     */
    private fun convertJobVolumes(
        list: List<IngestVolume>?
    ): List<JobVolume>? =
        list?.map { volume ->
            JobVolume(
                status = volume.status,
                errorCode = volume.errorCode,
                volumeId = volume.volumeId,
                sizeDone = volume.sizeDone,
                totalSize = volume.totalSize,
                progress = volume.progress,
                totalNbElements = volume.totalNbElements,
                nbElementsDone = volume.nbElementsDone,
                ingestId = volume.ingestId,
                location = volume.location,
                volumeName = volume.volumeName,
                destinationPath = volume.destinationPath,
                update = volume.isUpdate
            )
        }
}
