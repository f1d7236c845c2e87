/*
 * Checks that dragging a list row to the right asks before deleting. After the device starts and
 * the main screen shows internal storage, beach.jpg is swiped and the question declined, then
 * notes.txt is swiped and the question confirmed. Each outcome is checked against the files under
 * start.root and the names listed. swipe returns only once a new dialog is showing, so the lookups
 * of the latest dialog that follow it find the delete question.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SwipeToDeleteTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void aFileSwipedAsideInTheListIsDeletedFromTheDeviceOnlyAfterConfirmation() throws Exception {
        start.startDevice();
        RecyclerView recycler = ExplorerStart.browseInternal(ExplorerStart.openMain(), "notes.txt");
        ExplorerStart.waitNoOperations();

        // Declined: the file stays
        swipe(recycler, "beach.jpg");
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(start.root, "internal/beach.jpg").isFile());

        // Confirmed: the file goes from the device and the list
        swipe(recycler, "notes.txt");
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        waitUntil(() -> !new File(start.root, "internal/notes.txt").exists() && !names(recycler).contains("notes.txt"));
        // The declined file remains listed after the other one is deleted.
        assertTrue(names(recycler).contains("beach.jpg"));
    }

    /** A finger drawn across the row to the right, then lifted; waits for the delete question. */
    private static void swipe(RecyclerView recycler, String name) throws Exception {
        // The dialog present before the swipe is remembered so the wait can recognise a new one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        View row = ExplorerStart.row(recycler, name);
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger starts at a tenth of the width and moves a tenth per step. With a 1000 px
        // width it goes from 100 through 200…900 over 160 ms and lifts at 900 at 200 ms.
        float x = recycler.getWidth() / 10f;
        long down = SystemClock.uptimeMillis();
        send(recycler, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            send(recycler, MotionEvent.obtain(down, down + 20L * step, MotionEvent.ACTION_MOVE, x + recycler.getWidth() * 0.1f * step, y, 0));
        }
        send(recycler, MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + recycler.getWidth() * 0.8f, y, 0));
        waitLaidOut(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void send(RecyclerView recycler, MotionEvent event) {
        recycler.dispatchTouchEvent(event);
        // The event is returned to the pool once dispatched.
        event.recycle();
    }
}
