package com.selnobex.eagle_eye.app.data.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Formatting the device's storage and shutting the device down, in a session over IP mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceMaintenanceTest {

    private File root;
    private int port;
    private HummingBirdDeviceStateModel model;

    @Before
    public void connect() throws Exception {
        // The "internal" folder under a new temporary directory acts as the device's storage.
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        port = DeviceStandIn.start(root);
        // The receiver serves only as an injection target, to reach the model held by the app
        // component.
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        model = receiver.deviceState;
        model.fakeConnect("127.0.0.1:" + port);
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
    }

    @After
    public void disconnect() {
        model.disconnect();
        DeviceStandIn.stop();
    }

    @Test
    public void formatEmptiesTheDeviceStorage() throws Exception {
        File old = new File(root, "internal/old.txt");
        Files.write(old.toPath(), "old".getBytes());

        // Format answers 202 right away. Removing the old file and creating the Backups folder
        // happen afterwards, so the test polls for both.
        assertEquals(202, model.format().toBlocking().first().code());
        waitUntil(() -> !old.exists() && new File(root, "internal/Backups").isDirectory());
    }

    @Test
    public void shutdownTurnsTheDeviceOffAndLetsItBeUnplugged() throws Exception {
        assertFalse(model.isSafeToDisconnect());

        model.shutdown();
        assertTrue(model.isSafeToDisconnect());
        waitUntil(() -> !answers());
    }

    private boolean answers() {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Polls for up to 20 seconds. Each round idles the Robolectric main looper so queued callbacks
     * run, then sleeps 20 ms. The final assert fails if time runs out with the condition still
     * false.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
