/*
 * Holds one ingest-start record read from telemetry JSON, each absent field staying null or false;
 * getTimestamp turns the raw timestamp string into epoch milliseconds through
 * TelemetryResponse.getTimestamp.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

/*** StartIngestEvent
 *
 * This class is used by parsing logic to store StartIngestEvent from JSON
 */
class StartIngestEvent {
    private val timestamp:String?=null

    val installID:String?=null
    val ingestionID:String?=null
    val jobType:String?=null
    val volumes:List<String>?=null
    val ingestedDeviceUUID:String?=null
    val ingestionSourceType:String?=null
    val fromButton:Boolean=false
    val incremental:Boolean=false
    val clientRef:String?=null
    val ingestionGeoLocationLat:String?=null
    val ingestionGeoLocationLong:String?=null
    val deviceVendorIDModelID:String?=null
    val deviceMakeModel:String?=null

    /**
     * Throws if the timestamp key was absent; an unparseable value yields 0.
     */
    fun getTimestamp():Long {
        return TelemetryResponse.getTimestamp(timestamp!!)
    }


}
