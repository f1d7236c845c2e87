package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash after a factory reset with the device left attached (the settings' reset asks the
 * device for it, stores its start time, then opens the splash): the device restarts, the progress
 * bar counts the reset's 110 s from its start, then the splash connects to the device come back
 * and leads on to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashResetProgressTest {

    @Test
    public void resetProgressRunsToItsEndThenTheRestartedDeviceLeadsToOnboarding() throws Exception {
        SplashScreens.attachDevice();
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        try {
            AppGraph.get(USBConnectionModel.class).tryToConnectImmediately();
            waitUntil(() -> device.getConnectionState() != null
                    && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
            device.resetConfig().toBlocking().first();
            preferences.setResetStartTime(System.currentTimeMillis() - 100_000L);
            waitUntil(device::isDisconnected);

            SplashFragment page = SplashScreens.page(SplashScreens.open());
            assertEquals(View.VISIBLE, page.progressBar.getVisibility());
            assertEquals(View.INVISIBLE, page.connectingText.getVisibility());
            assertEquals(110, page.progressBar.getMax());
            assertTrue(page.progressBar.getProgress() >= 100 && page.progressBar.getProgress() < 110);

            SplashScreens.waitStarted(WelcomeActivity.class);
            assertEquals(110, page.progressBar.getProgress());
            assertFalse(preferences.isResetStarted());
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }
}
