/*
 * Connects, opens About from the settings list and taps its device licence entry, then waits until
 * the licence page shows the device's licence text and the activity's toolbar shows the licence
 * title. Every step goes through one SettingsScreens, which is closed after the test.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About, device licence: the licences text the device serves (/api/licenses) is shown, under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsDeviceLicenceTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void deviceLicenceShowsTheDevicesLicenceText() throws Exception {
        screens.connect();
        screens.openFromList(R.id.settings_about);
        screens.page(AboutFragment.class).getView().findViewById(R.id.about_device_license).performClick();
        // Lets the click's pending work run, so the licence page it opens can be looked up.
        SettingsScreens.idle();
        View licence = screens.page(LicenseFragment.class).getView();
        // The text comes from the device asynchronously, so it is polled rather than asserted
        // once.
        SettingsScreens.waitUntil(() -> ExplorerStart.showsText(licence, "Storage device stand-in"));
        // The title is on the activity's support Toolbar, found by type from the window's decor
        // view rather than inside the fragment's view.
        android.support.v7.widget.Toolbar toolbar = SettingsScreens.findView(
                screens.screen.get().getWindow().getDecorView(), android.support.v7.widget.Toolbar.class);
        SettingsScreens.waitUntil(() -> ExplorerStart.showsText(toolbar, "Device license"));
    }
}
