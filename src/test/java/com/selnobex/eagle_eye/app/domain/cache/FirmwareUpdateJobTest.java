/*
 * Drives the firmware update end to end in one process. The class-level hooks start the update
 * servers with firmware hb_1.2.0 on offer, and the first test connects the app's device model to a
 * local device reporting hb_1.0.0, then follows FirmwareUpgradeManager from the offer through
 * download, upload onto the device and installation. The manager's events and operations are
 * collected into lists that the test polls with waitUntil, so each step's assertions run only
 * after the matching event has arrived. The second test checks the progress dialog alone, feeding
 * statuses straight to a plain screen.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.PlainScreen;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeProgressDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The device's firmware update, from the app's start against the
 * firmware and app-update server stand-ins (started before the app, which reads their addresses
 * when it builds its graph). Robolectric's DownloadManager fetches nothing, so the tests fetch the
 * requested URL into the requested file and report the download done, as the platform would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class FirmwareUpdateJobTest {

    /**
     * Static and run once, so both tests share one set of servers for the whole class.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        CacheStandIns.startUpdateServers();
    }

    /**
     * Stops the servers only after both tests, matching the single start above.
     */
    @AfterClass
    public static void stopServers() {
        ServerStandIns.stopAll();
    }

    @Test
    public void aNewerFirmwareIsFoundDownloadedUploadedToTheDeviceAndInstalled() throws Exception {
        // The device serves files from root; internal is the folder where the uploaded firmware
        // must appear, as checked below.
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        // A device of the "hb" line at 1.0.0
        DeviceStandIn.setUpdateId("hb_1.0.0");
        // start returns the port the device listens on, which the connection below dials on the
        // loopback address.
        int port = DeviceStandIn.start(root);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        // FileOperationServiceRunner starts this service on each change of the operation list
        ServiceController<MainFileOperationService> service =
                Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);
        // Whatever fails, the finally block destroys the service, disconnects and stops the
        // device, and resets the update id so a later device reports none.
        try {
            device.fakeConnect("127.0.0.1:" + port);
            // Waits for the connection to reach INITIATED, the device info to be read and at least
            // one file source to be known before any upgrade request.
            waitUntil(() -> device.getConnectionState() != null && device.getDeviceInfo() != null
                    && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED
                    && !device.getFileSources().isEmpty());

            // The subscriptions come before requestUpgrade so every event and operation from the
            // start is recorded for the waits below.
            FirmwareUpgradeManager manager = AppGraph.get(FirmwareUpgradeManager.class);
            List<FirmwareUpgradeManager.UpgradeStatus2> events = new ArrayList<>();
            manager.observeEvents().subscribe(event -> events.add(event.getStatus()));
            List<FileOperation> operations = new ArrayList<>();
            manager.observeOperations().subscribe(operations::add);
            // The explorer's operation model runs what the manager hands on
            ComponentHolder.getUiComponent().fileOperationsModel();

            // The user asks: the update is offered
            manager.requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
            // hb_1.2.0 on the server is newer than the device's hb_1.0.0, so the manager reports
            // AVAILABLE with version 1.2.0.
            waitUntil(() -> events.contains(FirmwareUpgradeManager.UpgradeStatus2.AVAILABLE));
            assertEquals(FirmwareUpgradeManager.UpgradeState.AVAILABLE, manager.getState());
            assertEquals("1.2.0", manager.getVersion2());

            // The user agrees (BasePresenter.checkFirmwareUpdate): downloaded, checked, moved onto the device
            AppGraph.get(AppPreferences.class).setUpgradeUserAgreed(true);
            // The background upgrade requests a download; completeDownload fetches and finishes
            // it, and without that call the wait for READY would run out.
            manager.startBackgroundUpgrade(FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
            AppGraph.completeDownload();
            waitUntil(() -> events.contains(FirmwareUpgradeManager.UpgradeStatus2.READY));
            // The upload is the first MOVE among the collected operations; get() throws if the
            // manager handed on none.
            FileOperation upload = operations.stream()
                    .filter(op -> op.getOperationType() == FileOperation.Type.MOVE).findFirst().get();
            assertTrue(manager.isFirmwareOperation(upload));
            assertEquals(FileOperation.State.DONE, upload.getState());
            assertEquals(FirmwareUpgradeManager.UpgradeState.READY, manager.getState());
            // Exactly one file ending in hb_1.2.0.bin in the device's internal folder, holding the
            // server's bytes, shows the move landed intact.
            File[] onDevice = new File(root, "internal").listFiles((dir, name) -> name.endsWith("hb_1.2.0.bin"));
            assertEquals(1, onDevice.length);
            assertEquals("firmware 1.2.0", new String(Files.readAllBytes(onDevice[0].toPath())));

            // Install now (BasePresenter.onFwUpdateReady): the device starts it, the app follows it to the end
            List<UpgradeStatus.UpgradeState> status = new ArrayList<>();
            // Subscribed before startUpgrade so every state the device reports is recorded.
            device.observeFirmwareUpgradeStatus().subscribe(s -> status.add(s.getState()));
            AppGraph.waitForStoredFirmwareInfo();
            device.startUpgrade();
            waitUntil(() -> status.contains(UpgradeStatus.UpgradeState.DONE));
            // Checks the order: the progress state was seen before DONE.
            assertTrue(status.indexOf(UpgradeStatus.UpgradeState.IN_PROGRESS) < status.indexOf(UpgradeStatus.UpgradeState.DONE));
        } finally {
            service.destroy();
            device.disconnect();
            DeviceStandIn.stop();
            DeviceStandIn.setUpdateId("");
        }
    }

    @Test
    public void theProgressDialogShowsTheDevicesProgressAndClosesWhenTheUpgradeIsDone() throws Exception {
        // No device or servers are needed: the screen is given statuses directly.
        ActivityController<PlainScreen> controller = Robolectric.buildActivity(PlainScreen.class).setup();
        PlainScreen screen = controller.get();
        screen.updateUpgradeStatus(new UpgradeStatus(UpgradeStatus.UpgradeState.IN_PROGRESS, 100), "1.2.0");
        // Idling the main looper runs the posted work, so the dialog fragment exists before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        UpgradeProgressDialog dialog = (UpgradeProgressDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("upgrade_dialog_tag");
        TextView label = dialog.getDialog().findViewById(R.id.upgrade_progress_label);
        // A status with progress 100 must show the label format filled with 100.
        assertEquals(screen.getString(R.string.dialog_fw_progress_label_format, 100), label.getText().toString());

        // A done status closes the dialog; the wait ends once no fragment is left under its tag.
        screen.updateUpgradeStatus(UpgradeStatus.Companion.done(), "1.2.0");
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("upgrade_dialog_tag") == null);
    }
}
