package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash opened while the device installs a firmware update (the update's start time is
 * stored): it waits without connecting while the update's window runs, then reconnects over USB
 * and goes on once the device is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashFirmwareWaitTest {

    @Test
    public void waitsForTheUpdateThenReconnects() throws Exception {
        SplashScreens.attachDevice();
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        // Started just now: the update's window runs while the splash opens, however long that takes
        preferences.setUpgradeStartTime(System.currentTimeMillis());
        try {
            SplashFragment page = SplashScreens.page(SplashScreens.open());
            assertEquals(View.VISIBLE, page.spinner.getVisibility());
            assertEquals(View.INVISIBLE, page.connectingText.getVisibility());
            assertTrue(device.isDisconnected());

            // Nearly ten minutes on: the update's window ends in a few seconds
            preferences.setUpgradeStartTime(System.currentTimeMillis() - 10 * 60_000L + 2_000L);
            waitUntil(() -> !preferences.isUpgradeStarted());
            waitUntil(() -> device.getConnectionState() != null
                    && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
            SplashScreens.waitStarted(WelcomeActivity.class);
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }
}
