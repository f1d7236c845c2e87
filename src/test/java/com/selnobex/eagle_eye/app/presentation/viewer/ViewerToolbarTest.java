/*
 * Tests the toolbar buttons of SupportedFileActivity on beach.jpg, a 64 by 48 JPEG written into
 * the device's internal folder before each test. Every action starts from openPhoto, which opens
 * the photo through the explorer and waits until share is enabled. click then checks that the
 * button is enabled, clicks it and idles the main looper. Results are read outside the UI: the
 * chooser and its content URI for share, the shared FileOperationsModel for copy and move, and the
 * file on the device's disk for rotate and delete.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.nextStarted;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.openFromExplorer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.media.ExifInterface;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The supported viewer's toolbar on a photo of the device stand-in: share, copy, move,
 * rotate and delete reach the file operation or the intent the app makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class ViewerToolbarTest {

    private final ExplorerStart start = new ExplorerStart();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Path on the device's disk, kept so the tests can compare bytes, read EXIF and check deletion
     * directly.
     */
    private File photo;

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
        photo = new File(start.root, "internal/beach.jpg");
        ViewerScreens.writeJpeg(photo, 64, 48);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    private SupportedFileActivity openPhoto() throws Exception {
        SupportedFileActivity viewer = openFromExplorer("beach.jpg", SupportedFileActivity.class).get();
        // Share being enabled is taken as the sign that the viewer has loaded the photo. Other
        // buttons clicked earlier could fail click's enabled check.
        waitUntil(() -> viewer.findViewById(R.id.viewer_share).isEnabled());
        return viewer;
    }

    /**
     * The enabled assertion matters because performClick runs the listener without checking it, so
     * a click the UI would not allow would otherwise go through.
     */
    private static void click(SupportedFileActivity viewer, int id) {
        View button = viewer.findViewById(id);
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareHandsTheFetchedPhotoToAnotherApp() throws Exception {
        // A photo sharing app on the phone
        ComponentName photoApp = new ComponentName("com.example.photos", "com.example.photos.ShareActivity");
        // The only app that accepts image sends; the intent inside the chooser is expected to name
        // this component explicitly.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(photoApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(photoApp, filter);

        SupportedFileActivity viewer = openPhoto();
        click(viewer, R.id.viewer_share);
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, target.getAction());
        assertEquals(photoApp, target.getComponent());
        Uri uri = target.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo is handed over as a content URI rather than the device's http address. Reading
        // it through the content resolver must give exactly the bytes on the device.
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(photo.toPath()), in.readAllBytes()));
        }
    }

    @Test
    public void copyAndMoveAskForADestination() throws Exception {
        // Read once: the same model instance holds the pending destination operation for both
        // buttons.
        FileOperationsModel operations = ComponentHolder.getUiComponent().fileOperationsModel();
        SupportedFileActivity viewer = openPhoto();
        click(viewer, R.id.viewer_copy);
        assertEquals(FileOperation.Type.COPY, operations.getSelectDestinationOperation().getOperationType());
        // Copy leaves the choice of destination to the explorer, so the viewer finishes, and the
        // operation is cancelled before the next open.
        assertTrue(viewer.isFinishing());
        // The destination bar's cancel, as the explorer offers it
        operations.requestCancelOperation(operations.getSelectDestinationOperation());

        viewer = openPhoto();
        click(viewer, R.id.viewer_move);
        assertEquals(FileOperation.Type.MOVE, operations.getSelectDestinationOperation().getOperationType());
        assertTrue(viewer.isFinishing());
        operations.requestCancelOperation(operations.getSelectDestinationOperation());
    }

    @Test
    public void rotateTurnsThePhotoOnTheDeviceAndDeleteRemovesIt() throws Exception {
        SupportedFileActivity viewer = openPhoto();
        click(viewer, R.id.viewer_rotate);
        // The device rewrites the file; wait for a turned orientation
        waitUntil(() -> {
            int orientation = new ExifInterface(photo.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // NORMAL and UNDEFINED both mean an unturned photo, so any other EXIF orientation
            // shows the rotation reached the file; the exact angle is not checked.
            return orientation != ExifInterface.ORIENTATION_NORMAL && orientation != ExifInterface.ORIENTATION_UNDEFINED;
        });

        // Waited for because click asserts that the button is enabled.
        waitUntil(() -> viewer.findViewById(R.id.viewer_remove).isEnabled());
        click(viewer, R.id.viewer_remove);
        // Delete asks for confirmation in an AlertFragmentDialog, searched for at any depth of the
        // fragment tree.
        com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog dialog =
                ViewerScreens.fragment(viewer, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog.class);
        // The positive button is looked up in the dialog's window when the fragment is shown as a
        // dialog, otherwise in the fragment's own view.
        View positive = dialog.getDialog() != null ? dialog.getDialog().findViewById(R.id.alert_positive) : dialog.getView().findViewById(R.id.alert_positive);
        positive.performClick();
        // Passes once the file is gone from the device's disk, so the deletion is confirmed on the
        // device and not only on screen.
        waitUntil(() -> !photo.exists());
    }
}
