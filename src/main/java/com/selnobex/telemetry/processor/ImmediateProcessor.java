package com.selnobex.telemetry.processor;

import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.task.SendEventTask;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.TelemetryLogger;

/**
 * A singleton implementation of an event processor which passes messages
 * directly to the SendEventTask for sending.  If a successful network connection
 * is not detected, this processor will not send the message.
 */
public final class ImmediateProcessor extends BaseProcessor {

    private static final Object lock = new Object();
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed processor.
     */
    private static volatile EventProcessor instance;
    private final String name = getClass().getSimpleName();

    private ImmediateProcessor() {
        //private constructor prevents instantiation
    }

    /**
     * Returns the singleton instance of this class.
     *
     * If the instance has not yet been created,
     * it will be safely created and initialized.
     *
     * @return Single instance of ImmediateProcessor
     */
    public static EventProcessor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImmediateProcessor();
                }
            }
        }

        return instance;
    }

    /**
     * Passes the event message along to SendEventTask for
     * immediate execution and sending.
     *
     * @param event An event to be processed.
     * @return 0 if the network was available and the message was handed
     * over for sending, 1 otherwise.
     */
    @Override
    public int process(TelemetryEvent event) {
        if (NetworkChangeReceiver.isSendAllowed()) {
            // A new task is created for each event because an AsyncTask can run only once. No
            // listener is set, so the send result is not reported back.
            SendEventTask sendTask = new SendEventTask();
            sendTask.execute(new String[]{event.toJson(clientId, requestType)});
            return 0;
        }

        // Nothing is stored here, so an event rejected while offline is lost.
        TelemetryLogger.error(name, "No network connection detected. Message not sent.");
        return 1;
    }
}
