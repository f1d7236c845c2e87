package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** CancelledVolumeIngestEvent
 *
 * This class is used by parsing logic to store CancelledVolumeIngestEvent from JSON
 */
data class CancelledVolumeIngestEvent(
        private val activityID: Int,
        val installID:String?,
        val ingestionID: String?,
        val volumeID:String?,
        val ingestedDeviceUUID:String?,
        val ingestionFilesizeMB:Long,
        val ingestionFileNumber:Long,
        val ingestionDurationSec: Double,
        val fromButton: Boolean,
        private val timestamp:String?){
    /**
     * Throws NullPointerException when the JSON had no timestamp; otherwise returns epoch
     * milliseconds, or 0 if the text matches neither supported format.
     */
    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }
}
