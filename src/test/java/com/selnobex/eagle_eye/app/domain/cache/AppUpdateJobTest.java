package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.stubs.servers.ServerStandIns;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's own update, from the app's start against the
 * firmware and app-update server stand-ins (started before the app, which reads their addresses
 * when it builds its graph). Robolectric's DownloadManager fetches nothing, so the tests fetch the
 * requested URL into the requested file and report the download done, as the platform would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class AppUpdateJobTest {

    @BeforeClass
    public static void startServers() throws Exception {
        CacheStandIns.startUpdateServers();
    }

    @AfterClass
    public static void stopServers() {
        ServerStandIns.stopAll();
    }

    @Test
    public void aNewerAppIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        AppUpdateManager manager = AppGraph.get(AppUpdateManager.class);
        manager.checkForUpdate(true);
        waitUntil(() -> manager.getUpdateState().getState() == AppUpdateDto.State.AVAILABLE);
        assertEquals("9.0", manager.getAppUpdate().getVersionName());
        assertEquals(4096, manager.getAppUpdate().getSize());

        manager.requestUpdate(true);
        assertEquals(AppUpdateDto.State.IN_PROGRESS, manager.getUpdateState().getState());
        AppGraph.completeDownload();

        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent installer = started[0];
        assertEquals(AppUpdateDto.State.AVAILABLE, manager.getUpdateState().getState());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
