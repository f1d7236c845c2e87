/*
 * Covers two info screens against a started device with a 64 GB USB drive that has 16 GB used. The
 * first test writes a 64x48 JPEG with an EXIF date into the device's internal folder and opens it
 * in the viewer. It follows the viewer's info button and waits for the name, the resolution, a
 * bitmap thumbnail and the formatted date taken. The second opens the drive's info from its drawer
 * row, checks its name and capacity and that the version row is hidden. It then turns off the
 * drive as a clone target and checks the device's devices API for the change.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.showsText;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The info screen of a photo on the device (its metadata) and of a USB drive plugged into the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class InfoScreensTest {

    private final ExplorerStart start = new ExplorerStart();

    @Before
    public void startDevice() throws Exception {
        // Set before the device starts, so the started device reports usb1 as 64_000_000_000 bytes
        // with 16_000_000_000 used.
        DeviceStandIn.setDriveSize("usb1", 64_000_000_000L, 16_000_000_000L);
        start.startDevice();
    }

    @After
    public void stopDevice() {
        start.stopDevice();
        DeviceStandIn.setDriveSize("usb1", -1, 0);
    }

    @Test
    public void photoInfoShowsTheDeviceMetadata() throws Exception {
        File photo = new File(start.root, "internal/beach.jpg");
        ViewerScreens.writeJpeg(photo, 64, 48);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2026:03:14 09:26:53");
        // Writes the EXIF date back into the JPEG on disk before the viewer opens it.
        exif.saveAttributes();
        Activity viewer = ViewerScreens.openFromExplorer("beach.jpg", SupportedFileActivity.class).get();
        // Waits until the info button is enabled before tapping it.
        waitUntil(() -> viewer.findViewById(R.id.viewer_info).isEnabled());
        viewer.findViewById(R.id.viewer_info).performClick();
        Intent intent = ViewerScreens.nextStarted();
        Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        View screen = info.getWindow().getDecorView();
        // The resolution comes from the device's metadata API
        waitUntil(() -> showsText(screen, "beach") && showsText(screen, "64x48"));
        // and its thumbnail, through the app's Glide loaders
        android.widget.ImageView preview = info.findViewById(R.id.info_file_preview);
        // The thumbnail counts as loaded once the preview holds a bitmap and the file-type icon is
        // no longer shown.
        waitUntil(() -> preview.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && !info.findViewById(R.id.info_file_type_icon).isShown());
        // The EXIF date taken, among the more rows
        info.findViewById(R.id.info_file_more).performClick();
        // The EXIF value "2026:03:14 09:26:53" is shown month first, with the seconds dropped.
        waitUntil(() -> showsText(screen, "03/14/2026, 09:26"));
    }

    @Test
    public void driveInfoShowsNameAndCapacityAndStopsTheDriveBeingACloneTarget() throws Exception {
        // A long tap on the USB row opens that drive's info screen rather than the device's.
        ExplorerStart.menuRow(ExplorerStart.openMain(), OpenableSource.Type.USB).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        View screen = info.getWindow().getDecorView();
        // "64" matches the 64_000_000_000-byte size set before start.
        waitUntil(() -> showsText(screen, "usb1") && showsText(screen, "64"));
        // A drive has no firmware of its own: no version row
        assertFalse(info.findViewById(R.id.info_device_version).isShown());

        View disableClone = info.findViewById(R.id.info_device_clone_disable);
        waitUntil(disableClone::isShown);
        disableClone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertFragmentDialog dialog = ViewerScreens.fragment((android.support.v4.app.FragmentActivity) info, AlertFragmentDialog.class);
        // Looks for the positive button in the dialog window when there is one, otherwise in the
        // fragment's view.
        View positive = dialog.getDialog() != null ? dialog.getDialog().findViewById(R.id.alert_positive) : dialog.getView().findViewById(R.id.alert_positive);
        positive.performClick();
        // The (?s) flag lets .* cross line breaks in the JSON. Stripping whitespace lets
        // "cloneTarget":true be found however it is spaced.
        waitUntil(() -> devicesJson().matches("(?s).*\"usb1\".*") && !devicesJson().replaceAll("\\s", "").contains("\"cloneTarget\":true"));
        // The disable button hides once the drive is no longer a clone target.
        waitUntil(() -> !disableClone.isShown());
    }

    /**
     * Reads the device's devices API as text, with its whitespace kept.
     */
    private String devicesJson() throws Exception {
        try (InputStream in = new URL(start.model.getCurrentDomain() + "/api/v1/devices").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
