/*
 * Checks that the sheet's Open in and Share entries hand a downloaded copy of a device file to
 * another app. A fake activity is registered in the shadow package manager to accept VIEW and SEND
 * for any data type. The device is then started and the main screen browsed. After each sheet
 * action, chosen takes the next started activity, checks that it is a chooser and returns the
 * inner intent aimed at the fake app. read then opens that intent's content Uri to compare its
 * content with the device file.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.sheetAction;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SheetOpenInShareTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void openInAndShareHandADownloadedCopyOfTheDeviceFileToAnotherApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Another app on the phone views and takes in any file
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Open");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        start.startDevice();
        RecyclerView recycler = ExplorerStart.browseInternal(ExplorerStart.openMain(), "notes.txt");

        // Open in: the device file is downloaded to the phone, then a chooser offers the viewer
        sheetAction(recycler, "notes.txt", R.id.bottom_sheet_open_in);
        Intent view = chosen(app, viewer);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The viewed copy must hold exactly the text of notes.txt on the device.
        assertEquals("field notes", read(app, view.getData()));

        // Share: the same with a send intent carrying the file as its stream
        sheetAction(recycler, "beach.jpg", R.id.bottom_sheet_share);
        Intent send = chosen(app, viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // beach.jpg holds 4 bytes, and the share intent carries its copy as the stream extra, not
        // as data.
        assertEquals(4, read(app, send.getParcelableExtra(Intent.EXTRA_STREAM)).length());
    }

    /** The intent for the given app inside the next chooser the app started. */
    private static Intent chosen(Application app, ComponentName target) throws Exception {
        // The download runs asynchronously, so the test waits until something has been started.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so the second call to chosen
        // sees the share chooser, not the Open in one.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(target, inner.getComponent());
        return inner;
    }

    private static String read(Application app, Uri uri) throws Exception {
        // The file must be served through a content Uri, not a file path.
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // ISO-8859-1 maps each byte to exactly one character, so the string's length equals
            // the byte count for any content.
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }
}
