/*
 * Drives the telemetry client end to end: each test initialises TelemetryClient with prefixed
 * options, hands it events through process, and checks what the test server received and what
 * remains in the event database. The base class starts the server on a mobile network and resets
 * the singletons after each test, so each test begins with a fresh client. Tests that wait on
 * background sending poll with waitUntil or awaitReceived rather than sleeping a fixed time.
 */
package com.selnobex.telemetry;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selnobex.stubs.telemetry.TelemetryServerStub;
import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.TelemetryDefaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selnobex.telemetry.TelemetryTestSupport.context;
import static com.selnobex.telemetry.TelemetryTestSupport.count;
import static com.selnobex.telemetry.TelemetryTestSupport.event;
import static com.selnobex.telemetry.TelemetryTestSupport.options;
import static com.selnobex.telemetry.TelemetryTestSupport.setNetwork;
import static com.selnobex.telemetry.TelemetryTestSupport.waitUntil;
import static com.selnobex.telemetry.TelemetryTestSupport.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The module's jobs, driven through TelemetryClient as AnalyticsHelper drives it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest extends TelemetryServerTestBase {

    @Test
    public void asReceivedEventIsPostedAtOnce() throws Exception {
        TelemetryClient.init(context(), clientId, "boss",
                options("environment", "PRODUCTION", "processorMode", "AsReceived"));

        // The mobile network set by the base class allows sending here, and the test expects
        // process to answer 0 for the event.
        assertEquals(0, TelemetryClient.getInstance().process(event("screen_opened", 1)));

        // Sending happens off the test thread, so the test waits up to 5 s for the one request
        // before reading it.
        assertTrue(server.awaitReceived(1, 5000));
        TelemetryServerStub.Received received = server.received().get(0);
        assertEquals("boss", received.type);
        assertEquals(TelemetryDefaults.userAgent, received.userAgent);
        assertEquals(clientId.toString(), received.body.path("header").path("client_id").asText());
        assertEquals("boss", received.body.path("header").path("request_type").asText());
        assertEquals("screen_opened", received.body.path("payload").get(0).path("action").asText());
    }

    @Test
    public void defaultModeStoresEventsAndSendsThemPeriodically() throws Exception {
        // The app passes only the environment; the interval is shortened so the periodic run comes soon.
        TelemetryClient.init(context(), clientId, "boss",
                options("environment", "PRODUCTION", "periodic.interval.milliseconds", "100"));

        assertEquals(0, TelemetryClient.getInstance().process(event("file_copied", 1)));
        assertEquals(0, TelemetryClient.getInstance().process(event("file_deleted", 2)));

        // The two events carry 1 and 2 payloads, so 3 payloads in total, whether in one request or
        // several, mean the periodic run sent both.
        assertTrue(waitUntil(() -> payloadsReceived() == 3, 5000));
        assertTrue(waitUntil(() -> {
            try {
                // count throws when the database work fails or times out; answering false keeps
                // waitUntil polling until no row is left unprocessed or 5 s pass.
                return count(ProcessStatus.NOT_PROCESSED) == 0;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
    }

    @Test
    public void registeredReceiverHoldsSendingUntilWifiWhenCellularIsOff() throws Exception {
        // The receiver is registered for the connectivity action so that the broadcasts setNetwork
        // sends reach it.
        context().registerReceiver(new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        TelemetryClient.init(context(), clientId, "boss",
                options("processorMode", "AsReceived", "sendOverCellular", "false"));
        TelemetryEvent event = event("screen_opened", 1);

        // The base class left a mobile network active, and with sendOverCellular false the test
        // expects 1 and no request.
        assertEquals(1, TelemetryClient.getInstance().process(event));

        setNetwork(wifi(), true);
        // Once Wi-Fi is announced, the same event object is processed again and now reaches the
        // server.
        assertEquals(0, TelemetryClient.getInstance().process(event));
        assertTrue(server.awaitReceived(1, 5000));

        setNetwork(null, true);
        // With no active network process answers 1 again, and the server still holds only the
        // Wi-Fi request.
        assertEquals(1, TelemetryClient.getInstance().process(event));
        assertEquals(1, server.requestCount());
    }

    /**
     * Sums the payload array sizes over every received request; a body without a payload field
     * adds 0, since Jackson's path gives a missing node of size 0.
     */
    private int payloadsReceived() {
        int payloads = 0;
        for (TelemetryServerStub.Received received : server.received()) {
            payloads += received.body.path("payload").size();
        }
        return payloads;
    }
}
