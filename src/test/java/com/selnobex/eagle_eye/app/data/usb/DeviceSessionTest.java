package com.selnobex.eagle_eye.app.data.usb;

import com.selnobex.eagle_eye.app.StartedApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.network.request.DeviceNameRequest;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device session in IP mode, against the device stand-in on 127.0.0.1: the typed address is
 * normalised and handed to the control API, which passes the version and date checks, loads
 * features, device info, name and volumes, and follows the long-poll (volumes, job offers, ingest events).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceSessionTest {


    private File root;
    private int port;
    private AppPreferences preferences;
    private HummingBirdDeviceStateModel model;

    @Before
    public void startDevice() throws Exception {
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        // A device with incremental copies and cloning off: the app takes its flags over its own defaults (on)
        DeviceStandIn.setFeatures(false, false);
        int port = DeviceStandIn.start(root);

        // The app's own graph gives the receiver the session model it works with.
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        model = receiver.deviceState;
        preferences = new AppPreferences(RuntimeEnvironment.getApplication(), new Gson());
        this.port = port;
        model.fakeConnect("127.0.0.1:" + port);
    }

    @After
    public void stopDevice() {
        model.disconnect();
        DeviceStandIn.stop();
        DeviceStandIn.setFeatures(true, true);
    }

    @Test
    public void ipModeSessionLoadsTheDeviceAndFollowsItsEvents() throws Exception {
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
        waitUntil(() -> root.getName().equals(model.getDeviceName()) && hasSource("usb1"));
        assertEquals(OpenableSource.Type.HUMMINGBIRD, model.getDefaultSourceForOpening().getType());
        // The phone's date was set on the device; features and capabilities were stored
        assertFalse(model.getDeviceInfo().isIncorrectDate());
        assertFalse(preferences.isIncrementalFeatureEnabled() || preferences.isBackupFeatureEnabled());
        assertTrue(preferences.isJobFeatureEnabled());

        // A card put into the device reaches the app through the long-poll
        new File(root, "external/card2").mkdirs();
        waitUntil(() -> hasSource("card2"));
        waitUntil(() -> hasJobOffer(source("card2")));

        // A job running on the device reaches the app as ingest events
        List<Void> ingestEvents = new CopyOnWriteArrayList<>();
        model.subscribeToIngestEvents().subscribe(ingestEvents::add);
        int before = ingestEvents.size();
        post("/api/v1/job/start", "{\"type\":\"ingest\",\"deviceId\":\"" + source("usb1").getDeviceId() + "\"}");
        waitUntil(() -> ingestEvents.size() > before);

        model.updateDeviceName(new DeviceNameRequest("Field kit"));
        waitUntil(() -> "Field kit".equals(model.getDeviceName()));

        // The device's key-value store keeps what the app saves
        model.markShowNoAskAgainForClone("drive-7");
        waitUntil(() -> model.loadDrivesRejectedForClone().toBlocking().first().contains("drive-7"));

        // The diagnostic bundle is fetched and saved with the app's logs
        File log = model.getLogs().toBlocking().first();
        assertTrue(log.length() > 0);

        // An ejected card leaves the device's list
        FileSource card2 = source("card2");
        model.ejectDevice(card2);
        waitUntil(() -> !hasSource("card2") && hasSource("usb1") && !hasJobOffer(card2));
    }

    private boolean hasJobOffer(FileSource source) {
        for (JobState state : model.getCurrentActiveIngestStates()) {
            if (source.getDeviceId().equals(state.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(201, connection.getResponseCode());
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
