/*
 * Static helpers the telemetry tests share. Options and events are built in memory; database work
 * goes through onWorker on a fresh single-thread executor, and network state is set on
 * Robolectric's shadow ConnectivityManager, with an optional broadcast delivered by idling the
 * main looper. reset reaches private static fields by reflection to stop the processors'
 * executors, close the Room database and clear the singletons, so each test starts from a new
 * client. save needs a client initialised by the test first; count initialises the database helper
 * itself.
 */
package com.selnobex.telemetry;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.database.TelemetryClientRoomDatabase;
import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.processor.ImmediateProcessor;
import com.selnobex.telemetry.processor.PeriodicBatchedProcessor;
import com.selnobex.telemetry.processor.QueuedProcessor;
import com.selnobex.telemetry.processor.VolumeBatchedProcessor;
import com.selnobex.telemetry.utilities.RoomDatabaseUtils;
import com.selnobex.telemetry.utilities.TelemetryUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the telemetry tests: worker-thread database access, network state, and resetting the singletons. */
final class TelemetryTestSupport {

    private TelemetryTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each key gets the com.selnobex.telemetry.client. prefix; arguments come in key-value pairs,
     * an odd count throws ArrayIndexOutOfBoundsException on the last key, and a key given twice
     * keeps its last value.
     */
    static Map<String, String> options(String... keysAndValues) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            options.put("com.selnobex.telemetry.client." + keysAndValues[i], keysAndValues[i + 1]);
        }
        return options;
    }

    /**
     * Builds an event with the given number of payloads, each holding the action and its index 0,
     * 1, ...; event("b", 2) has two payloads, and 0 gives an event with none.
     */
    static TelemetryEvent event(String action, int payloads) {
        TelemetryEvent event = new TelemetryEvent();
        for (int i = 0; i < payloads; i++) {
            Map<String, Object> payload = new HashMap<>();
            payload.put("action", action);
            payload.put("index", i);
            event.addPayload(payload);
        }
        return event;
    }

    /** Room refuses queries on the main (test) thread, so database work runs on a worker. */
    static <T> T onWorker(Callable<T> work) throws Exception {
        // A new executor per call gives each piece of work its own thread, and shutdownNow in
        // finally stops it even when the wait fails.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // Waits up to 20 s; a timeout throws TimeoutException, and an exception thrown by the
            // work comes back wrapped in ExecutionException.
            return worker.submit(work).get(20, TimeUnit.SECONDS);
        } finally {
            worker.shutdownNow();
        }
    }

    static void run(Runnable task) throws Exception {
        onWorker(() -> {
            task.run();
            return null;
        });
    }

    /** Stores an event the way SaveEventTask does, under the client's id and request type. */
    static void save(TelemetryEvent event) throws Exception {
        // Needs TelemetryClient.init to have run, since the client id comes from the running
        // client's properties.
        UUID clientId = UUID.fromString(TelemetryClient.getInstance().getProperties()
                .getProperty("com.selnobex.telemetry.client.client_id"));
        // The request type is fixed as boss, the type every test passes to init.
        String json = event.toJson(clientId, "boss");
        onWorker(() -> TelemetryUtils.saveEvent(json));
    }

    static int count(ProcessStatus status) throws Exception {
        return onWorker(() -> {
            // RoomDatabaseUtils is initialised on each call because reset clears its database and
            // dao fields.
            RoomDatabaseUtils.init(context());
            return RoomDatabaseUtils.countByStatus(status.getValue());
        });
    }

    /**
     * Polls every 20 ms on the calling thread. The condition is checked before the deadline, so
     * one already true returns true even with a timeout of 0, and false comes only after a failed
     * check past the deadline.
     */
    static boolean waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    static NetworkInfo mobile() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
    }

    static NetworkInfo wifi() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    }

    /** Sets the active network; with announce, broadcasts the change as the system does. */
    static void setNetwork(NetworkInfo network, boolean announce) {
        ConnectivityManager manager =
                (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This only changes what the manager reports as active; without announce no receiver hears
        // of it, as in the base class setup.
        shadowOf(manager).setActiveNetworkInfo(network);
        if (announce) {
            context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling the main looper delivers the broadcast to receivers registered in the test
            // before this returns, so the next call sees the new state.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads a field declared on type itself, private ones included, with target null for a static
     * field; getDeclaredField does not find inherited fields.
     */
    static Object field(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Stops the processors' executors and clears the process-wide singletons between tests. */
    static void reset() throws Exception {
        // Lets SendEventTask/SaveEventTask runs finish; they log through the client that is cleared below.
        ThreadPoolExecutor asyncTasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitUntil(() -> asyncTasks.getActiveCount() == 0 && asyncTasks.getQueue().isEmpty(), 5000);
        // The executors are stopped before the instance fields are cleared below, since once a
        // field is null there is no way left to reach them.
        Object periodic = field(PeriodicBatchedProcessor.class, null, "instance");
        if (periodic != null) {
            stop((ExecutorService) field(PeriodicBatchedProcessor.class, periodic, "scheduler"));
        }
        Object volume = field(VolumeBatchedProcessor.class, null, "instance");
        if (volume != null) {
            stop((ExecutorService) field(VolumeBatchedProcessor.class, volume, "batchExecutor"));
            stop((ExecutorService) field(VolumeBatchedProcessor.class, volume, "retryScheduler"));
        }
        for (Class<?> processor : new Class<?>[]{ImmediateProcessor.class, QueuedProcessor.class,
                PeriodicBatchedProcessor.class, VolumeBatchedProcessor.class}) {
            // All four processors' instances are cleared whether or not the test used them.
            setStatic(processor, "instance", null);
        }
        TelemetryClientRoomDatabase database =
                (TelemetryClientRoomDatabase) field(TelemetryClientRoomDatabase.class, null, "instance");
        if (database != null) {
            // The database is closed before its singleton is dropped.
            database.close();
        }
        setStatic(TelemetryClientRoomDatabase.class, "instance", null);
        setStatic(RoomDatabaseUtils.class, "database", null);
        setStatic(RoomDatabaseUtils.class, "dao", null);
        // Retry counters and expired events live in static collections, so they would carry into
        // the next test.
        TelemetryUtils.retryCounts.clear();
        ((List<?>) field(TelemetryUtils.class, null, "expiredEvents")).clear();
        setStatic(TelemetryClient.class, "instance", null);
    }

    private static void stop(ExecutorService executor) throws InterruptedException {
        // Interrupts running tasks, drops queued ones, and waits up to 10 s for the threads to
        // end.
        executor.shutdownNow();
        executor.awaitTermination(10, TimeUnit.SECONDS);
    }
}
