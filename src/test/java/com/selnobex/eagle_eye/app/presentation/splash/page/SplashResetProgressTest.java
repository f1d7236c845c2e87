package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash after a factory reset (the settings' reset stores its start time, then opens the
 * splash): the progress bar counts the reset's 110 s from its start, then the splash goes back to
 * connecting, and the device coming back leads on to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashResetProgressTest {

    @Test
    public void resetProgressRunsToItsEndThenTheSplashConnects() throws Exception {
        int port = SplashScreens.startDevice();
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        preferences.setResetStartTime(System.currentTimeMillis() - 100_000L);
        try {
            SplashFragment page = SplashScreens.page(SplashScreens.open());
            assertEquals(View.VISIBLE, page.progressBar.getVisibility());
            assertEquals(View.INVISIBLE, page.connectingText.getVisibility());
            assertEquals(110, page.progressBar.getMax());
            assertTrue(page.progressBar.getProgress() >= 100 && page.progressBar.getProgress() < 110);

            waitUntil(() -> page.progressBar.getProgress() == 110
                    && page.connectingText.getVisibility() == View.VISIBLE);
            assertFalse(preferences.isResetStarted());
            assertEquals(View.INVISIBLE, page.progressBar.getVisibility());

            device.fakeConnect("127.0.0.1:" + port);
            SplashScreens.waitStarted(WelcomeActivity.class);
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }
}
