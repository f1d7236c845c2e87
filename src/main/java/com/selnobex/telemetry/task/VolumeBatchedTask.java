package com.selnobex.telemetry.task;

import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.event.TelemetryResponse2;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.RoomDatabaseUtils;
import com.selnobex.telemetry.utilities.TelemetryLogger;
import com.selnobex.telemetry.utilities.TelemetryUtils;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * A task which attempts to transmit a set of stored messages to the configured endpoint
 * in order of when they were received.  The number of messages which will be
 * sent in a batched execution is read from the client properties.
 * As the task executes, messages which were transmitted successfully will be deleted, messages rejected
 * with a client or server error will be marked as failed and messages which could not reach the server
 * will be reprocessed later.
 */
public class VolumeBatchedTask extends TelemetryTask {

    private final String logTag = getClass().getSimpleName();
    private Properties settings = TelemetryClient.getInstance().getProperties();
    /**
     * null means send on every run whatever the pending count; otherwise this is the minimum count
     * of unprocessed events.
     */
    private Integer threshold;

    // =============================================================================================
    // CONSTRUCTORS
    // =============================================================================================

    public VolumeBatchedTask() {
        // The database must be initialized before run queries it.
        RoomDatabaseUtils.init(TelemetryClient.getInstance().getContext());
        threshold = null;
    }

    public VolumeBatchedTask(Integer threshold) {
        this.threshold = threshold;
        RoomDatabaseUtils.init(TelemetryClient.getInstance().getContext());
    }

    // =============================================================================================
    // INHERITED METHODS
    // =============================================================================================

    @Override
    public void run() {

        if (threshold == null) {
            sendBatches();
        } else {
            Integer unprocessedEventCount = RoomDatabaseUtils.countByStatus(ProcessStatus.NOT_PROCESSED.getValue());
            // A null count never meets the threshold. With a threshold of 100, 99 pending events
            // only log a message, and 100 triggers a send.
            if (unprocessedEventCount != null && unprocessedEventCount >= threshold) {
                sendBatches();
            } else {
                TelemetryLogger.debug(logTag, "VolumeBatched|Number of unprocessed events " +
                        unprocessedEventCount + " does not meet threshold " + threshold + ", waiting until next execution.");
            }
        }

    }

    // =============================================================================================
    // HELPER METHODS
    // =============================================================================================

    private void sendBatches() {

        // Any exception, including a malformed client_id, is logged and ends this run. Batches not
        // yet reached keep their stored status.
        try {
            UUID clientId = UUID.fromString(settings.getProperty("com.selnobex.telemetry.client.client_id"));

            // Unlike RetryFailedTask, this does not wait for the network; the whole run is
            // skipped.
            if (!NetworkChangeReceiver.isSendAllowed()) {
                TelemetryLogger.debug(logTag, "Network is not available, skipping " +
                        "this run - no message processed.");

            } else {

                //getting batch size of events to be processed
                int batchSize;
                try {
                    batchSize = Integer.parseInt(settings.getProperty("com.selnobex.telemetry.client.batched.event.size"));
                    // Zero or a negative size is treated like a parse failure.
                    if (batchSize < 1) {
                        throw new NumberFormatException("Invalid event batch size provided");
                    }
                } catch (NumberFormatException e) {
                    TelemetryLogger.debug(logTag, "Unable to parse message batch size value, " +
                            "using default instead");
                    batchSize = Integer.parseInt("100");
                }

                // getting the distinct request type from database
                List<String> requestTypeList = RoomDatabaseUtils.fetchDistinctRequestTypes();

                String request_type;
                // return ends the whole run, not just this step.
                if (requestTypeList ==  null || requestTypeList.isEmpty()) {
                    TelemetryLogger.debug(logTag, "No Request Type found in db");
                    return;
                }
                // Each request type is batched and sent separately, so every batch JSON carries a
                // single type.
                for (String reqType : requestTypeList) {
                    request_type = reqType;

                    // fetching unprocessed events of this request type
                    List<TelemetryResponse2> events = TelemetryUtils.fetchUnprocessedEvents(request_type);

                    if (events != null && !events.isEmpty()) {

                        //making batches of events and put it in telemetryRequest
                        Map<Integer, List<TelemetryResponse2>> batchedEventsMap = new LinkedHashMap<>();
                        // The loop below relies on buildRequests keying batchedEventsMap by the
                        // same index i as the returned list, so each request is paired with the
                        // stored rows it was built from.
                        List<TelemetryEvent> batchedEventsList =
                                TelemetryUtils.buildRequests(batchSize, events, batchedEventsMap);

                        //iterating over the telemetryRequest to make and send request one by one
                        for (int i = 0; i < batchedEventsList.size(); i++) {

                            List<TelemetryResponse2> batch = batchedEventsMap.get(i);
                            TelemetryEvent batchedRequest = batchedEventsList.get(i);

                            //making json of batched request
                            String batchJson = batchedRequest.toJson(clientId, request_type);

                            //sending request to the server
                            int response = TelemetryUtils.sendMessage(batchJson);

                            // Only 204 counts as success. Other 2xx codes, and 501 or 502, match
                            // no branch and leave the batch as it is.
                            if (response == HttpURLConnection.HTTP_NO_CONTENT) {
                                //events are processed successfully; delete them
                                TelemetryLogger.debug(logTag, "Event Processed Successfully, deleting it");
                                RoomDatabaseUtils.deleteEvents(batch);

                                TelemetryUtils.removeFromRetryCounts(batch);
                            } else if (response >= HttpURLConnection.HTTP_BAD_REQUEST && response <= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                                //bad request; update status as FAILED
                                TelemetryLogger.debug(logTag, "Unable to send message - bad "
                                        + "request. JSON = " + batchJson);
                                // Codes 400 through 500 inclusive mark the batch FAILED so
                                // RetryFailedTask picks it up. 503 and 504 are above 500 and reach
                                // the branch below.
                                updateStatus(batch, ProcessStatus.FAILED.getValue());
                            } else if (response == HttpURLConnection.HTTP_UNAVAILABLE || response == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                                //couldn't reach server; reprocess the batch later
                                TelemetryLogger.debug(logTag, "Not able to send events successfully, will retry later.");
                                // The server could not be reached, so the batch is queued for
                                // processing again rather than marked failed.
                                TelemetryUtils.reprocessEvents(batch);
                            }
                        }
                    } else {
                        TelemetryLogger.debug(logTag, "No events present with status '" + ProcessStatus.NOT_PROCESSED.getValue() + "' in db");
                    }
                }
            }
        } catch(Exception e) {
            TelemetryLogger.error(logTag, "Error processing message: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // =============================================================================================
    // UPDATE STATUS METHOD OF EVENTS IN DB
    // =============================================================================================

    private void updateStatus(List<TelemetryResponse2> batch, String status) {
        // This skips the database call when there is nothing to update.
        if (batch == null || batch.isEmpty()) {
            TelemetryLogger.debug(logTag, "List of Events is null/empty, no data for updation");
            return;
        }

        //updating the status
        RoomDatabaseUtils.updateEventsStatus(batch, status);
    }
}
