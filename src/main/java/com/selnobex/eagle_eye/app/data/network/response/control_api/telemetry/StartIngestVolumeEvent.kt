package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** StartIngestVolumeEvent
 *
 * This class is used by parsing logic to store StartIngestVolumeEvent from JSON
 */
class StartIngestVolumeEvent {
    private val timestamp:String?=null

    val installID:String?=null
    val ingestionID:String?=null
    val volumeID:String?=null
    val jobType:String?=null
    val filesystemType:String?=null
    val ingestedDeviceUUID:String?=null

    /**
     * Throws NullPointerException if timestamp was absent; text matching neither supported format
     * returns 0.
     */
    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }

}
