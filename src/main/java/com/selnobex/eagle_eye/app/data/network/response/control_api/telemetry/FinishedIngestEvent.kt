package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** FinishedIngestEvent
 *
 * This class is used by parsing logic to store FinishedIngestEvent from JSON
 */
class FinishedIngestEvent {

    private val timestamp: String? = null

    val installID: String? = null
    val ingestionID: String? = null
    private val volumes: List<String>? = null
    val ingestedDeviceUUID: String? = null
    val ingestionFileNumber: Long = 0
    val ingestionFilesizeMB: Long = 0

    /**
     * Builds a new array on each call; throws NullPointerException if volumes was absent, and an
     * empty list gives an empty array.
     */
    fun getVolumes(): Array<String> {
        return volumes!!.toTypedArray()
    }

    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }

}
