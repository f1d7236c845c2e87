/*
 * Describes one ingest of a device: its overall status and progress, the device it reads from, and
 * a per-volume breakdown in volumes. Every field is nullable, so readers must handle absent
 * values.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.ingest

import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device
import org.joda.time.DateTime

data class IngestOperation(
        val ref: String?,
        val status: IngestStatus?,
        val deviceId: String?,
        val nbVolumes: Int?,
        val nbVolumesDone: Int?,
        val location: String?,
        val progress: Int?,
        val ingestId: String?,
        val deviceName: String?,
        val deviceType: Device.Type?,
        val speed: Long?,
        val volumes: List<IngestVolume>?,
        val requestDate: DateTime?,
        val finishedDate: DateTime?,
        val isRead: Boolean?,
        val isIncremental: Boolean?
)
