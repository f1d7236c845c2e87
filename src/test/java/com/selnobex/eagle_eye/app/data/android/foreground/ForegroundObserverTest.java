/*
 * Drives plain activities through Robolectric lifecycles against a ForegroundObserver built on the
 * test application. Each test checks the observer's visibility value, the sequence its observable
 * emits and what getResumedCount returns.
 */
package com.selnobex.eagle_eye.app.data.android.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver.AppVisibility;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundObserverTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh observer; the
     * supplier hands the factory the Robolectric application.
     */
    private final ForegroundObserver observer =
            ForegroundObserverFactory.createInstance(RuntimeEnvironment::getApplication);

    @Test
    public void firstStartIsForegroundAndLastStopIsBackground() {
        List<AppVisibility> seen = new ArrayList<>();
        observer.observable().subscribe(seen::add);
        // Before any activity event the visibility is null, not BACKGROUND.
        assertNull(observer.getVisibility());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        assertEquals(2, observer.getResumedCount());
        first.stop();
        // The second activity is still started, so stopping the first keeps FOREGROUND and emits
        // nothing.
        assertEquals(AppVisibility.FOREGROUND, observer.getVisibility());
        second.stop();

        assertEquals(AppVisibility.BACKGROUND, observer.getVisibility());
        assertEquals(List.of(AppVisibility.FOREGROUND, AppVisibility.BACKGROUND), seen);
        first.destroy();
        // Destroying one of the two stopped activities leaves a count of 1.
        assertEquals(1, observer.getResumedCount());
    }

    @Test
    public void configurationChangeDoesNotGoToBackground() {
        List<AppVisibility> seen = new ArrayList<>();
        observer.observable().subscribe(seen::add);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // recreate stops and destroys the activity and starts a new one; the single FOREGROUND in
        // the emitted list shows that no BACKGROUND was reported in between.
        controller.recreate();

        assertEquals(AppVisibility.FOREGROUND, observer.getVisibility());
        assertEquals(List.of(AppVisibility.FOREGROUND), seen);
    }
}
