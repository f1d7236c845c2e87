/*
 * Drives the started app's analytics end to end. Events from the analytics helper, the settings
 * screen and the connected device are stored by the telemetry module, sent by running its batched
 * task directly, and read back from the TelemetryServerStub's received requests. payloads()
 * flattens every request's payload array in arrival order, so each test takes a count as its
 * baseline and looks only at what follows it. The device tests start DeviceStandIn over a
 * temporary folder and connect the device state model that the analytics helper itself holds.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static com.selnobex.eagle_eye.app.domain.operation.FileTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.TelemetryResponse;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsScreens;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.telemetry.TelemetryServerStub;
import com.selnobex.telemetry.task.VolumeBatchedTask;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.subjects.PublishSubject;

/**
 * The app's analytics from its start: screens, touches and file operations become telemetry
 * events that reach the telemetry stand-in, and nothing is sent while the setting is off (the
 * settings screen's switch). The telemetry module sends its stored events every five minutes; the
 * test runs that send itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class AnalyticsHelperTest {

    /**
     * Shared by all tests of the class and kept running between them, so its received list only
     * grows; tests compare against counts taken earlier.
     */
    private static TelemetryServerStub server;

    /** Started before the app, whose telemetry client reads the server's address when it starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TelemetryServerStub.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void screensClicksAndOperationsReachTheTelemetryServerOnlyWhileTheSettingIsOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports an active, connected Wi-Fi network; the broadcast then tells
        // listeners that connectivity changed.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        AnalyticsHelper analytics = ComponentHolder.getAppComponent().getAnalyticsHelper();

        // Switched off on the settings screen; what the app sent until then goes first
        switchTelemetryOnSettings();
        // Sends what was stored before and during the switch, so the baseline below already
        // includes it.
        sendStored();
        int whileOff = payloads().size();

        analytics.onScreenOpened(ScreenName.values()[0]);
        sendStored();
        // An opened screen stored while the setting is off adds nothing after a send.
        assertEquals(whileOff, payloads().size());

        // Switched on again, and what the settings screen sent goes first
        switchTelemetryOnSettings();
        sendStored();
        int before = payloads().size();
        analytics.onScreenOpened(ScreenName.values()[0]);
        analytics.trackClick(UiElement.values()[1]);
        analytics.sendOperation(FileAction.values()[0], OperationStatus2.values()[0]);
        // Each pass sends before it counts, so events that reach the store after an earlier pass
        // still go out; the loop ends once three new payloads are in.
        waitUntil(() -> {
            sendStored();
            return payloads().size() >= before + 3;
        });
        List<JsonNode> sent = payloads().subList(before, payloads().size());
        // Exactly three: no other event may have been sent alongside them.
        assertEquals(3, sent.size());
        // Events are found by activity id, not by position, since their order within the payloads
        // is not checked.
        JsonNode screen = find(sent, 8);
        assertEquals(ScreenName.values()[0].getLabel(), screen.path("view_id").asText());
        assertEquals(UiElement.values()[1].getLabel(), find(sent, 10).path("widget_name").asText());
        assertEquals(FileAction.values()[0].getLabel(), find(sent, 14).path("operation_name").asText());
        // The screen event and the operation event must carry the same session id.
        assertEquals(screen.path("session_id"), find(sent, 14).path("session_id"));
    }

    @Test
    public void theTelemetryTheDeviceKeptReachesTheTelemetryServerWhenItConnects() throws Exception {
        networkUp();
        HummingBirdDeviceStateModel device = deviceState();
        int port = startDevice();
        try {
            // The device's clock was set a day ahead before the app connects: the device keeps a date change event
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/v1/system/date").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(("{\"date\":\"" + Instant.now().plus(Duration.ofDays(1)) + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
            // The device must accept the new date, or it keeps no date change event to send.
            assertEquals(200, connection.getResponseCode());
            // Flushes earlier events so the baseline count excludes them.
            sendStored();
            int before = payloads().size();

            device.fakeConnect("127.0.0.1:" + port);
            // Waits for a payload with activity id 21 after the baseline, sent once the app
            // connects and collects the telemetry the device kept.
            awaitSent(before, 21);
        } finally {
            // Runs even when a check fails, so a failed test still disconnects the model and stops
            // DeviceStandIn.
            device.disconnect();
            DeviceStandIn.stop();
        }
    }

    @Test
    public void theDeviceInfoEventReportsTheDevicesLocale() throws Exception {
        networkUp();
        HummingBirdDeviceStateModel device = deviceState();
        int port = startDevice();
        try {
            device.fakeConnect("127.0.0.1:" + port);
            // The device info must be loaded first, since the check below compares against its
            // locale.
            waitUntil(() -> device.getDeviceInfo() != null);
            sendStored();
            int before = payloads().size();

            // A device telemetry report that carries a device info event
            TelemetryResponse report = new Gson().fromJson("{\"deviceId\":\"HB1\",\"deviceInfoEvent\":{\"deviceLanguage\":\"de\"},"
                    + "\"startIngestEvents\":[],\"startIngestVolumeEvents\":[],\"finishedIngestEvents\":[],"
                    + "\"completedVolumeIngestEvents\":[],\"failedVolumeIngestEvents\":[],\"cancelledVolumeIngestEvents\":[],"
                    + "\"formatEvents\":[],\"formatFinishedEvents\":[],\"dateChangedEvents\":[],\"logTooBigEvents\":[]}",
                    TelemetryResponse.class);
            // Reaches the manager's private telemetry subject by reflection and pushes the report
            // into it, as if the device had sent it.
            @SuppressWarnings("unchecked")
            PublishSubject<TelemetryResponse> telemetry = (PublishSubject<TelemetryResponse>)
                    field(field(device, "hummingbirdDeviceManager"), "telemetrySubject");
            telemetry.onNext(report);
            JsonNode deviceInfo = awaitSent(before, 2);
            // The language comes from the report; the locale comes from the device info loaded at
            // connect.
            assertEquals("de", deviceInfo.path("device_language").asText());
            assertEquals(device.getDeviceInfo().getLocale(), deviceInfo.path("device_locale").asText());
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }

    /** The device state the analytics helper reads. */
    private static HummingBirdDeviceStateModel deviceState() throws Exception {
        // Read by reflection from the analytics helper, so the tests connect the very model whose
        // state the helper reports.
        return (HummingBirdDeviceStateModel) field(ComponentHolder.getAppComponent().getAnalyticsHelper(), "deviceState");
    }

    /** The device stand-in over a new folder with an empty storage; answers its port. */
    private static int startDevice() throws Exception {
        // Each call makes a new temporary folder; an empty internal folder is the only storage the
        // device gets.
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        return DeviceStandIn.start(root);
    }

    /** Sends what the module stored until an event of the activity follows the first {@code before} payloads; answers it. */
    private JsonNode awaitSent(int before, int activityId) throws Exception {
        // Looks only past the baseline, and sends again on each pass until a matching payload
        // arrives.
        waitUntil(() -> {
            sendStored();
            return payloads().subList(before, payloads().size()).stream()
                    .anyMatch(payload -> payload.path("activity_id").asInt() == activityId);
        });
        // Returns the first matching payload after the baseline.
        return find(payloads().subList(before, payloads().size()), activityId);
    }

    /** A Wi-Fi network, over which the telemetry module sends. */
    private static void networkUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static JsonNode find(List<JsonNode> sent, int activityId) {
        for (JsonNode payload : sent) {
            if (payload.path("activity_id").asInt() == activityId) {
                return payload;
            }
        }
        // The message lists every payload searched, which shows what was sent instead.
        throw new AssertionError("No event " + activityId + " in " + sent);
    }

    /** The settings list's telemetry switch flipped and the warning it shows confirmed, as a user does. */
    private static void switchTelemetryOnSettings() throws Exception {
        // Builds and sets up the settings activity from its own intent, as the app opens it.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        // The fragment, and later the dialog, appear only after queued work runs, so each is
        // awaited before it is clicked.
        waitUntil(() -> SettingsScreens.find(screen.get(), SettingsFragment.class) != null);
        SettingsScreens.find(screen.get(), SettingsFragment.class).getView().findViewById(R.id.settings_send_telemetry)
                .findViewById(R.id.settings_item_switch).performClick();
        waitUntil(() -> SettingsScreens.find(screen.get(), AlertFragmentDialog.class) != null);
        // Confirms the warning that the switch click brings up.
        SettingsScreens.find(screen.get(), AlertFragmentDialog.class).getDialog().findViewById(R.id.alert_positive).performClick();
        // Runs the main looper's queued work so the confirmed change takes effect before the
        // activity closes.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is torn down on each call, so calls do not leave screens open; the looper
        // runs again for the queued teardown work.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One run of the telemetry module's periodic send, off the main thread as its scheduler runs it. */
    private static void sendStored() throws Exception {
        // A new single thread for each run, stopped in the finally block, so no worker outlives
        // the call.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // Waits up to 20 seconds; a failure in the task surfaces as an ExecutionException and
            // a slow run as a TimeoutException, and either fails the test.
            worker.submit(new VolumeBatchedTask()).get(20, TimeUnit.SECONDS);
        } finally {
            worker.shutdownNow();
        }
    }

    private List<JsonNode> payloads() {
        List<JsonNode> payloads = new ArrayList<>();
        // Every request the server received, in order; a body without a payload array adds
        // nothing, since path returns a missing node.
        for (TelemetryServerStub.Received received : server.received()) {
            received.body.path("payload").forEach(payloads::add);
        }
        return payloads;
    }
}
