/*
 * Prepares the phone before the device starts: storage permissions, a temp folder acting as an SD
 * card, and a photo under DCIM/Camera. It also registers a content provider under the media
 * authority that reports the photo, and puts a file in the app's For offline folder. After the
 * explorer opens, the card is added to the StorageManager shadow as a removable, mounted volume,
 * and ACTION_MEDIA_MOUNTED is broadcast. The test then taps three child drawer rows, matched
 * either by file path or by the virtual source type. Each time it waits for a known name in the
 * explorer list.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DrawerSourcesTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void theDrawerOpensThePhotoLibraryTheFilesForOfflineAndThePhonesSdCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read and write storage permissions are granted up front so the app may read the phone's
        // folders.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The phone holds a photo its media store knows and a file kept for offline use
        File card = Files.createTempDirectory("sdcard").toFile();
        Files.write(new File(card, "card-note.txt").toPath(), "on the card".getBytes());
        // The photo's path must equal the path MediaStoreStandIn returns for image queries.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/sea.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Registers the provider under the media authority, so the app's media queries reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // The offline folder's path is built from the app name string plus For offline, and its
        // drawer row is matched on that absolute path.
        File offline = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/For offline");
        offline.mkdirs();
        Files.write(new File(offline, "kept.txt").toPath(), "kept".getBytes());

        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        RecyclerView explorer = activity.findViewById(R.id.home_explorer_recycler);
        // the card goes in while the app runs
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("sd", card, "SD card",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).setFsUuid("1234-ABCD").build());
        // The broadcast carries the card's file URI so the app learns of the new volume, and
        // idling runs the work it queues.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(card)));
        shadowOf(Looper.getMainLooper()).idle();

        // Child rows are matched on their exact absolute path; the offline folder should list
        // kept.txt.
        open(activity, item -> item.isChild() && offline.getAbsolutePath().equals(item.getFilePath()));
        waitUntil(() -> names(explorer).contains("kept.txt"));
        open(activity, item -> item.isChild() && card.getAbsolutePath().equals(item.getFilePath()));
        waitUntil(() -> names(explorer).contains("card-note.txt"));
        // The virtual source is expected to list the Camera folder, which it learns of through the
        // media provider's image row.
        open(activity, item -> item.isChild() && item.getSource().getType() == OpenableSource.Type.VIRTUAL);
        waitUntil(() -> names(explorer).contains("Camera"));
    }

    /**
     * Clicks the drawer row that the predicate picks, then idles the main looper so the click's
     * work runs.
     */
    private static void open(MainActivity activity, Predicate<LeftMenuItem> row) throws Exception {
        ExplorerStart.menuRow(activity, row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's media store, which knows the one photo the test put on the phone. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            if (uri.getPath().contains("images")) {
                cursor.addRow(new Object[] {new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/sea.jpg").getAbsolutePath()});
            }
            return cursor;
        }

        /**
         * Writes are not supported: getType and insert return null, and delete and update report
         * zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
