package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Hidden firmware settings, code 195235: IP mode switched on with the device's address, saved
 * after the confirmation, restarts the app through the launcher at the splash, while the
 * settings screen finishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsFirmwareIpModeTest {

    private final SettingsScreens screens = new SettingsScreens();

    @BeforeClass
    public static void startServers() throws Exception {
        // Reuses the labels test's server setup, so both classes run against the same servers.
        SettingsFirmwareLabelsTest.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SettingsFirmwareLabelsTest.stopServers();
    }

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void ipModeSavedRestartsTheAppAtTheSplash() throws Exception {
        // The dialog is reached as in the labels test; only the code differs, and it opens the
        // same FirmwareLabelsFragment.
        SettingsFirmwareLabelsTest.openCodeDialog(screens);
        SettingsFirmwareLabelsTest.enterCode(screens, "195235");
        FirmwareLabelsFragment page = screens.page(FirmwareLabelsFragment.class);
        ((SwitchCompat) page.getView().findViewById(R.id.firmware_ip_mode_switch)).setChecked(true);
        ((EditText) page.getView().findViewById(R.id.firmware_ip_url)).setText("127.0.0.1:" + screens.port);
        screens.clickToolbarItem(R.id.menu_select);
        screens.confirmAlert();

        // the app starts anew through the launcher, in a cleared task, and the launcher opens the splash;
        // the settings' drawer may have opened the explorer before (no source was open), which is passed over
        SettingsScreens.waitUntil(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // A MainActivity intent is consumed and skipped so the wait goes on; any other started
            // intent ends the wait and stays queued for the next line.
            if (started != null && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // Tests the flag bit with a mask, since the intent may carry other flags too.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screens.screen.get().isFinishing());
        // setup runs the launcher through its lifecycle, which starts the splash; that intent is
        // then next in the queue.
        Robolectric.buildActivity(LauncherActivity.class, next).setup();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screens.preferences().isIpMode());
        assertEquals("127.0.0.1:" + screens.port, screens.preferences().getHbIp());
    }
}
