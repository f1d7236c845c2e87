package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The upload explorer's operation service: its presenter runs the operation engine on the explorer
 * component, and with nothing to do the service stops itself after its 10 s idle time. (Nothing in the
 * app opens the upload screen whose runner starts it, so the test starts it as that runner would.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class UploadFileOperationServiceTest {

    @Test
    public void runsOnTheExplorerComponentAndStopsAfterTenIdleSeconds() throws Exception {
        // As the upload screen's runner starts it: the explorer component is up, the intent names the service
        ComponentHolder.initExplorer();
        Intent started = new Intent(RuntimeEnvironment.getApplication(), UploadFileOperationService.class);
        long start = System.currentTimeMillis();
        UploadFileOperationService service = Robolectric.buildService(UploadFileOperationService.class, started)
                .create().startCommand(0, 1).get();
        long end = start + 20_000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(System.currentTimeMillis() - start >= 9_500);
    }
}
