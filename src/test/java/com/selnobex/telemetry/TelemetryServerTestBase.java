package com.selnobex.telemetry;

import com.selnobex.stubs.telemetry.TelemetryServerStub;

import org.junit.After;
import org.junit.Before;

import java.util.UUID;

import static com.selnobex.telemetry.TelemetryTestSupport.mobile;
import static com.selnobex.telemetry.TelemetryTestSupport.setNetwork;

/** What the telemetry tests share: a client id, the stand-in server on a mobile network, and the singletons reset after. */
public abstract class TelemetryServerTestBase {

    protected final UUID clientId = UUID.randomUUID();
    protected TelemetryServerStub server;

    @Before
    public void startServer() throws Exception {
        server = TelemetryServerStub.start();
        setNetwork(mobile(), false);
    }

    @After
    public void tearDown() throws Exception {
        TelemetryTestSupport.reset();
        server.stop();
    }
}
