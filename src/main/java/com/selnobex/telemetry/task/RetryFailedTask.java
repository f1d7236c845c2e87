package com.selnobex.telemetry.task;

import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.event.TelemetryResponse2;
import com.selnobex.telemetry.utilities.RoomDatabaseUtils;
import com.selnobex.telemetry.utilities.TelemetryLogger;
import com.selnobex.telemetry.utilities.TelemetryUtils;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * RetryFailedTask attempts to send messages which were not able to be sent previously
 * over the network.  The number of failed events fetched per run is read from the client properties.
 */
public class RetryFailedTask extends TelemetryTask {
    private final String logTag = getClass().getSimpleName();
    private Properties settings = TelemetryClient.getInstance().getProperties();


    /**
     * Waits for the network and then attempts once to send each fetched failed event.
     * Events with several payloads are sent one payload at a time.
     * <p>
     * After the attempt, the fetched events are deleted.
     */
    @Override
    public void run() {
        // This parse sits outside the try blocks. An invalid client_id throws out of run, and
        // under scheduleWithFixedDelay that stops all later runs.
        UUID clientId = UUID.fromString(settings.getProperty("com.selnobex.telemetry.client.client_id"));

        RoomDatabaseUtils.init(TelemetryClient.getInstance().getContext());

        //getting max retry failed threshold
        Integer retryThreshold;
        try {
            retryThreshold = Integer.parseInt(settings.getProperty("com.selnobex.telemetry.client.retry.failed.threshold"));
            // Zero passes this check; only negative values fall back to the default.
            if (retryThreshold < 0) {
                throw new NumberFormatException("Invalid retry failed threshold provided.");
            }

        } catch (NumberFormatException e) {
            TelemetryLogger.debug(logTag, "Unable to parse retry failed threshold value, using default instead");
            // The default caps a run at 100 failed events.
            retryThreshold = Integer.parseInt("100");
        }

        // waiting for n/w availability, if n/w exceeds max retry, skip the run
        boolean is_network_available = waitForNetwork();

        // waitForNetwork can block this thread through its whole back-off before this check is
        // reached.
        if (is_network_available) {
            try {
                //getting failed events
                List<TelemetryResponse2> eventResponseList =
                        RoomDatabaseUtils.fetchEvents(ProcessStatus.FAILED.getValue(), retryThreshold);

                if (eventResponseList != null && !eventResponseList.isEmpty()) {

                    //iterating over all failed events to retry
                    for (TelemetryResponse2 failedEvent : eventResponseList) {
                        // Each event has its own try block, so one bad event does not stop the
                        // others from being sent.
                        try {

                            List<Map<String, Object>> eventPayloadList = TelemetryEvent.fromJson(failedEvent.getJson()).getPayload();

                            // A single payload is resent as stored. For several payloads, each one
                            // is wrapped again with the current clientId and the stored type.
                            if (eventPayloadList.size() == 1) {
                                TelemetryUtils.sendMessage(failedEvent.getJson());
                            } else {
                                for (Map<String, Object> payload : eventPayloadList) {
                                    TelemetryEvent telemetryEvent = new TelemetryEvent(payload);
                                    TelemetryUtils.sendMessage(telemetryEvent.toJson(clientId, failedEvent.getType()));
                                }
                            }
                        } catch (Exception e) {
                            //unable to send event
                            TelemetryLogger.errorWithCause(logTag,
                                    "Unable to Send event '" + failedEvent.getId() + "'", e);
                        }
                    }
                    // Every fetched event is deleted after one attempt. Send results and
                    // exceptions are ignored, so a failed retry is not kept.
                    RoomDatabaseUtils.deleteEvents(eventResponseList);
                } else {
                    TelemetryLogger.debug(logTag, "No Events to fetch with status FAILED from db");
                }
            } catch (Exception e) {
                // A fetch or delete failure leaves the FAILED rows in place for the next interval.
                TelemetryLogger.error(logTag, "Error occurred in fetching FAILED events");
            }
        } else {
            TelemetryLogger.debug(logTag, "Unable to send content due to extended network unavailability.  " +
                    "Events will be processed at the next interval.");
        }
    }
}
