package com.selnobex.telemetry.task;

import android.os.AsyncTask;

import com.selnobex.telemetry.processor.ResponseListener;
import com.selnobex.telemetry.utilities.TelemetryLogger;
import com.selnobex.telemetry.utilities.TelemetryUtils;

import java.net.HttpURLConnection;

public class SendEventTask extends AsyncTask {

    private String tag = getClass().getSimpleName();
    public ResponseListener listener = null;

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast works only because callers pass a String[] to execute, and the varargs call
        // takes that array as the parameter array itself.
        return sendEvent((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) { notifyListener((String) o); }

    /**
     * Performs task of sending the specific Event to the server
     * and returns the response code of the last send.
     *
     * @param events The set of event json objects to be sent to the server.
     * @return The response code of the last send, or an empty string if an
     * exception was thrown by any send.
     */
    protected String sendEvent(String... events) {

        // An empty input, or an exception on any send, leaves this as an empty string.
        String response = "";
        try {
            for (String jsonEvent : events) {
                // Earlier codes are overwritten. For example, 500 followed by 204 returns "204",
                // and the listener is not notified.
                response = "" + TelemetryUtils.sendMessage(jsonEvent);
            }
        } catch (Exception e) {
            TelemetryLogger.error(tag, "Unable to Send event: " + e.getMessage());
            response = "";
        }

        return response;

    }

    /**
     * Notifies {@link #listener} that this task has completed,
     * unless the response code signals success.
     *
     * @param response result of AsyncTask execution.
     */
    protected void notifyListener(String response) {
        // An empty string from a failed send is not "204", so the listener is notified with it.
        if (listener != null && !response.equals(String.valueOf(HttpURLConnection.HTTP_NO_CONTENT))) {
            listener.onResult(response);
        }
    }
}
