package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** FailedVolumeIngestEvent
 *
 * This class is used by parsing logic to store FailedVolumeIngestEvent from JSON
 */
class FailedVolumeIngestEvent {

    private val timestamp: String? = null

    val volumeID: String? = null
    val ingestionFailureReason: String? = null
    val installID: String? = null
    val ingestionID: String? = null
    val ingestedDeviceUUID: String? = null
    val ingestionFileNumber: Long = 0
    val ingestionFilesizeMB: Long = 0
    val ingestionDurationSec: Double = 0.toDouble()

    /**
     * Throws NullPointerException if timestamp is missing; text matching neither supported format
     * yields 0 rather than an exception.
     */
    fun getTimestamp(): Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }

}
