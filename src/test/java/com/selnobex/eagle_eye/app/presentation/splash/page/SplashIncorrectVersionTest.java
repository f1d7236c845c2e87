package com.selnobex.eagle_eye.app.presentation.splash.page;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.showsText;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A device of an API version the app does not support: the splash shows the incorrect-version
 * dialog; its button disconnects, opens the app's store page and leaves the splash with the hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashIncorrectVersionTest {

    @Test
    public void unsupportedApiShowsTheDialogAndItsButtonOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceStandIn.setApiVersions("v2");
        int port = SplashScreens.startDevice();
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        try {
            SplashActivity splash = SplashScreens.open();
            device.fakeConnect("127.0.0.1:" + port);
            // Tag read from a fresh AlertFragmentDialog, the tag the splash's alert is found
            // under.
            String tag = new AlertFragmentDialog().getDialogTag();
            waitUntil(() -> splash.getSupportFragmentManager().findFragmentByTag(tag) != null);
            AlertFragmentDialog dialog = (AlertFragmentDialog) splash.getSupportFragmentManager().findFragmentByTag(tag);
            View window = dialog.getDialog().getWindow().getDecorView();
            assertTrue(showsText(window, app.getString(R.string.dialog_update_title)));

            dialog.getDialog().findViewById(R.id.alert_positive).performClick();
            waitUntil(() -> device.isDisconnected()
                    && splash.getSupportFragmentManager().findFragmentByTag(tag) == null);
            // getNextStartedActivity returns, and removes, the oldest intent the app started that
            // the test has not yet read; here that must be the store intent.
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.selnobex.eagle_eye.app",
                    store.getDataString());
            assertEquals(View.VISIBLE, SplashScreens.page(splash).hintText.getVisibility());
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
            DeviceStandIn.setApiVersions("v1");
        }
    }
}
