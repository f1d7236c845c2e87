/*
 * Asks AppGraph for FileOperationServiceRunner, captures the MainFileOperationService start it
 * causes, and then runs that service by hand. Polling in real time, it waits until the service
 * stops itself. The timing assertion shows the stop came after the idle delay and not right after
 * startCommand.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The operation service as the app runs it: the runner starts it when the operation list updates,
 * and with nothing to do it stops itself after its 10 s idle time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class MainFileOperationServiceTest {

    @Test
    public void startedByTheRunnerAndStopsAfterTenIdleSeconds() throws Exception {
        // Getting the runner is the only trigger here. The looper idle that follows lets its start
        // request reach the shadow application.
        AppGraph.get(FileOperationServiceRunner.class);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MainFileOperationService.class.getName(), started.getComponent().getClassName());

        long start = System.currentTimeMillis();
        MainFileOperationService service = Robolectric.buildService(MainFileOperationService.class, started)
                .create().startCommand(0, 1).get();
        // A 20 s deadline is twice the idle time, so a service that never stops fails the final
        // assertion instead of hanging the test.
        long end = start + 20_000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The bound sits 500 ms below the 10 s idle time as slack for clock and polling
        // granularity. A stop that comes much earlier still fails.
        assertTrue(System.currentTimeMillis() - start >= 9_500);
    }
}
