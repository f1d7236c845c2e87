/*
 * Checks the long-tap hint in the drawer: the drawer opens without animation and the hint must
 * show. A tap on the hint must hide it and set the long-tap-hint flag in AppPreferences. After the
 * drawer is closed and opened again, the hint must stay hidden even after the main looper runs a
 * second ahead. The device is started inside the test and stopped after it.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The long-tap hint over the drawer's first row, shown when the drawer opens until it is tapped away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class LongTapHintTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void openingTheDrawerShowsTheLongTapHintUntilItIsTappedAway() throws Exception {
        // Started in the test body. This class has no before step.
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer_layout);
        View hint = activity.findViewById(R.id.main_long_tap_hint);

        // false opens the drawer without animation, so the hint's visibility depends only on
        // layout.
        drawer.openDrawer(GravityCompat.START, false);
        waitLaidOut(hint::isShown);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point (1, 1), 50 ms apart, form a single tap on the hint.
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitLaidOut(() -> !hint.isShown());
        // The hidden hint must be recorded in the preferences read through AppGraph.
        assertTrue(AppGraph.get(AppPreferences.class).isLongTapHintShown());

        // Seen once, it does not come back
        drawer.closeDrawer(GravityCompat.START, false);
        // Each drawer change is waited on before the next one, so the reopen is a real second
        // opening.
        waitLaidOut(() -> !drawer.isDrawerOpen(GravityCompat.START));
        drawer.openDrawer(GravityCompat.START, false);
        waitLaidOut(() -> drawer.isDrawerOpen(GravityCompat.START));
        // Runs main-looper tasks up to one second ahead, so a hint posted with a delay would
        // already be showing when the assertion runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(hint.isShown());
    }
}
