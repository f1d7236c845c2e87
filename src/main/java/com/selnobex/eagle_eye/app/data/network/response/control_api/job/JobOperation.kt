/*
 * Holds one job reported by the control API, an ingest or clone on a device, with status,
 * progress, speed, dates and per-volume entries; every field is nullable, so readers must handle
 * missing values.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.job

import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device
import org.joda.time.DateTime

data class JobOperation(
    private val ref: String?, val status: JobStatus?, val type: JobType?,
    val deviceId: String?, private val nbVolumes: Int?, private val nbVolumesDone: Int?, private val location: String?,
    val progress: Int?, val jobId: String?, val deviceName: String?, val deviceType: Device.Type?,
    val speed: Long?, val volumes: List<JobVolume>?, private val requestDate: DateTime?,
    val finishedDate: DateTime?, val read: Boolean?, val incremental: Boolean?
)
