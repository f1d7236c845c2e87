/*
 * Records why a job of a given JobType could not proceed on a target FileSource, optionally naming
 * the volume and whether the run was incremental.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto

data class JobError(val errorType: Type,
                    val jobType: JobType,
                    val targetDevice: FileSource,
                    val targetVolume: VolumeDto?,
                    val incremental: Boolean?) {
    enum class Type {
        NO_POWER_CONNECTION,
        VOLUME_READ_ONLY,
        DEVICE_UNPLUGGED,
        INSUFFICIENT_SPACE,
        SLOW_DEVICE
    }

    /**
     * The secondary constructors set the omitted volume and incremental fields to null, so callers
     * supply only what their error case knows.
     */
    constructor(errorType: Type, jobType: JobType, targetDevice: FileSource)
            : this(errorType, jobType, targetDevice, null, null)

    constructor(errorType: Type, jobType: JobType, targetDevice: FileSource, volume: VolumeDto?)
            : this(errorType, jobType, targetDevice, volume, null)
}
