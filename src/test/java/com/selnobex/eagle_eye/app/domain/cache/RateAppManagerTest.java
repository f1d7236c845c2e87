package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The request to rate the app, from the app's start with a card in the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RateAppManagerTest {

    private HummingBirdDeviceStateModel device;
    private ActivityController<SettingsActivity> screen;
    private ServiceController<MainFileOperationService> service;

    @After
    public void close() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        service.destroy();
        device.disconnect();
        DeviceStandIn.stop();
    }

    @Test
    public void theTenthIngestAsksForARating() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/sdcard1/DCIM").mkdirs();
        Files.write(new File(root, "external/sdcard1/DCIM/IMG_0001.JPG").toPath(), new byte[2048]);
        DeviceStandIn.setLongPollTimeout(1000);
        int port = DeviceStandIn.start(root);
        device = AppGraph.get(HummingBirdDeviceStateModel.class);
        device.fakeConnect("127.0.0.1:" + port);
        waitUntil(() -> device.getConnectionState() != null && card() != null
                && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
        // FileOperationServiceRunner starts this service on each change of the operation list
        service = Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);

        // Registration skipped: the screen stays open rather than sending the user to it
        device.setSkipRegistration(true);
        // Nine ingests counted in earlier sessions: the settings screen does not ask yet
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        preferences.setRateAppActionCounter(9);
        screen = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        waitUntil(() -> !screen.get().getSupportFragmentManager().getFragments().isEmpty());
        assertNull(find(RequiredDialog.class));

        // The tenth: the card's ingest as the offer starts it, run by the device
        FileSource card = card();
        JobFileOperation ingest = JobFileOperation.Companion.createIngestOperation(card.getDeviceId(),
                card.getAnyName(), card.getType(), true);
        ComponentHolder.getUiComponent().fileOperationsModel().propagateOperation(ingest);
        waitUntil(() -> find(RequiredDialog.class) != null);
        assertEquals(FileOperation.State.DONE, ingest.getState());
        assertEquals(10, preferences.getRateAppActionCounter());
    }

    private FileSource card() {
        for (FileSource source : device.getFileSources()) {
            if ("sdcard1".equals(source.getAnyName())) {
                return source;
            }
        }
        return null;
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
