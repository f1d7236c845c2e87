package com.selnobex.eagle_eye.app.presentation.common.android.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.selnobex.eagle_eye.app.StartedApplication;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The media-scan chain the app's start queues: the run starts its scan, waits, and queues the next
 * run under the same unique name (REPLACE drops the finished one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class MediaScannerWorkerTest {

    @Test
    public void theQueuedRunRunsAndQueuesTheNextOne() throws Exception {
        WorkManager work = WorkManager.getInstance();
        UUID first = work.getWorkInfosForUniqueWork("MediaScannerWorker").get().get(0).getId();

        // The run keeps itself alive for 10 s after starting the scan, then reschedules
        long end = System.currentTimeMillis() + 40_000;
        List<WorkInfo> chain = work.getWorkInfosForUniqueWork("MediaScannerWorker").get();
        while (chain.get(0).getId().equals(first) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            chain = work.getWorkInfosForUniqueWork("MediaScannerWorker").get();
        }
        assertEquals(1, chain.size());
        assertNotEquals(first, chain.get(0).getId());
        assertEquals(WorkInfo.State.ENQUEUED, chain.get(0).getState());
    }
}
