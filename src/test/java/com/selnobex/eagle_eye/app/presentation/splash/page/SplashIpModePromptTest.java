package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * IP mode with no device address stored: the splash asks for the address, connects to the device
 * there and goes on to onboarding once it is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashIpModePromptTest {

    @Test
    public void enteredAddressConnectsAndTheSplashGoesOn() throws Exception {
        int port = SplashScreens.startDevice();
        // Set before SplashScreens.open, so the splash reads IP mode during its start-up.
        AppGraph.get(AppPreferences.class).setIpMode(true);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        try {
            SplashScreens.open();
            // getLatestDialog returns the last dialog shown in this Robolectric session, the
            // prompt opened while the splash started.
            MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Enter VM IP", prompt.getTitleView().getText().toString());

            // Host and port in the same form that fakeConnect receives in the other splash tests.
            prompt.getInputEditText().setText("127.0.0.1:" + port);
            prompt.getActionButton(DialogAction.POSITIVE).performClick();
            waitUntil(() -> device.getConnectionState() != null
                    && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
            SplashScreens.waitStarted(WelcomeActivity.class);
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }
}
