/*
 * Helpers for the telemetry pipeline. saveEvent stores incoming JSON as a not-processed row, and
 * fetchUnprocessedEvents reads those rows back. buildRequests groups their payloads into batched
 * requests and fills a map from request index to source rows. sendMessage posts one batch to the
 * URL from getEndpointUrl and returns the HTTP status. After failed sends, reprocessEvents and
 * shouldRetry count attempts per event id in the static retryCounts map, and collect events past
 * the limit in expiredEvents for one bulk delete. removeFromRetryCounts clears counts for
 * delivered events.
 */
package com.selnobex.telemetry.utilities;

import com.selnobex.telemetry.config.Environment2;
import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.event.TelemetryResponse2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * This class provides all the utilities needed for processing a telemetry
 * event.
 *
 */
public class TelemetryUtils {
    // store a map of telemetry event retries so we can attempt to resend multiple times
    public static Map<Integer, Integer> retryCounts = new HashMap<>();
    // store telemetry events that have expired in order to bulk delete them
    private static List<TelemetryResponse2> expiredEvents = new ArrayList<>();

    /**
     * Both the request type and environment properties must be set, and the environment must name
     * an Environment2 constant after upper-casing, otherwise this throws. The request type matches
     * case-insensitively: "BOSS" gives the boss path, and anything other than boss or test_data
     * gives structured.
     */
    public static String getEndpointUrl() {
        Properties properties = TelemetryClient.getInstance().getProperties();
        String requestType = properties.getProperty("com.selnobex.telemetry.client.request_type");
        Environment2 environment = Environment2.valueOf(properties.getProperty("com.selnobex.telemetry.client.environment").toUpperCase());
        String type;
        switch (requestType.toLowerCase()) {
            case "boss":
                type = "boss";
                break;
            case "test_data":
                type = "test_data";
                break;
            default:
                type = "structured";
                break;
        }
        // A base URL in the system property com.selnobex.telemetry.endpoint replaces the host (a
        // stand-in server on this machine); without it the environment picks the host.
        String base = System.getProperty("com.selnobex.telemetry.endpoint");
        // Without the override, production uses its fixed host, and any other environment puts its
        // name into the host. The path always ends with /datacollection/rest/v1/noauth/ plus the
        // type.
        return (base != null ? base : "https://" + (environment == Environment2.PRODUCTION ? "api.telemetry-service.example" : "telemetry-service." + environment.toString() + ".example"))
                + "/datacollection/rest/v1/noauth/" + type;
    }

