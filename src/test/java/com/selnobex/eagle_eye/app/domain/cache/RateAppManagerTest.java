package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The request to rate the app, from the app's start with a card in the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RateAppManagerTest {

    private final CacheStandIns standIns = new CacheStandIns();

    @After
    public void close() {
        standIns.close();
    }

    @Test
    public void theTenthIngestAsksForARating() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/sdcard1/DCIM").mkdirs();
        Files.write(new File(root, "external/sdcard1/DCIM/IMG_0001.JPG").toPath(), new byte[2048]);
        standIns.connectDevice(root, () -> card() != null);

        // Nine ingests counted in earlier sessions: the settings screen does not ask yet
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        preferences.setRateAppActionCounter(9);
        standIns.openSettings();
        assertNull(standIns.find(RequiredDialog.class));

        // The tenth: the card's ingest as the offer starts it, run by the device
        FileSource card = card();
        JobFileOperation ingest = JobFileOperation.Companion.createIngestOperation(card.getDeviceId(),
                card.getAnyName(), card.getType(), true);
        ComponentHolder.getUiComponent().fileOperationsModel().propagateOperation(ingest);
        waitUntil(() -> standIns.find(RequiredDialog.class) != null);
        assertEquals(FileOperation.State.DONE, ingest.getState());
        assertEquals(10, preferences.getRateAppActionCounter());
    }

    private FileSource card() {
        for (FileSource source : standIns.device.getFileSources()) {
            if (source.getType() == OpenableSource.Type.SD) {
                return source;
            }
        }
        return null;
    }
}
