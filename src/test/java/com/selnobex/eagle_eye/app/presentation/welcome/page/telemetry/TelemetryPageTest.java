/*
 * Drives a first run through ExplorerStart, checks the telemetry page it reaches, then checks the
 * preferences the run saved. The page hook is set before startDevice, so the switch assertions run
 * during the run whenever ExplorerStart hands the page over. The preference checks run after
 * startDevice returns.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The first run with Skip on the first tutorial page: the telemetry page's switch says what it
 * sends and stands on; its Next, with location allowed, saves the choice and opens the explorer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class TelemetryPageTest {

    /**
     * Each test instance gets its own ExplorerStart, which holds both the page hook and the
     * started device.
     */
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void close() {
        // Runs after every test, failed ones included, so a started device does not outlive its
        // test.
        start.stopDevice();
    }

    @Test
    public void skipShowsTheNamedSwitchAndNextEndsTheOnboardingWithTelemetryOn() throws Exception {
        // Must be assigned before startDevice. If the page never reaches this hook, its assertions
        // never run and only the preference checks below remain.
        start.telemetryPage = page -> {
            SwitchCompat choice = page.findViewById(R.id.telemetry_switch);
            assertTrue(choice.isShown());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.settings_send_telemetry),
                    choice.getText().toString());
            assertTrue(choice.isChecked());
        };
        start.startDevice();
        // Read from AppGraph after the run, so it shows what the onboarding stored.
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        assertTrue(preferences.isPermissionRequested());
        assertTrue(preferences.isSendTelemetry());
    }
}
