package com.selnobex.telemetry.processor;

import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.task.RetryFailedTask;
import com.selnobex.telemetry.task.SaveEventTask;
import com.selnobex.telemetry.task.VolumeBatchedTask;
import com.selnobex.telemetry.utilities.TelemetryLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A singleton implementation of an event processor which manages a queue of events to be sent in batches.
 *
 * VolumeBatched listens for a new message and stores that message locally.  Each time
 * a message is received, a new VolumeBatchedTask is handed to a single-threaded executor and a new
 * RetryFailedTask is scheduled.  The VolumeBatchedTask only sends events once the number of
 * unprocessed events reaches the configured threshold.
 */
public class VolumeBatchedProcessor extends BaseProcessor {

    private static final Object lock = new Object();
    private final String name = getClass().getSimpleName();
    private static volatile EventProcessor instance;
    private ThreadPoolExecutor batchExecutor;
    //used by RetryFailedTask which schedules new tasks periodically
    private ScheduledThreadPoolExecutor retryScheduler;

    // =============================================================================================
    // CONSTRUCTOR, INITIALIZATION, AND INSTANCING
    // =============================================================================================

    private VolumeBatchedProcessor() {

        // One thread and an unbounded queue mean batch tasks run strictly one after another in
        // submission order and are never rejected for capacity.
        batchExecutor = new ThreadPoolExecutor(1, 1, 1000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        // A single thread runs every retry schedule added by scheduleTasks, so retry runs never
        // overlap.
        retryScheduler = new ScheduledThreadPoolExecutor(1);

        // The first threshold check and retry schedule are set up as soon as the singleton exists.
        scheduleTasks();

    }

    /**
     * Returns the singleton instance of this class.
     *
     * If the instance has not yet been created,
     * it will be safely created and initialized.
     *
     * @return Single instance of VolumeBatchedProcessor
     */
    public static EventProcessor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VolumeBatchedProcessor();
                }
            }
        }

        return instance;
    }

    private void scheduleTasks() {

        Integer workThreshold;
        try {
            // This reads through TelemetryClient, not the inherited properties field. A missing or
            // non-numeric value falls back to 100.
            workThreshold = Integer.parseInt(
                    TelemetryClient.getInstance().getProperties().getProperty(
                            "com.selnobex.telemetry.client.volume.batch.threshold"));
        } catch (NumberFormatException e) {
            workThreshold =
                    Integer.parseInt("100");
        }

        // the single-threaded executor runs batched tasks one at a time
        batchExecutor.execute(new VolumeBatchedTask(workThreshold));

        Long delayRuntime;
        try {
            delayRuntime = Long.parseLong(properties.getProperty("com.selnobex.telemetry.client.retry.failed.interval.milliseconds"));
        } catch (NumberFormatException e) {
            TelemetryLogger.debug(name, "Unable to parse retry failed interval value, using default instead");
            delayRuntime = Long.parseLong("600000");
        }
        RetryFailedTask retryFailedTask = new RetryFailedTask();

        // Each call adds another repeating retry schedule and none is cancelled, so after n
        // process calls there are n + 1 retry schedules.
        retryScheduler.scheduleWithFixedDelay(retryFailedTask,0, delayRuntime, TimeUnit.MILLISECONDS);
    }

    /**
     * Saves the event to local storage and calls schedule tasks to execute
     * the events later.
     *
     * @param event An event to be processed.
     * @return A result indicating success or some error condition.
     */
    @Override
    public int process(TelemetryEvent event) {
        SaveEventTask saveEventTask = new SaveEventTask();
        // The save is asynchronous, so the batch task submitted next may count pending events
        // before this one is stored.
        saveEventTask.execute(new String[]{event.toJson(clientId, requestType)});

        // Every event triggers a new threshold check on the batch executor.
        scheduleTasks();

        return 0;
    }
}
