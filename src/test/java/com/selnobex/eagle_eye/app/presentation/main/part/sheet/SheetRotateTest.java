/*
 * Checks that the bottom sheet's rotate action turns the EXIF orientation tag of a picture stored
 * on the device, one quarter per use. The test writes a blank 8x4 JPEG into the device's internal
 * folder, opens the main screen, browses to the file and waits for pending operations to finish.
 * It then fires rotate twice and polls the file's tag after each use. ExplorerStart supplies the
 * device, the screens and the waits, and the same start object is stopped after the test.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.sheetAction;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;

import android.support.media.ExifInterface;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SheetRotateTest {

    /**
     * Starts the device in the test and stops it in stopDevice, so each test method gets its own
     * device.
     */
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void rotateTurnsTheDevicePictureAQuarterByItsExifOrientation() throws Exception {
        start.startDevice();
        File tower = new File(start.root, "internal/tower.jpg");
        // The file is written before the main screen opens, so browsing can find it by name.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "jpg", tower);
        RecyclerView recycler = ExplorerStart.browseInternal(ExplorerStart.openMain(), "tower.jpg");
        // Lets the operations started by opening and browsing settle before the sheet's action is
        // fired.
        ExplorerStart.waitNoOperations();

        // The picture is fetched, its orientation tag turned a quarter and the file put back on the device
        sheetAction(recycler, "tower.jpg", R.id.bottom_sheet_rotate);
        // Polled because the rotate finishes in the background. The second rotate fires only after
        // the first has landed, so it turns 90 into 180.
        waitUntil(() -> orientation(tower) == ExifInterface.ORIENTATION_ROTATE_90);
        sheetAction(recycler, "tower.jpg", R.id.bottom_sheet_rotate);
        waitUntil(() -> orientation(tower) == ExifInterface.ORIENTATION_ROTATE_180);
    }

    private static int orientation(File file) throws Exception {
        // Reads the tag fresh from the file on each call. 0 is returned when the tag is absent,
        // and it matches neither expected value, so the waits keep polling.
        return new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    }
}
