/*
 * Shares a file and a text from another app into LauncherActivity while the main screen is open.
 * It then picks the device's DCIM folder as the destination and checks that both items land there.
 * The shared file is written to the phone's external storage before the device starts, and the
 * text becomes shopping.txt, named after the subject. The result is checked first on disk under
 * start.root, then in the explorer list.
 */
package com.selnobex.eagle_eye.app.presentation.main;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SaveSharedFilesTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void filesSharedFromAnotherAppAreSavedIntoTheChosenFolderOfTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These permissions let the app read the shared file from external storage.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        File shared = new File(Environment.getExternalStorageDirectory(), "Download/recipe.txt");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "two eggs".getBytes());
        start.startDevice();
        MainActivity main = ExplorerStart.openMain();

        // Another app shares a file and a text with the app
        ClipData clip = new ClipData(new ClipDescription("shared", new String[] {"*/*"}), new ClipData.Item(Uri.fromFile(shared)));
        clip.addItem(new ClipData.Item("buy milk"));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setClass(app, LauncherActivity.class)
                .putExtra(Intent.EXTRA_SUBJECT, "shopping");
        share.setClipData(clip);
        // The main screen already exists when the share arrives, and the rest of the test drives
        // that same activity.
        Robolectric.buildActivity(LauncherActivity.class, share).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The explorer asks for a folder: the device's DCIM is chosen and the save confirmed
        RecyclerView recycler = ExplorerStart.browseInternal(main, "DCIM");
        // confirmInDcim waits for the bottom panel to show, opens DCIM and confirms there.
        ExplorerStart.confirmInDcim(main, recycler);
        File dcim = new File(start.root, "internal/DCIM");
        // The copies finish asynchronously, so the test polls until both files hold exactly the
        // expected bytes.
        waitUntil(() -> Arrays.equals("two eggs".getBytes(), read(new File(dcim, "recipe.txt")))
                && Arrays.equals("buy milk".getBytes(), read(new File(dcim, "shopping.txt"))));
        // The explorer, still on DCIM, lists the saved files
        waitUntil(() -> names(recycler).containsAll(Arrays.asList("trip.mp4", "recipe.txt", "shopping.txt")));
    }

    private static byte[] read(File file) throws Exception {
        // Returns null while the file is missing, so Arrays.equals stays false instead of the read
        // throwing.
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }
}
