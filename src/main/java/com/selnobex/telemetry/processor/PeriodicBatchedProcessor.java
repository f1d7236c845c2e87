package com.selnobex.telemetry.processor;

import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.task.RetryFailedTask;
import com.selnobex.telemetry.task.SaveEventTask;
import com.selnobex.telemetry.task.VolumeBatchedTask;
import com.selnobex.telemetry.utilities.TelemetryLogger;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A singleton implementation of an event processor which manages a queue of events to be sent periodically.
 *
 * PeriodicBatched listens for send and retry failed intervals.  When the send interval triggers,
 * this processor will attempt to send stored messages if the network is available.  When the retry interval
 * triggers, this processor will attempt to retransmit failed messages.
 *
 * The intervals are read from the client properties.
 */
public class PeriodicBatchedProcessor extends BaseProcessor {

    private static final Object lock = new Object();
    private final String name = "PeriodicBatched";
    private static volatile EventProcessor instance;
    private ScheduledThreadPoolExecutor scheduler;


    private PeriodicBatchedProcessor() {
        //private constructor prevents instantiation

        //using 2 in constructor to schedule multiple tasks with one scheduler
        scheduler = new ScheduledThreadPoolExecutor(2);

        long interval;
        try {
            // A missing key also falls back, because Long.parseLong(null) throws
            // NumberFormatException.
            interval = Long.parseLong(
                    properties.getProperty("com.selnobex.telemetry.client.periodic.interval.milliseconds"));
        } catch (NumberFormatException e) {
            TelemetryLogger.debug(name, "Unable to parse periodic interval value, using default instead");
            // The default is 300000 ms, which is five minutes.
            interval =
                    Long.parseLong("300000");
        }
        TelemetryLogger.verbose(name, "Created new PeriodicBatchedProcessor, next event in " + interval + " ms.");

        // No threshold is given, so each run sends whatever is stored, however few events are
        // pending.
        VolumeBatchedTask batchedTask = new VolumeBatchedTask();

        // The first run starts after 100 ms. Each later run starts interval ms after the previous
        // one ends, so a slow run pushes the next one back instead of overlapping it.
        scheduler.scheduleWithFixedDelay(batchedTask, 100, interval, TimeUnit.MILLISECONDS);

        Long delayRuntime;
        try {
            delayRuntime = Long.parseLong(properties.getProperty("com.selnobex.telemetry.client.retry.failed.interval.milliseconds"));
        } catch (NumberFormatException e) {
            TelemetryLogger.debug(name, "Unable to parse retry failed interval value, using default instead");
            // The default is 600000 ms, which is ten minutes.
            delayRuntime = Long.parseLong("600000");
        }
        RetryFailedTask retryFailedTask = new RetryFailedTask();

        // Retry starts at once. The pool has two threads, so a retry run and a send run can
        // execute at the same time.
        scheduler.scheduleWithFixedDelay(retryFailedTask,0, delayRuntime, TimeUnit.MILLISECONDS);


    }

    /**
     * Returns the singleton instance of this class.
     *
     * If the instance has not yet been created,
     * it will be safely created and initialized.
     *
     * @return Single instance of PeriodicBatchedProcessor
     */
    public static EventProcessor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PeriodicBatchedProcessor();
                }
            }
        }

        return instance;
    }

    /**
     * Saves the event to local storage where it will wait until the send interval
     * fires at a later date.
     *
     * @param event An event to be processed.
     * @return A result indicating success or some error condition.
     */
    @Override
    public int process(TelemetryEvent event) {
        // This only stores the event; the scheduled task sends it later. The save runs
        // asynchronously, so 0 is returned whether or not the save succeeds.
        SaveEventTask saveTask = new SaveEventTask();
        saveTask.execute(new String[]{event.toJson(clientId, requestType)});
        TelemetryLogger.verbose(name, "Saved event to disk.");
        return 0;
    }


}
