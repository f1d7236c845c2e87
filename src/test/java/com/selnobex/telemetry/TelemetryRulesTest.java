/*
 * Checks the rules under the client's jobs by running its tasks directly on a worker thread
 * against the test server: which processor a mode name selects, how VolumeBatchedTask waits for a
 * threshold and splits batches, and where stored events end when the server rejects them or cannot
 * be reached. Events are stored with save, so the test controls the database contents, and row
 * counts per ProcessStatus show each event's state. Outages are set with setOutage, 0 ending them,
 * and properties can be changed on the running client between task runs.
 */
package com.selnobex.telemetry;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selnobex.stubs.telemetry.TelemetryServerStub;
import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.processor.ImmediateProcessor;
import com.selnobex.telemetry.processor.PeriodicBatchedProcessor;
import com.selnobex.telemetry.processor.QueuedProcessor;
import com.selnobex.telemetry.processor.VolumeBatchedProcessor;
import com.selnobex.telemetry.task.RetryFailedTask;
import com.selnobex.telemetry.task.VolumeBatchedTask;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.TelemetryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import static com.selnobex.telemetry.TelemetryTestSupport.context;
import static com.selnobex.telemetry.TelemetryTestSupport.count;
import static com.selnobex.telemetry.TelemetryTestSupport.event;
import static com.selnobex.telemetry.TelemetryTestSupport.field;
import static com.selnobex.telemetry.TelemetryTestSupport.mobile;
import static com.selnobex.telemetry.TelemetryTestSupport.options;
import static com.selnobex.telemetry.TelemetryTestSupport.run;
import static com.selnobex.telemetry.TelemetryTestSupport.save;
import static com.selnobex.telemetry.TelemetryTestSupport.setNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on: processor choice, batching, failure handling and retries. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryRulesTest extends TelemetryServerTestBase {

    @Test
    public void processorModeChoosesProcessorAndFallsBackToPeriodicBatched() throws Exception {
        // Each call initialises the client again and reads its private processor field; an unknown
        // name such as Bogus falls back to PeriodicBatchedProcessor.
        assertSame(ImmediateProcessor.class, processorFor("AsReceived"));
        assertSame(PeriodicBatchedProcessor.class, processorFor("Bogus"));
        assertSame(QueuedProcessor.class, processorFor("AsCapable"));
        // Mode names are matched exactly, so another case is unknown as well.
        assertSame(PeriodicBatchedProcessor.class, processorFor("asreceived"));
        assertSame(VolumeBatchedProcessor.class, processorFor("VolumeBatched"));
        assertSame(PeriodicBatchedProcessor.class, processorFor("PeriodicBatched"));

        // The fallbacks above are logged as errors to a file in the app's files directory, which
        // the test reads back.
        String log = TelemetryUtils.readFile(new File(context().getFilesDir(), "ExampleTelemetryClient.log"));
        assertTrue(log.contains("E/TelemetryClient: Unable to set ProcessorMode"));
    }

    @Test
    public void volumeBatchedTaskWaitsForThresholdAndSplitsBatches() throws Exception {
        // The helper init forces AsReceived mode and sets a batch size of two events.
        init("batched.event.size", "2");
        save(event("a", 1));
        save(event("b", 1));

        // With two stored events of one payload each, a threshold of 3 is not reached, so nothing
        // is sent and both stay unprocessed.
        run(new VolumeBatchedTask(3));
        assertEquals(0, server.requestCount());
        assertEquals(2, count(ProcessStatus.NOT_PROCESSED));

        save(event("c", 1));
        // Three events now reach the threshold and go out as batches of 2 and 1, after which all
        // are marked processed.
        run(new VolumeBatchedTask(3));
        assertEquals(2, server.received().size());
        assertEquals(2, server.received().get(0).body.path("payload").size());
        assertEquals(1, server.received().get(1).body.path("payload").size());
        assertEquals(0, count(ProcessStatus.NOT_PROCESSED));
    }

    @Test
    public void invalidBatchSizeFallsBackToDefault() throws Exception {
        // A batch size of 0 is not used: the two events, of 1 and 2 payloads, go out in one
        // request of 3 payloads, so the default size and the no-argument task's threshold both let
        // two events through together.
        init("batched.event.size", "0");
        save(event("a", 1));
        save(event("b", 2));

        run(new VolumeBatchedTask());

        assertEquals(1, server.received().size());
        assertEquals(3, server.received().get(0).body.path("payload").size());
        assertEquals(0, count(ProcessStatus.NOT_PROCESSED));
    }

    @Test
    public void rejectedBatchIsMarkedFailedAndRetriedPayloadByPayload() throws Exception {
        init();
        save(event("single", 1));
        save(event("double", 2));

        // An outage of 400 makes the server reject the batch; both stored events end up FAILED
        // rather than waiting as NOT_PROCESSED.
        server.setOutage(400);
        run(new VolumeBatchedTask());
        assertEquals(2, count(ProcessStatus.FAILED));
        assertEquals(0, count(ProcessStatus.NOT_PROCESSED));

        server.setOutage(0);
        // The retry sends each payload alone: 1 + 2 payloads give three requests of one payload
        // each. The rejected three-payload batch must not be in received(), or the per-request
        // size check would fail.
        run(new RetryFailedTask());
        List<String> actions = new ArrayList<>();
        for (TelemetryServerStub.Received received : server.received()) {
            assertEquals(1, received.body.path("payload").size());
            actions.add(received.body.path("payload").get(0).path("action").asText());
        }
        assertEquals(3, actions.size());
        assertTrue(actions.contains("single") && actions.contains("double"));
        assertEquals(0, count(ProcessStatus.FAILED));
    }

    @Test
    public void unreachableServerKeepsBatchUntilRetryLimit() throws Exception {
        // With a 503 outage and file.retry.max of 1, the first two runs keep the event unprocessed
        // for another try instead of marking it FAILED.
        init("file.retry.max", "1");
        save(event("a", 1));
        server.setOutage(503);

        run(new VolumeBatchedTask());
        run(new VolumeBatchedTask());
        assertEquals(1, count(ProcessStatus.NOT_PROCESSED));
        assertEquals(0, count(ProcessStatus.FAILED));

        // The third attempt fails too and the event is dropped: it is in neither state, three
        // requests reached the server, and its retry counter is gone.
        run(new VolumeBatchedTask());
        assertEquals(3, server.requestCount());
        assertEquals(0, count(ProcessStatus.NOT_PROCESSED));
        assertEquals(0, count(ProcessStatus.FAILED));
        assertTrue(TelemetryUtils.retryCounts.isEmpty());
    }

    @Test
    public void retryWaitsForConnectionAndGivesUpAfterMaxRetries() throws Exception {
        // Registered so that the network broadcasts sent later reach the module while
        // RetryFailedTask waits.
        context().registerReceiver(new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        init("network.retry.max", "1", "network.retry.factor", "0.1");
        save(event("a", 1));
        server.setOutage(400);
        run(new VolumeBatchedTask());
        server.setOutage(0);
        // Requests made so far, the rejected batch included, so the retry below can be checked to
        // send none.
        int requests = server.requestCount();
        setNetwork(null, true);

        // One short back-off (100 ms) without a connection: nothing is sent and the event stays.
        run(new RetryFailedTask());
        assertEquals(requests, server.requestCount());
        assertEquals(1, count(ProcessStatus.FAILED));

        // Back-offs of 1 s: the connection comes back while the task waits, and it sends.
        TelemetryClient.getInstance().getProperties()
                .setProperty("com.selnobex.telemetry.client.network.retry.max", "3");
        TelemetryClient.getInstance().getProperties()
                .setProperty("com.selnobex.telemetry.client.network.retry.factor", "1.0");
        // The task runs on its own executor rather than through run, so the test thread stays free
        // to see it still waiting and then restore the network; the 200 ms sleep falls inside the
        // first 1 s back-off.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Future<?> retry = worker.submit(new RetryFailedTask());
            Thread.sleep(200);
            assertFalse(retry.isDone());
            setNetwork(mobile(), true);
            // Waits at most 5 s for the task to finish after the connection returns; a timeout or
            // an exception inside the task fails the test.
            retry.get(5, TimeUnit.SECONDS);
        } finally {
            // shutdownNow interrupts the task if it is still running, so a failing test does not
            // leave it waiting.
            worker.shutdownNow();
        }
        assertEquals(1, server.received().size());
        assertEquals(0, count(ProcessStatus.FAILED));
    }

    private Class<?> processorFor(String mode) throws Exception {
        TelemetryClient.init(context(), clientId, "boss", options("processorMode", mode));
        return field(TelemetryClient.class, TelemetryClient.getInstance(), "processor").getClass();
    }

    /**
     * Builds prefixed options from key-value pairs, then forces processorMode AsReceived over any
     * mode passed, so the client uses ImmediateProcessor (see the first test) and the tests run
     * the batching tasks themselves.
     */
    private void init(String... keysAndValues) {
        Map<String, String> options = options(keysAndValues);
        options.put("com.selnobex.telemetry.client.processorMode", "AsReceived");
        TelemetryClient.init(context(), clientId, "boss", options);
    }
}
