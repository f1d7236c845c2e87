package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** CompletedVolumeIngestEvent
 *
 * This class is used by parsing logic to store CompletedVolumeIngestEvent from JSON
 */
class CompletedVolumeIngestEvent {

    /**
     * Kept private as raw text; callers read it through getTimestamp, which converts it to
     * milliseconds.
     */
    private val timestamp: String? = null

    val volumeID: String? = null
    val installID: String? = null
    val ingestionID: String? = null
    val ingestedDeviceUUID: String? = null
    /**
     * Counters stay 0 when the key is absent from the JSON.
     */
    val ingestionFileNumber: Long = 0
    val ingestionFilesizeMB: Long = 0
    val ingestionDurationSec: Double = 0.toDouble()

    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }
}
