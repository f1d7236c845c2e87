package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** DateChangedEvent
 *
 * This class is used by parsing logic to store DateChangedEvent from JSON
 */
class DateChangedEvent {
    private val timestamp:String?=null
    val installID:String?=null

    /**
     * Throws NullPointerException if timestamp was absent from the JSON.
     */
    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }
}
