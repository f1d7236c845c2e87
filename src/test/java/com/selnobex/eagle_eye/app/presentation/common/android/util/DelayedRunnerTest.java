/*
 * Drives DelayedRunner on Robolectric's main looper. ShadowLooper.idleMainLooper advances
 * scheduled time without any real waiting, and an AtomicInteger counts how many times the task
 * runs.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.util;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DelayedRunnerTest {

    @Test
    public void newScheduleReplacesThePendingOne() {
        AtomicInteger runs = new AtomicInteger();
        DelayedRunner runner = new DelayedRunner(runs::incrementAndGet);

        // Scheduling at 100 ms and then at 300 ms leaves only the 300 ms run. Nothing has run
        // after 200 ms, and exactly one run has happened by 300 ms, so the 100 ms schedule was
        // dropped.
        runner.schedule(100);
        runner.schedule(300);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, runs.get());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());
    }

    @Test
    public void taskCanRescheduleItselfAndCancelStopsIt() {
        AtomicInteger runs = new AtomicInteger();
        // A one-element array lets the lambda reach the runner it is being passed to, because a
        // local variable cannot be used in its own initializer.
        DelayedRunner[] holder = new DelayedRunner[1];
        holder[0] = new DelayedRunner(() -> {
            runs.incrementAndGet();
            holder[0].schedule(50);
        });

        holder[0].schedule(50);
        // Runs at 50 ms and 100 ms fall inside the 120 ms window, and the run rescheduled for 150
        // ms is still pending when cancel is called. Another 200 ms then bring no third run.
        ShadowLooper.idleMainLooper(120, TimeUnit.MILLISECONDS);
        assertEquals(2, runs.get());

        holder[0].cancel();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, runs.get());
    }
}
