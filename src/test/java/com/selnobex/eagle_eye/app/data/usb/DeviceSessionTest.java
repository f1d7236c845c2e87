package com.selnobex.eagle_eye.app.data.usb;

import com.selnobex.eagle_eye.app.StartedApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.selnobex.eagle_eye.app.data.network.request.DeviceNameRequest;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device session in IP mode, against the device stand-in on 127.0.0.1: the typed address is
 * normalised and handed to the control API, which passes the version and date checks, loads
 * features, device info, name and volumes, and follows the long-poll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceSessionTest {


    private File root;
    private HummingBirdDeviceStateModel model;

    @Before
    public void startDevice() throws Exception {
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        int port = DeviceStandIn.start(root);

        // The app's own graph gives the receiver the session model it works with.
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        model = receiver.deviceState;
        model.fakeConnect("127.0.0.1:" + port);
    }

    @After
    public void stopDevice() {
        model.disconnect();
        DeviceStandIn.stop();
    }

    @Test
    public void ipModeSessionLoadsTheDeviceAndFollowsItsEvents() throws Exception {
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
        waitUntil(() -> root.getName().equals(model.getDeviceName()) && hasSource("usb1"));
        assertEquals(OpenableSource.Type.HUMMINGBIRD, model.getDefaultSourceForOpening().getType());

        // A drive plugged into the device reaches the app through the long-poll
        new File(root, "external/usb2").mkdirs();
        waitUntil(() -> hasSource("usb2"));

        model.updateDeviceName(new DeviceNameRequest("Field kit"));
        waitUntil(() -> "Field kit".equals(model.getDeviceName()));

        // The device's key-value store keeps what the app saves
        model.markShowNoAskAgainForClone("drive-7");
        waitUntil(() -> model.loadDrivesRejectedForClone().toBlocking().first().contains("drive-7"));

        // The diagnostic bundle is fetched and saved with the app's logs
        File log = model.getLogs().toBlocking().first();
        assertTrue(log.length() > 0);

        // An ejected drive leaves the device's list
        model.ejectDevice(source("usb2"));
        waitUntil(() -> !hasSource("usb2") && hasSource("usb1"));
    }

    private boolean hasSource(String name) {
        return source(name) != null;
    }

    private FileSource source(String name) {
        for (FileSource source : model.getFileSources()) {
            if (name.equals(source.getFriendlyName())) {
                return source;
            }
        }
        return null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
