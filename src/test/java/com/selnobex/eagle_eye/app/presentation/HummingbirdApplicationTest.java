/*
 * Checks what application start leaves behind under Robolectric: the initialized flag and logs
 * folder, both dependency components, telemetry's network receiver, one queued media-scan job, and
 * the background flag following an activity's stop. The test reads this state from the application
 * Robolectric created before it runs and drives no start steps itself.
 */
package com.selnobex.eagle_eye.app.presentation;

import com.selnobex.eagle_eye.app.StartedApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.LogUtils;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's start, run once: Robolectric creates the application from @Config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class HummingbirdApplicationTest {


    @Test
    public void startSetsUpLoggingComponentsAndTheAppWideJobs() throws Exception {
        // The cast holds because the configured `StartedApplication` is a
        // `HummingbirdApplication`.
        HummingbirdApplication app = (HummingbirdApplication) RuntimeEnvironment.getApplication();

        // Logging is configured before the flag; LogUtils finds the folder the report-problem and
        // need-help zips go to.
        assertTrue(HummingbirdApplication.isInitialized());
        // The logs folder must be `logs` under the app's external files directory.
        assertEquals(new File(app.getExternalFilesDir(null), "logs"), LogUtils.getRootLogsDirectory());

        assertNotNull(ComponentHolder.getAppComponent());
        assertNotNull(ComponentHolder.getUiComponent());

        // Telemetry's receiver follows the network
        boolean networkReceiver = false;
        for (Object receiver : Shadows.shadowOf(app)
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            // `|=` makes the check pass if any registered receiver for the connectivity action is
            // telemetry's, whatever their order.
            networkReceiver |= receiver instanceof NetworkChangeReceiver;
        }
        assertTrue(networkReceiver);

        // The media-scan chain is queued
        List<WorkInfo> scans = WorkManager.getInstance().getWorkInfosForUniqueWork("MediaScannerWorker").get();
        // Exactly one entry means the chain was enqueued once under that unique name.
        assertEquals(1, scans.size());

        // Going to background sets the flag BaseActivity.onStart clears
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(app.isInBackground());
        // Pausing and stopping the only activity moves the app to the background.
        screen.pause().stop();
        assertTrue(app.isInBackground());
    }
}
