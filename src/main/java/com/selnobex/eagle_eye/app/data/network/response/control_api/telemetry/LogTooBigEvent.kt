package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

import com.google.gson.annotations.SerializedName

/*** LogTooBigEvent
 *
 * This class is used by parsing logic to store LogTooBigEvent from JSON
 */
class LogTooBigEvent {
    private val timestamp:String?=null
    /**
     * Maps the JSON key cleanedeventsNb onto this property; changing the string breaks parsing,
     * renaming the property does not.
     */
    @SerializedName(value = "cleanedeventsNb")
    val nbEntriesCleaned:Int=0
    val installID:String?=null

    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }

}
