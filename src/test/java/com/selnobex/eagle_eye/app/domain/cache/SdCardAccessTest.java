package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.operation.FileTestSupport.field;
import static com.selnobex.eagle_eye.app.domain.operation.FileTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.local.SdCardManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.operation.FileTestSupport;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The phone's SD card: its volume found and listed, and a write on it (a rename) that first asks
 * for access through the storage access framework, then goes through the granted document tree.
 * The system's documents provider is stood in for by CardDocumentsProvider over a test folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SdCardAccessTest {

    @Rule
    public final InsertedCard cards = new InsertedCard();

    @Test
    public void theCardIsListedAndARenameOnItAsksForAccessThenGoesThroughTheDocumentTree() throws Exception {
        String uuid = "1234-ABCD";
        File card = cards.insert(uuid);
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        HummingBirdDeviceStateModel device = (HummingBirdDeviceStateModel) field(receiver, "deviceState");
        OpenableSource volume = null;
        for (FileSource source : device.getFileSources()) {
            for (OpenableSource candidate : source.getVolumes()) {
                if (card.getPath().equals(candidate.getAbsolutePath())) {
                    volume = candidate;
                }
            }
        }
        assertNotNull(volume);
        FileTestSupport files = new FileTestSupport();
        ExplorerItem photo = files.item(files.item(files.root(volume), "DCIM"), "a.jpg");

        MainActivity activity = ExplorerStart.openMain();
        Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);
        FileOperation rename = new FileOperation.Builder().operationType(FileOperation.Type.RENAME)
                .addSource(photo).newName("b.jpg").build();
        ComponentHolder.getUiComponent().fileOperationsModel().propagateOperation(rename);

        // Without a granted tree the app asks for the card's volume
        Uri tree = grantAccess(shadowOf(activity), uuid, FileTestSupport::waitUntil);

        waitUntil(rename::isFinished);
        assertEquals(FileOperation.State.DONE, rename.getState());
        assertEquals("card-a", new String(Files.readAllBytes(new File(card, "DCIM/b.jpg").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(card, "DCIM/a.jpg").exists());
        assertEquals(tree.toString(), AppGraph.get(AppPreferences.class).getString2("access_uri_key"));
    }

    /** A card in the phone with DCIM/a.jpg on it: its volume, its documents provider, and the app told of it. */
    static File insertCard(String uuid) throws Exception {
        // A volume root two segments deep, as /storage/1234-ABCD is
        File card = new File("/tmp", uuid + "-" + System.nanoTime());
        Files.createDirectories(new File(card, "DCIM").toPath());
        Files.write(new File(card, "DCIM/a.jpg").toPath(), "card-a".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("public:1", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).setIsPrimary(false).setFsUuid(uuid).build());
        CardDocumentsProvider.uuid = uuid;
        CardDocumentsProvider.card = card;
        Robolectric.buildContentProvider(CardDocumentsProvider.class).create(CardDocumentsProvider.AUTHORITY);

        // The card's volume joins the phone's sources
        ((SdCardManager) field(RuntimeEnvironment.getApplication(), "sdCardManager")).updateSdCardVolumes();
        return card;
    }

    /** A wait until a condition holds: FileTestSupport's, or ExplorerStart's, which also runs the services the app started. */
    interface Wait {
        void until(Callable<Boolean> condition) throws Exception;
    }

    /** Waits for the app's request for the card's folder and grants it the card's document tree, which it returns. */
    static Uri grantAccess(ShadowActivity screen, String uuid, Wait wait) throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        wait.until(() -> {
            ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
            if (started != null && started.requestCode >= 0) {
                request[0] = started;
            }
            return request[0] != null;
        });
        Uri tree = DocumentsContract.buildTreeDocumentUri(CardDocumentsProvider.AUTHORITY, uuid + ":");
        screen.receiveResult(request[0].intent, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        return tree;
    }

    /** The card a test inserts (see insertCard), its folder removed after the test. */
    static final class InsertedCard extends ExternalResource {

        private File card;

        File insert(String uuid) throws Exception {
            return card = insertCard(uuid);
        }

        @Override
        protected void after() {
            if (card != null) {
                try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(card.toPath())) {
                    paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
    }
}
