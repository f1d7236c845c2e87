package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;
import com.selnobex.stubs.device.DeviceStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app alerts on the open explorer: the device reports a high temperature, which the user
 * acknowledges, then a battery at 5 %, whose alert stays on the screen (the acknowledged temperature
 * is not raised again); then incremental copies turned on in the copies settings, whose alert there,
 * once answered, stays away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class AlertsDelegateTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
        DeviceStandIn.setTemperatureStatus("normal");
        DeviceStandIn.setBattery(100, false);
    }

    @Test
    public void temperatureThenLowBatteryAlertsOnTheExplorer() throws Exception {
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        String temperature = activity.getString(R.string.dialog_temperature_high_title);
        DeviceStandIn.setTemperatureStatus("warning");
        waitUntil(() -> showing(temperature) != null);
        showing(temperature).findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(showing(temperature) != null);

        String battery = activity.getString(R.string.dialog_critical_battery_title, 5);
        DeviceStandIn.setBattery(5, false);
        waitUntil(() -> showing(battery) != null);
        Dialog alert = showing(battery);
        // Another reading of the device at 5 % is no new event: the alert stays up, and no other one joins it
        DeviceStandIn.setBattery(5, false);
        long end = System.currentTimeMillis() + 2_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(showing(temperature) != null);
        assertEquals(java.util.Collections.singletonList(alert), shown(battery));

        // Incremental copies turned on in the copies settings: the alert's settings button opens the copies
        // settings, and a later change of the device's copy settings there does not raise it again
        String incremental = activity.getString(R.string.dialog_incremental_enabled_title);
        SettingsActivity copies = openCopies(SettingsActivity.createIntentForType(activity, SettingsItem.COPIES, false));
        flip(copies, R.id.copies_incremental_switch);
        waitUntil(() -> showing(incremental) != null);
        showing(incremental).findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        copies = openCopies(settings);
        flip(copies, R.id.copies_verification_switch);
        ViewerScreens.fragment(copies, AlertFragmentDialog.class).getDialog().findViewById(R.id.alert_positive).performClick();
        waitUntil(() -> start.deviceGet("/api/v1/ingest/config").contains("\"forceVerification\":true"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(showing(incremental));
    }

    private static SettingsActivity openCopies(Intent intent) throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ViewerScreens.fragment(settings, CopiesFragment.class);
        return settings;
    }

    /** Flips the switch of the copies settings once it shows what the device has. */
    private static void flip(SettingsActivity settings, int id) throws Exception {
        android.view.View view = ViewerScreens.fragment(settings, CopiesFragment.class).getView().findViewById(id);
        waitUntil(view::isEnabled);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog showing(String text) {
        java.util.List<Dialog> shown = shown(text);
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The dialogs on the screen that show the text. */
    private static java.util.List<Dialog> shown(String text) {
        java.util.List<Dialog> shown = new java.util.ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ExplorerStart.showsText(dialog.getWindow().getDecorView(), text)) {
                shown.add(dialog);
            }
        }
        return shown;
    }
}
