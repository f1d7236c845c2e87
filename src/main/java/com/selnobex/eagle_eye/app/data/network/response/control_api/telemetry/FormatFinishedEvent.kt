package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** FormatFinishedEvent
 *
 * This class is used by parsing logic to store FormatFinishedEvent from JSON
 */
class FormatFinishedEvent {
    private val timestamp:String?=null
    val installID:String?=null
    val filesystemSize:Long=0

    /**
     * Throws NullPointerException if timestamp was absent; returns epoch milliseconds otherwise.
     */
    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }

}
