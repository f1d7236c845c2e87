package com.selnobex.eagle_eye.app.domain.interactor;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The clone offer for a USB drive put into the device stand-in, from the app's start in IP mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class JobOfferInteractorTest {

    /**
     * Kept in a field so the teardown can disconnect it.
     */
    private HummingBirdDeviceStateModel model;

    @After
    public void disconnect() {
        model.disconnect();
        DeviceStandIn.stop();
        // Undoes the size given to "usb2" in the test.
        DeviceStandIn.setDriveSize("usb2", -1, 0);
    }

    @Test
    public void aUsbDriveWithRoomForTheDevicesStorageIsOfferedTheCloneAndASmallOneNothing() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        int port = DeviceStandIn.start(root);
        model = AppGraph.get(HummingBirdDeviceStateModel.class);
        // Connects by address and port, not over USB.
        model.fakeConnect("127.0.0.1:" + port);
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);

        // Two drives: one no bigger than the device's disk, one 100 GiB and more above it
        DeviceStandIn.setDriveSize("usb2", 1L << 50, 0);
        new File(root, "external/usb1").mkdirs();
        new File(root, "external/usb2").mkdirs();
        // The offer arrives asynchronously, so the test polls until it appears.
        waitUntil(() -> offer("usb2") != null);
        assertEquals(JobState.Type.CLONE, offer("usb2").getJobType());
        assertEquals(OpenableSource.Type.USB, offer("usb2").getDeviceType());
        // Weighed in the same pass: the small one, a clone target, is offered nothing
        assertNull(offer("usb1"));
    }

    /**
     * Searches the model's current active ingest states for a device name, and returns null when
     * there is none.
     */
    private JobState offer(String name) {
        for (JobState state : model.getCurrentActiveIngestStates()) {
            if (name.equals(state.getDeviceName())) {
                return state;
            }
        }
        return null;
    }
}
