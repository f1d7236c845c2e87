/*
 * Turns on the incremental switch on the copies settings page. It checks that the change reaches
 * the device's ingest configuration, the app's preferences and the switch itself. The page is
 * opened by SettingsItem, the switch is clicked once it is enabled, and each outcome is polled
 * because the save travels to the device and back.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsCopiesTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void copiesIncrementalSwitchIsSavedOnTheDevice() throws Exception {
        screens.connect();
        // Opens the page by its SettingsItem rather than by a list view id.
        screens.open(SettingsItem.COPIES);
        CopiesFragment copies = screens.page(CopiesFragment.class);
        View incremental = copies.getView().findViewById(R.id.copies_incremental_switch);
        // Waits for the switch to be enabled, so the click lands once the page has made it usable.
        SettingsScreens.waitUntil(() -> incremental.isEnabled());
        incremental.performClick();
        // The device's config is read back as text, and the match needs the exact pair with no
        // space after the colon.
        SettingsScreens.waitUntil(() -> screens.deviceGet("/api/v1/ingest/config").contains("\"incremental\":true"));
        // The switch keeps what the device accepted, and so does the app's setting
        SettingsScreens.waitUntil(() -> screens.preferences().isCopiesIncremental());
        // Read last, after both waits, so the switch's state is the one left once the device has
        // answered.
        assertTrue(((CompoundButton) incremental).isChecked());
    }
}
