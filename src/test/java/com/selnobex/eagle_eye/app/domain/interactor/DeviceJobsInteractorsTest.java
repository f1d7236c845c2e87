/*
 * Runs the device interactors from the started app against DeviceStandIn over a temporary folder
 * holding an internal folder and one card, sdcard1, with a single image. Before each test, connect
 * starts the device and connects the app's device state model, then waits for the INITIATED state;
 * disconnect undoes both afterwards. The tests start jobs through the ApiHolder and read the
 * results through the history interactor, the notifications manager, the licence interactor and
 * the error interactor, all taken from AppGraph. offer and latest read the model's active ingest
 * states and the newest-first history.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.request.IngestStartRequest;
import com.selnobex.eagle_eye.app.data.network.request.JobStartRequest;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareInfoDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The interactors that work on the connected device, from the app's start against the device
 * stand-in in IP mode: job offers and job history, licences and alerts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceJobsInteractorsTest {

    private File root;
    private int port;
    private HummingBirdDeviceStateModel model;

    @Before
    public void connect() throws Exception {
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        File card = new File(root, "external/sdcard1/DCIM");
        card.mkdirs();
        Files.write(new File(card, "IMG_0001.JPG").toPath(), new byte[2048]);
        DeviceStandIn.setLongPollTimeout(1000);
        port = DeviceStandIn.start(root);
        model = AppGraph.get(HummingBirdDeviceStateModel.class);
        model.fakeConnect("127.0.0.1:" + port);
        // Waits for INITIATED, checking the connection state for null first because it is unset
        // until the connection starts.
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
    }

    @After
    public void disconnect() {
        // Runs after every test, failed ones too, so each test connects to a fresh DeviceStandIn
        // over its own folder.
        model.disconnect();
        DeviceStandIn.stop();
    }

    @Test
    public void aCardInsertedIntoTheDeviceIsOfferedForIngestAndItsJobsReachTheSortedHistory() throws Exception {
        // The card gets an ingest offer (no USB drive big enough for a clone)
        waitUntil(() -> offer("sdcard1") != null);
        assertEquals(JobState.Type.INGEST, offer("sdcard1").getJobType());
        assertEquals(OpenableSource.Type.SD, offer("sdcard1").getDeviceType());

        // A full ingest, then an incremental one; the history and the notification list have both
        ApiHolder api = AppGraph.get(ApiHolder.class);
        // The job is started for the device id taken from the offer.
        String deviceId = offer("sdcard1").getDeviceId();
        HbJobHistoryInteractor history = AppGraph.get(HbJobHistoryInteractor.class);
        NotificationsManager notifications = AppGraph.get(NotificationsManager.class);
        // A full ingest first, then an incremental one; each waits for its own entry before the
        // next starts.
        for (Boolean incremental : Arrays.asList(false, true)) {
            // The count taken before each start lets the wait see exactly one new entry.
            int before = latest(history).size();
            api.startJob(new JobStartRequest(JobType.INGEST, deviceId, Collections.emptyList(), incremental,
                    Collections.emptyList())).toBlocking().first();
            waitUntil(() -> latest(history).size() == before + 1
                    && latest(history).get(0).getStatus() == HistoryItem.Status.SUCCESS);
            // Keeps the two jobs over a second apart so their dates differ and the isAfter check
            // below holds.
            Thread.sleep(1100);
        }
        List<HistoryItem> items = latest(history);
        // LATEST puts the incremental ingest first; EARLIEST must then start with the full
        // ingest's date.
        assertTrue(items.get(0).getDateTime().isAfter(items.get(1).getDateTime()));
        List<HistoryItem> earliest =
                history.getHistory(HbJobHistoryInteractor.SortOrder.EARLIEST).toBlocking().first();
        assertEquals(items.get(1).getDateTime(), earliest.get(0).getDateTime());

        // Both ingests reach the notification list too.
        waitUntil(() -> notifications.observeHistory().toBlocking().first().size() == 2);
        notifications.setFilters(Collections.singletonList(HistoryItem.Type.CLONE),
                Arrays.asList(HistoryItem.Status.values()));
        // With only CLONE admitted and all statuses allowed, the two ingest entries are filtered
        // out.
        assertTrue(notifications.observeHistory().toBlocking().first().isEmpty());
        // Restores the default filters once the check is done.
        notifications.resetFilters();

        // The card taken out: its offer goes
        Files.walk(new File(root, "external/sdcard1").toPath()).sorted(Collections.reverseOrder())
                .forEach(p -> p.toFile().delete());
        waitUntil(() -> offer("sdcard1") == null);
    }

    @Test
    public void withoutTheJobApiAnIngestReachesTheHistoryOnce() throws Exception {
        try {
            // A device without the job capability, connected anew: its ingests are listed by /api/v1/ingest
            DeviceStandIn.setJobCapability(false);
            model.disconnect();
            model.fakeConnect("127.0.0.1:" + port);
            waitUntil(() -> offer("sdcard1") != null);
            JobState card = offer("sdcard1");
            HbJobHistoryInteractor history = AppGraph.get(HbJobHistoryInteractor.class);
            // Starts the ingest through the session API, with the card's id, name and type.
            AppGraph.get(ApiHolder.class).startIngestSession(new IngestStartRequest(
                    JobFileOperation.Companion.createIngestOperation(card.getDeviceId(), card.getDeviceName(),
                            card.getDeviceType(), false),
                    Collections.emptyList(), false)).toBlocking().first();
            waitUntil(() -> !latest(history).isEmpty());
            // Waits two more seconds after the first entry, so a duplicate, if one were made,
            // would already show in the count.
            long settled = System.currentTimeMillis() + 2000;
            waitUntil(() -> System.currentTimeMillis() > settled);
            assertEquals(1, latest(history).size());
            // Without the job API the entry is of type COPY.
            assertEquals(HistoryItem.Type.COPY, latest(history).get(0).getType());
        } finally {
            // Restores the job capability, also when a check fails, so later connections offer
            // jobs again.
            DeviceStandIn.setJobCapability(true);
        }
    }

    @Test
    public void licencesOfTheDeviceAndTheAppAndTheDevicesErrorsAsAlerts() throws Exception {
        LicenseInteractor licenses = AppGraph.get(LicenseInteractor.class);
        // The device licence is loaded after the connection, so the test waits for it.
        waitUntil(() -> licenses.getHummingBirdLicense() != null);
        ExplorerItem device = licenses.getHummingBirdLicense();
        assertTrue(licenses.isLicenseItem(device));
        // Its path is the current domain followed by /api/licenses.
        assertEquals(model.getCurrentDomain() + "/api/licenses", device.getFileEntity().getFullPath().toString());
        try (InputStream in = licenses.getLocalLicense().getFileEntity().getContentInputStream()) {
            // The bundled licence text is read in full and searched for the word.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Redistribution"));
        }

        // An update start the device refuses (no package where the app says) becomes an alert
        ErrorInteractor errors = AppGraph.get(ErrorInteractor.class);
        // Points the firmware info at a package that the device's empty internal folder does not
        // hold, so the device refuses the upgrade start.
        AppGraph.get(StoreManager.class).saveFirmwareInfo(new FirmwareInfoDto("00", "/dav/internal/.fw.bin", "9"));
        // The stored info must be in place before startUpgrade runs.
        AppGraph.waitForStoredFirmwareInfo();
        model.startUpgrade();
        waitUntil(() -> errors.getErrors().stream()
                .anyMatch(e -> e.getCode() == ApiErrorDto.Type.UPDATE_CAPSULE_NOT_FOUND.getCodeNumber()));
    }

    private JobState offer(String name) {
        // Linear search by device name; returns null when no active ingest state has that name.
        for (JobState state : model.getCurrentActiveIngestStates()) {
            if (name.equals(state.getDeviceName())) {
                return state;
            }
        }
        return null;
    }

    private static List<HistoryItem> latest(HbJobHistoryInteractor history) {
        AtomicReference<List<HistoryItem>> items = new AtomicReference<>();
        // The list is read only if the first history item arrives during subscribe; otherwise the
        // result is null.
        history.getHistory(HbJobHistoryInteractor.SortOrder.LATEST).first().subscribe(items::set);
        return items.get();
    }
}
