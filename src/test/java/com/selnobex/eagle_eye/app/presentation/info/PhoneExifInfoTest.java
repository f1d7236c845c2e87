/*
 * Checks that the info screen of a photo in the phone's own storage shows the EXIF tags written
 * into the file before the app starts. The test grants storage permissions and writes a small JPEG
 * with make and model tags. It then starts the device through ExplorerStart, opens the main screen
 * on the local source, and builds InfoActivity from the intent that the file sheet's info entry
 * starts. The ExplorerStart instance holds the device connection for the whole test, and @After
 * releases it.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.showsText;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The info of a photo on the phone, opened from the explorer's phone source: its EXIF tags, read locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class PhoneExifInfoTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void phonePhotoInfoShowsItsExifTags() throws Exception {
        // Permissions are granted before the explorer lists the phone's storage, so the local
        // source can read the photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStorageDirectory(), "harbour.jpg");
        // The image is 64 by 48 pixels, and the final check looks for the width as "64 pixels".
        ViewerScreens.writeJpeg(photo, 64, 48);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Selnobex");
        exif.setAttribute(ExifInterface.TAG_MODEL, "Kestrel X2");
        // The tags are saved to disk before startDevice and before any screen opens, so the app
        // can only learn them by reading the file.
        exif.saveAttributes();
        start.startDevice();

        MainActivity main = ExplorerStart.openMain();
        ExplorerStart.clickMenuSource(main, OpenableSource.Type.LOCAL);
        RecyclerView explorer = main.findViewById(R.id.home_explorer_recycler);
        waitUntil(() -> ExplorerStart.names(explorer).contains("harbour.jpg"));
        // The drawer's click also brings the main screen to the front
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The started-activity queue was just drained, so the next intent taken is the one the
        // info entry starts.
        ExplorerStart.sheetAction(explorer, "harbour.jpg", R.id.bottom_sheet_info);
        Intent intent = ViewerScreens.nextStarted();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric only records started activities, so the test builds InfoActivity itself from
        // the recorded intent.
        Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        View screen = info.getWindow().getDecorView();
        View more = info.findViewById(R.id.info_file_more);
        // The test waits until the control is shown before clicking it, and checks the tags only
        // after the click.
        waitUntil(more::isShown);
        more.performClick();
        // showsText matches shown text views that contain the text, so each value can sit inside a
        // longer label.
        waitUntil(() -> showsText(screen, "Kestrel X2") && showsText(screen, "Selnobex") && showsText(screen, "64 pixels"));
    }
}
