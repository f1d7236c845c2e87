package com.selnobex.telemetry.processor;

/**
 * Interface to be notified when an AsyncTask method
 * is complete.
 */
public interface ResponseListener {

    /**
     * Method to be executed when an AsyncTask method has
     * finished its execution.
     *
     * @param result result of the AsyncTask execution.
     */
    void onResult(String result);

}
