/*
 * Turns on copy verification from the copies settings page and confirms the alert the switch
 * raises. It then checks that the device's ingest config, the app's preference and the switch all
 * end up on.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.widget.CompoundButton;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertTrue;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsCopiesVerificationTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    /** Copies: verification, once confirmed, is on on the device and stays on in the app. */
    @Test
    public void copiesVerificationOnceConfirmedStaysOn() throws Exception {
        screens.connect();
        screens.open(SettingsItem.COPIES);
        CopiesFragment copies = screens.page(CopiesFragment.class);
        CompoundButton verification = copies.getView().findViewById(R.id.copies_verification_switch);
        // The switch is clicked only once enabled, after the page has made it usable.
        SettingsScreens.waitUntil(() -> verification.isEnabled());
        verification.performClick();
        // Confirms the alert the click raises before the device's config is polled.
        screens.confirmAlert();
        // Matched as exact JSON text with no space after the colon.
        SettingsScreens.waitUntil(() -> screens.deviceGet("/api/v1/ingest/config").contains("\"forceVerification\":true"));
        SettingsScreens.waitUntil(() -> screens.preferences().isVerification());
        // Checked after both waits, so it reflects the state left once the device and the
        // preference agree.
        assertTrue(verification.isChecked());
    }
}
