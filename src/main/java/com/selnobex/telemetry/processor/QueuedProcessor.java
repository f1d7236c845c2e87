package com.selnobex.telemetry.processor;

import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.task.SendEventTask;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.TelemetryLogger;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A singleton implementation of an event processor which manages a queue of events to be sent in order of when
 * they were sent to the QueuedProcessor(FIFO).
 *
 * In the case of a failed network connection, this processor will add requests to its queue until the maximum
 * size has been reached.  Once the maximum queue size has been reached, any incoming messages will be treated
 * as in a circular buffer and the oldest item in the queue will be removed to make room for the new entry.
 *
 * The size of this queue is read from the client properties.
 */
public final class QueuedProcessor extends BaseProcessor implements ResponseListener {

    private static final Object lock = new Object();
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed processor.
     */
    private static volatile EventProcessor instance;
    private final String name = getClass().getSimpleName();
    private LinkedBlockingQueue<TelemetryEvent> queue;

    private QueuedProcessor() {
        int queueSize;
        try {
            queueSize =
                    Integer.parseInt(properties.getProperty("com.selnobex.telemetry.client..ascapable.processor.queue.size"));
            // Zero or a negative size is treated like a parse failure so it falls back to the
            // default; LinkedBlockingQueue rejects a capacity below 1.
            if (queueSize <= 0) {
                throw new NumberFormatException("Invalid queue size provided.");
            }
        } catch (NumberFormatException e) {
            TelemetryLogger.debug(name, "Unable to parse queue size value, using default instead");
            // A missing key also lands here, because Integer.parseInt(null) throws
            // NumberFormatException.
            queueSize =
                    Integer.parseInt("500");
        }

        queue = new LinkedBlockingQueue<>(queueSize);
    }

    /**
     * Returns the singleton instance of this class.  If the instance has not yet been created,
     * it will be safely created and initialized.
     *
     * @return Single instance of QueuedProcessor
     */
    public static EventProcessor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new QueuedProcessor();
                }
            }
        }

        return instance;
    }

    /**
     * Enqueues an event for processing or removes the oldest element in the queue
     * to enqueue the provided event if the maximum queue size has been reached.
     *
     * @param event The event to be enqueued
     */
    protected final void enqueue(TelemetryEvent event) {
        // offer returns false instead of blocking when the queue is full. Dropping the head
        // removes the oldest event, so a full queue of 500 keeps the newest 500.
        if (!queue.offer(event)) {
            queue.poll();
            queue.offer(event);
        }
    }

    /**
     * Enqueues the event and, if there is an open network connection, sends
     * the queued events to the destination in order.  If a network connection
     * is unavailable, the events stay queued.
     *
     * @param event An event to be processed.
     * @return A response code indicating success or some error condition.
     */
    @Override
    public int process(TelemetryEvent event) {
        enqueue(event);

        if (NetworkChangeReceiver.isSendAllowed()) {
            // Sending is rechecked on every pass, so a lost connection stops the drain and the
            // rest stay queued for the next process call.
            while (!queue.isEmpty() && NetworkChangeReceiver.isSendAllowed()) {
                // an AsyncTask can only be executed once
                SendEventTask sendTask = new SendEventTask();
                // With the listener set, any result other than 204 is passed back to onResult.
                sendTask.listener = this;
                sendTask.execute(new String[]{queue.poll().toJson(clientId, requestType)});
            }
        } else {
            TelemetryLogger.info(name, "Network unavailable, pending messages queued.");
            // The event is already enqueued, so it is kept; 1 only reports that nothing was sent
            // now.
            return 1;
        }

        return 0;
    }

    @Override
    public void onResult(String result) {
    }
}
