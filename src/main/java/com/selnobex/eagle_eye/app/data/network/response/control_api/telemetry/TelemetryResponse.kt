/*
 * Gathers each kind of telemetry event parsed from one JSON document into its own nullable list,
 * and a list stays null when its key is absent. Every event class turns its raw timestamp string
 * into epoch milliseconds through the shared getTimestamp. deviceId and deviceInfoEvent are
 * mutable and carry @Expose with both directions off, so Gson leaves them out when it honours that
 * annotation.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry

import com.crashlytics.android.Crashlytics
import com.google.gson.annotations.Expose
import org.joda.time.format.DateTimeFormat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/*** TelemetryResponse
 *
 * This class is used by parsing logic to store all events from file in JSON
 */
class TelemetryResponse {
    val startIngestEvents:List<StartIngestEvent>?=null
    val startIngestVolumeEvents:List<StartIngestVolumeEvent>?=null
    val finishedIngestEvents:List<FinishedIngestEvent>?=null
    val completedVolumeIngestEvents:List<CompletedVolumeIngestEvent>?=null
    val failedVolumeIngestEvents:List<FailedVolumeIngestEvent>?=null
    val cancelledVolumeIngestEvents:List<CancelledVolumeIngestEvent>?=null
    val formatEvents:List<FormatEvent>?=null
    val formatFinishedEvents:List<FormatFinishedEvent>?=null
    val dateChangedEvents:List<DateChangedEvent>?=null
    val logTooBigEvents:List<LogTooBigEvent>?=null
    @Expose(serialize = false, deserialize = false)
    var deviceId:String?=null
    @Expose(serialize = false, deserialize = false)
    var deviceInfoEvent:DeviceInfoEvent?=null

    val eventsCount: Int= 0

    companion object {

        private val log: Logger = LoggerFactory.getLogger("TelemetryResponse")

        /*** getTimestamp
         *
         * This method is used by parsing logic to get timestamp from response
         * @param telemetryTimestamp timestamp from response
         * @return Long timestamp (milliseconds)
         */
        fun getTimestamp(telemetryTimestamp:String):Long{
            // Both patterns read the trailing Z as a literal and parse in UTC. The first needs
            // exactly three fractional-second digits and the second needs none, so a value with
            // whole seconds only fails the first and is parsed by the second.
            val formatterFirst = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()
            val formatterSecond = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC()
            try {
                val time = formatterFirst.parseDateTime(telemetryTimestamp)
                return time.millis
            } catch (t: IllegalArgumentException) {
                try {
                    val time = formatterSecond.parseDateTime(telemetryTimestamp)
                    return time.millis
                } catch (t: IllegalArgumentException) {
                    log.warn("Can not parse datetime: {}", telemetryTimestamp)
                    Crashlytics.logException(t)
                }
            }
            // Reached only when neither pattern matches. The warning and the Crashlytics report
            // carry the second parse failure, and callers get 0 rather than an exception.
            return 0
        }
    }
}
