package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** FormatEvent
 *
 * This class is used by parsing logic to store FormatEvent from JSON
 */
class FormatEvent {
    private val timestamp:String?=null
    val installID:String?=null
    val filesystemType:String?=null
    /**
     * Stays 0 when filesystemSize is missing from the JSON.
     */
    val filesystemSize:Long=0

    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }

}