    /**
     * Returns the HTTP status of any response, success or not, and 1 when the call throws, e.g. on
     * a network failure or bad URL. Callers can tell the two apart because 1 is not an HTTP
     * status. The request runs synchronously on the calling thread.
     */
    public static int sendMessage(String message) {
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

        try {
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, message);
            Request request = new Request.Builder()
                    .url(getEndpointUrl())
                    .post(body)
                    .header("User-Agent", TelemetryDefaults.userAgent)
                    .build();

            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                TelemetryLogger.debug("TelemetryUtils", "Response: " + response.toString());
            } else {
                TelemetryLogger.debug("TelemetryUtils", "Response: " + response.toString());
                TelemetryLogger.debug("TelemetryUtils", "Telemetry Request failed: " + response.code() + " - " + response.message());
            }
            int code = response.code();
            // The status is read before closing, and closing releases the connection.
            response.close();
            return code;
        } catch (Exception e) {
            TelemetryLogger.error("TelemetryUtils", "Error occurred when sending message: " + e.getMessage());
        }
        return 1;
    }


    public static List<TelemetryResponse2> fetchUnprocessedEvents(String requestType) {
        // init runs on every call, so this works without a separate database setup step. Returns
        // null when nothing is found or the fetch fails.
        RoomDatabaseUtils.init(TelemetryClient.getInstance().getContext());
        try {
            return RoomDatabaseUtils.fetchEventsByRequestType(requestType, ProcessStatus.NOT_PROCESSED.getValue());
        } catch (Exception e) {
            TelemetryLogger.errorWithCause("TelemetryUtils", "Unable to fetch events with requestType '" + requestType + "'", e);
            return null;
        }
    }

    public static int saveEvent(String json) {

        TelemetryClient.getInstance().getContext();
        Properties properties = TelemetryClient.getInstance().getProperties();
        String requestType = properties.getProperty("com.selnobex.telemetry.client.request_type");
        // Parsed outside the try, so a missing or malformed client id throws to the caller before
        // anything is stored. The id only appears in log messages.
        UUID clientId = UUID.fromString(properties.getProperty("com.selnobex.telemetry.client.client_id"));

        RoomDatabaseUtils.init(TelemetryClient.getInstance().getContext());
        try {
            TelemetryLogger.debug("TelemetryUtils", "Attempting to insert telemetry event data with clientId = '" + clientId + "' and requestType = '" + requestType + "'");
            RoomDatabaseUtils.insertEvent(requestType, json);
            // Returns the length of the JSON. insertEvent logs and absorbs its own failures, so a
            // positive result does not confirm the row was written.
            return json.length();
        } catch (Exception e) {
            TelemetryLogger.error("TelemetryUtils", "Error occurred while insertion of telemetry data with clientId = '" + clientId + "' and requestType = '" + requestType + "'");
        }
        return 0;
    }

    public static String readFileAsString(String path) {
        File file = new File(path);
        return readFile(file);
    }

    /**
     * Each line gets "\n" appended, so all line endings become \n and a trailing newline is always
     * added. Text is decoded with the platform default charset. Any read failure is logged and
     * yields "".
     */
    public static String readFile(File file) {
        String string = "";
        try {
            FileInputStream fThatFile = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fThatFile));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            br.close();
            string = stringBuilder.toString();
            fThatFile.close();
        } catch (Exception ex) {
            TelemetryLogger.error("TelemetryUtils", "Unable to read file content: " + ex.getMessage());
        }
        return string;

    }
    /**
     * Update the retry counts of the events and bulk delete the events that exceeded the retry limit
     */

    public static boolean reprocessEvents(List<TelemetryResponse2> events){
        // Null or empty input yields false.
        boolean allSuccessful = false;

        if(events == null || events.isEmpty()){
            TelemetryLogger.debug("TelemetryUtils","No events to re-process");
        } else{
            allSuccessful = true;
            for(TelemetryResponse2 event: events){
                // Once one event is refused, the && short-circuits, so shouldRetry is not called
                // for the rest of the list and their counts stay unchanged this round.
                if(allSuccessful && shouldRetry(event)){
                    allSuccessful = true;
                } else {
                    allSuccessful = false;
                }
            }
        }
        //bulk delete expired events
        RoomDatabaseUtils.deleteEvents(TelemetryUtils.expiredEvents);
        // Cleared after the delete so the same events are not deleted twice. Expired events from
        // earlier calls are flushed even when this call has nothing to process.
        TelemetryUtils.expiredEvents.clear();

        return allSuccessful;
    }


    /**
     * Returns true while the event may be sent again. Each call counts one attempt, and the event
     * is queued for deletion once its count passes the limit.
     */
    public static boolean shouldRetry(TelemetryResponse2 event) {
        //Initialize Room Database
        RoomDatabaseUtils.init(TelemetryClient.getInstance().getContext());
        int maxRetries;
        try {
            String maxStr = TelemetryClient.getInstance().getProperties().getProperty("com.selnobex.telemetry.client.file.retry.max");
            maxRetries = Integer.parseInt(maxStr);
            // A negative limit counts as invalid and goes to the fallback, as does a missing
            // property, which makes parseInt throw.
            if (maxRetries < 0) {
                throw new NumberFormatException("Invalid retry max for an event provided");
            }
        } catch (NumberFormatException nfe) {
            //if parsing fails, fall back to the default retry max
            TelemetryLogger.error("TelemetryUtils", "Setting the event retry max to default");
            maxRetries = Integer.parseInt("5");
        }
        if (retryCounts.containsKey(event.getId())) {
            Integer currentCount = retryCounts.get(event.getId());
            // Worked example with limit 5: the first call stores 1, the next five raise it to 6
            // and return true, and the seventh finds 6 > 5, queues the event, forgets its count
            // and returns false. That gives six true answers before expiry.
            if (currentCount > maxRetries) {
                //expire this event
                TelemetryUtils.expiredEvents.add(event);
                retryCounts.remove(event.getId());
                TelemetryLogger.debug("TelemetryUtils", "We've tried sending the event (" + event.getId() + ") " + maxRetries + " times. Limit exceeded, deleting the event");
                return false;
            } else {
                retryCounts.put(event.getId(), currentCount + 1);
            }
        } else {
            retryCounts.put(event.getId(), 1);
        }
        return true;
    }

    /**
     * Counts persist in the static map across calls. Removing delivered events keeps the map
     * small, and a later failure of the same id starts counting from 1.
     */
    public static void removeFromRetryCounts(List<TelemetryResponse2> events) {
        if (events == null || events.isEmpty()) {
            TelemetryLogger.debug("TelemetryUtils", "EventList is empty, no data to delete from countMap");
        } else {
            for (TelemetryResponse2 event : events) {
                if (retryCounts.containsKey(event.getId())) {
                    retryCounts.remove(event.getId());
                }
            }
        }
    }

    /**
     * Concatenates the payload entries of stored events into batched requests, filling map with
     * request index to source events so the caller can update or delete the rows behind each
     * request. map must be non-null; existing keys are appended to. Example with max 2 and events
     * of 1, 2 and 1 entries: e3 arrives with 3 entries gathered, so the batch becomes request 0
     * and e3 starts request 1, giving 0→[e1,e2], 1→[e3].
     */
    public static List<TelemetryEvent> buildRequests(Integer maxRequestSize, List<TelemetryResponse2> eventList,
                                                     Map<Integer, List<TelemetryResponse2>> map) {
        List<TelemetryEvent> requestList = new ArrayList<>();
        List<Map<String, Object>> reqPayload = new ArrayList<>();

        for (TelemetryResponse2 eventInList : eventList) {
            String json = eventInList.getJson();
            if (json == null || json.isEmpty()) {
                // do not try to construct events with no json
                continue;
            }
            TelemetryEvent event = TelemetryEvent.fromJson(eventInList.getJson());
            List<Map<String, Object>> payload = event.getPayload();

            // The size check runs before an event's payload is added, so batches split only
            // between events and a batch can exceed maxRequestSize.
            if (reqPayload.size() >= maxRequestSize) {
                requestList.add(new TelemetryEvent(reqPayload));
                reqPayload.clear();
            }
            for (Map<String, Object> pl : payload) {
                reqPayload.add(pl);
            }
            // idx is the position the current batch will take in requestList once it is added,
            // which keys the map to the matching request.
            Integer idx = requestList.size();
            if (map.containsKey(idx)) {
                map.get(idx).add(eventInList);
            } else {
                List<TelemetryResponse2> telemetryEventsEntries = new ArrayList<>();
                telemetryEventsEntries.add(eventInList);
                map.put(idx, telemetryEventsEntries);
            }
        }

        // Adds the final partial batch. If every event had empty JSON, the result is an empty list
        // and map gains nothing.
        if (reqPayload.size() != 0) {
            requestList.add(new TelemetryEvent(reqPayload));
        }
        return requestList;

    }
}
