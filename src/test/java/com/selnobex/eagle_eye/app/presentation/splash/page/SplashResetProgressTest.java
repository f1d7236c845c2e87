package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.InputDialog;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A factory reset from the settings with the device left attached over USB: the device restarts,
 * the splash's progress bar counts the reset's 110 s, then the app reconnects to the device come
 * back and leads on to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashResetProgressTest {

    @Test
    public void resetProgressRunsToItsEndThenTheRestartedDeviceLeadsToOnboarding() throws Exception {
        SplashScreens.attachDevice();
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        USBConnectionModel usb = AppGraph.get(USBConnectionModel.class);
        try {
            // Connects at once, and the wait below blocks until the device reaches INITIATED, so
            // the reset begins on a set-up connection.
            usb.tryToConnectImmediately();
            waitUntil(() -> device.getConnectionState() != null
                    && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);

            // Settings → Factory reset → confirm → the check word → OK
            ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class,
                    SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
            SettingsActivity settings = screen.get();
            // findViewById can return null until settings adds the entry, so the wait checks for
            // null before isShown.
            waitUntil(() -> settings.findViewById(R.id.settings_factory_reset) != null
                    && settings.findViewById(R.id.settings_factory_reset).isShown());
            settings.findViewById(R.id.settings_factory_reset).performClick();
            // Two dialogs follow one another, each found by its tag: the AlertFragmentDialog
            // confirmation, then the InputDialog that asks for the check word.
            waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
            ((AlertFragmentDialog) settings.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog"))
                    .getDialog().findViewById(R.id.alert_positive).performClick();
            waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("InputDialog") != null);
            MaterialDialog check = (MaterialDialog) ((InputDialog) settings.getSupportFragmentManager()
                    .findFragmentByTag("InputDialog")).getDialog();
            // The text comes from the app's own settings_reset_input_check_word resource, so it
            // matches whatever that resource holds.
            check.getInputEditText().setText(settings.getString(R.string.settings_reset_input_check_word));
            check.getActionButton(DialogAction.POSITIVE).performClick();

            // The splash is built from the intent the app started, so it gets the extras the app
            // set.
            SplashFragment page = SplashScreens.page(Robolectric.buildActivity(SplashActivity.class,
                    SplashScreens.waitStarted(SplashActivity.class)).setup().get());
            // The settings finished, closed as Android closes them; dropped: the welcome screen they opened for the device not registered
            assertTrue(settings.isFinishing());
            screen.pause().stop().destroy();
            // getNextStartedActivity removes each intent it returns, so this loop ends once the
            // queue is empty; every intent started before this point is dropped.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            // A maximum of 110 is the sign that the splash has begun counting the reset.
            waitUntil(() -> page.progressBar.getMax() == 110);
            assertEquals(View.VISIBLE, page.progressBar.getVisibility());

            SplashScreens.waitStarted(WelcomeActivity.class);
            // Read once WelcomeActivity has started, so the count must have reached its end before
            // onboarding.
            assertEquals(110, page.progressBar.getProgress());
            // The reset flag in the preferences must be cleared by the time the device is back.
            assertFalse(preferences.isResetStarted());
            assertTrue(usb.isConnected());
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }
}
