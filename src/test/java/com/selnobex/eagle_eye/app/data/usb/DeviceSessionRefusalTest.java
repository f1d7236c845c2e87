package com.selnobex.eagle_eye.app.data.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A device that refuses the phone's date takes the incorrect-date path, and one without the API
 * version the app speaks the incorrect-version path; neither session loads the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceSessionRefusalTest {

    private HummingBirdDeviceStateModel model;

    @After
    public void stopDevice() {
        model.disconnect();
        DeviceStandIn.stop();
        DeviceStandIn.refuseDatesBefore(null);
        DeviceStandIn.setApiVersions("v1");
    }

    @Test
    public void refusedDateAndUnknownVersionStopTheSession() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        // Dates are refused until a year from now, so the phone's current date is refused.
        DeviceStandIn.refuseDatesBefore(Instant.now().plus(Duration.ofDays(365)));
        String address = "127.0.0.1:" + DeviceStandIn.start(root);
        model = deviceState();

        model.fakeConnect(address);
        // Only the state is awaited; the source check below then shows that the refused session
        // added no device source.
        waitUntil(() -> state() == HbConnectionStateDto.State.WRONG_API_DATE);
        assertTrue(noDeviceSource());

        // The user confirms the incorrect-date dialog, which disconnects; a device of another API
        // version is then not taken either
        model.disconnect();
        DeviceStandIn.refuseDatesBefore(null);
        DeviceStandIn.setApiVersions("v2");
        model.fakeConnect(address);
        waitUntil(() -> state() == HbConnectionStateDto.State.WRONG_API_VERSION);
        assertTrue(noDeviceSource());
        assertEquals(HbConnectionStateDto.State.WRONG_API_VERSION, state());
    }

    private HbConnectionStateDto.State state() {
        // Before the first state update the connection state may be null, so the null check keeps
        // polling from failing.
        return model.getConnectionState() == null ? null : model.getConnectionState().getState();
    }

    private boolean noDeviceSource() {
        // Any source that is not LOCAL means the device was loaded.
        return model.getFileSources().stream().noneMatch(s -> s.getType() != OpenableSource.Type.LOCAL);
    }

    private static HummingBirdDeviceStateModel deviceState() {
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        return receiver.deviceState;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls for up to 60 seconds, idling the main looper each round so queued callbacks run,
        // and asserts the condition one last time.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
