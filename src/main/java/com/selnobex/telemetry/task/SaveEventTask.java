package com.selnobex.telemetry.task;

import android.os.AsyncTask;

import com.selnobex.telemetry.processor.ResponseListener;
import com.selnobex.telemetry.utilities.TelemetryLogger;
import com.selnobex.telemetry.utilities.TelemetryUtils;

/**
 * Raw AsyncTask: the parameters arrive as Object[] and the result is a String.
 */
public class SaveEventTask extends AsyncTask {

    private String tag = getClass().getSimpleName();
    public ResponseListener listener = null;

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast works only because callers pass a String[] to execute, and the varargs call
        // takes that array as the parameter array itself.
        return saveEvent((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) { notifyListener((String) o); }

    /**
     * Performs the task of saving the provided set of events
     * to local application storage.
     *
     * @param events
     * The set of event json objects to be saved to local storage
     * for batched processing.
     * @return the result code of the last save, or an empty string if an exception was thrown
     * before any save completed
     */
    protected String saveEvent(String... events) {

        // An empty input, or an exception on the first save, leaves this as an empty string.
        String response = "";
        try {
            for (String jsonEvent : events) {
                // Only the result code of the last save is kept.
                response = "" + TelemetryUtils.saveEvent(jsonEvent);
            }
        } catch (Exception e) {
            TelemetryLogger.error(tag, "Unable to save Event: " + e.getMessage());
        }

        return response;

    }

    /**
     * Notifies {@link #listener} that this task has completed,
     * unless the result code is "1".
     *
     * @param response result of AsyncTask execution.
     */
    protected void notifyListener(String response) {
        // response is never null. Any result other than "1", including the empty string, notifies
        // the listener.
        if( listener != null && !response.equals("1") ) {
            listener.onResult(response);
        }
    }
}
