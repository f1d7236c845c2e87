/*
 * Drives the file viewers end to end under Robolectric. Each test opens the explorer on a device
 * that ExplorerStart starts, taps a file and builds the screen that the tap's intent names. The
 * unsupported-file test registers a text viewer in the shadow package manager. It then follows the
 * "open in" button through a chooser intent to a content URI and reads the file's bytes back
 * through it. The image test waits for the pager to fill, then opens the info screen from the
 * toolbar. startDevice before each test and stopDevice after it bracket the device that both tests
 * browse.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.clickItem;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The viewers, opened from the explorer on the device stand-in's files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class ViewersTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own ExplorerStart and
     * device.
     */
    private final ExplorerStart start = new ExplorerStart();
    /**
     * Robolectric builds this application as StartedApplication; its shadow records started
     * activities, which openFromExplorer and nextStarted pop.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void notSupportedFileOpensInAnotherAppThroughTheFileProvider() throws Exception {
        // A text viewer app on the phone
        ComponentName textApp = new ComponentName("com.example.notes", "com.example.notes.ViewActivity");
        // The activity must be known to the shadow package manager before an intent filter can be
        // attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(textApp);
        // ACTION_VIEW on text/plain gives the view intent a handler to resolve to; the assertion
        // below expects the inner intent to name this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(textApp, filter);

        // A .txt file is expected to route to NotSupportedFileActivity, whose message names the
        // file.
        Activity viewer = openFromExplorer("notes.txt", NotSupportedFileActivity.class);
        TextView text = viewer.findViewById(R.id.file_not_supported_text);
        assertTrue(text.getText().toString().contains("notes.txt"));

        // The file is fetched from the device, then offered to the viewer app by a content URI
        viewer.findViewById(R.id.file_not_supported_open_in).performClick();
        // The click first fetches the file from the device, so the chooser starts later than the
        // click returns; nextStarted polls instead of reading once.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual view intent in EXTRA_INTENT, so the component and data
        // are read from there.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(textApp, view.getComponent());
        Uri uri = view.getData();
        // A content scheme rather than file shows the file is handed out through a provider.
        assertEquals("content", uri.getScheme());
        // Reading through the content resolver checks that the URI really resolves to the fetched
        // bytes; try-with-resources closes the stream.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("field notes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Opens the explorer on the device, taps the file and starts the screen the tap asks for. */
    private <T extends Activity> T openFromExplorer(String name, Class<T> screen) throws Exception {
        // setup runs the create, start and resume steps, so the explorer is live before browsing.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(app, -1)).setup();
        // Gives the explorer list that clickItem searches for the entry with this name.
        RecyclerView explorer = ExplorerStart.browseInternal(main.get(), name);
        clickItem(explorer, name);
        // The tap's intent is only recorded, not run, so the target screen is built from it by
        // hand below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails the test early if the tap routes the file to a different screen than the caller
        // expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the explorer mirrors the phone leaving it before the viewer comes
        // up.
        main.pause().stop();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void supportedImageShowsInThePagerWithItsInfo() throws Exception {
        Activity viewer = openFromExplorer("beach.jpg", SupportedFileActivity.class);
        ViewPager pager = viewer.findViewById(R.id.supported_viewer_view_pager);
        // The adapter is set after the viewer loads, so both the null check and the count are
        // polled; checking the count alone could throw on a null adapter.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(1, pager.getAdapter().getCount());

        // The toolbar's info shows the file's details
        viewer.findViewById(R.id.viewer_info).performClick();
        Intent infoIntent = nextStarted();
        assertEquals(InfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoActivity.class, infoIntent).setup().get();
        // The info screen fills its details after it starts, so this polls until some view shows
        // the text "beach".
        waitUntil(() -> ExplorerStart.showsText(info.getWindow().getDecorView(), "beach"));
    }

    /**
     * Polls until an activity start has been recorded and returns that intent.
     */
    private Intent nextStarted() throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        // While next is null, each poll pops one intent: if the pop is null, compareAndSet(null,
        // null) succeeds but next.get() is still null, so polling continues. Once an intent is
        // stored, the first clause short-circuits, so later polls never pop and discard a second
        // intent.
        waitUntil(() -> next.get() != null || next.compareAndSet(null, shadowOf(app).getNextStartedActivity()) && next.get() != null);
        return next.get();
    }
}
