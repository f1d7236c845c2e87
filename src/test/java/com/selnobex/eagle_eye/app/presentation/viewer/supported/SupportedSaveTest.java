/*
 * Checks the viewer menu's Save on a real 64×48 JPEG written into the device's internal folder.
 * Storage permissions are granted and the file is opened from the explorer. The test waits for the
 * share button to enable, clicks Save, then polls until the copy under the app-named "For offline"
 * folder in external storage matches the source byte for byte.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Save in the supported viewer's menu makes the device's photo available offline on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SupportedSaveTest {

    /**
     * A fresh ExplorerStart per test instance; stopDevice after each test shuts down whatever
     * device the test started.
     */
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void saveCopiesThePhotoToForOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device is started inside the test, not in a @Before, and start.root is used only
        // after this call.
        start.startDevice();
        File photo = new File(start.root, "internal/beach.jpg");
        // Writes a real JPEG, so the viewer has a decodable image and the saved copy can be
        // compared byte for byte.
        ViewerScreens.writeJpeg(photo, 64, 48);
        // Both permissions are granted before the viewer opens, since saving writes to external
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SupportedFileActivity viewer = ViewerScreens.openFromExplorer("beach.jpg", SupportedFileActivity.class).get();
        // The menu is clicked only once the share button is enabled, the signal used here that the
        // viewer is ready.
        waitUntil(() -> viewer.findViewById(R.id.viewer_share).isEnabled());
        shadowOf(viewer).clickMenuItem(R.id.menu_save);
        // The expected path is built from the app_name string, so renaming the app moves the
        // folder the test looks in.
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/For offline/beach.jpg");
        // The copy runs in the app's file operation service, which waitUntil runs
        waitUntil(() -> saved.isFile() && Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved.toPath())));
    }
}
