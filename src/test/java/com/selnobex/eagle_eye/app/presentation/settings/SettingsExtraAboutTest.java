/*
 * Connects and opens About, then long-presses the firmware version to reach the extra about page.
 * The test waits for the model to hold the device info, reads the serial number from it and waits
 * for the page to show that serial. It then checks that the client id view shows the id
 * DeviceInfoHelper gives for the page's context.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Extra about: a long press on About's firmware version lists the device's info and the client id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsExtraAboutTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void extraAboutListsTheDeviceInfo() throws Exception {
        screens.connect();
        screens.openFromList(R.id.settings_about);
        AboutFragment about = screens.page(AboutFragment.class);
        // performLongClick returns true only when a long-click listener consumed the press, so
        // this also checks that the field handles long presses.
        assertTrue(about.getView().findViewById(R.id.about_fw_version_field).performLongClick());
        SettingsScreens.idle();
        View extra = screens.page(ExtraAboutFragment.class).getView();
        // Device info arrives asynchronously; reading the serial before this wait could meet a
        // null getDeviceInfo().
        SettingsScreens.waitUntil(() -> screens.model.getDeviceInfo() != null);
        String serial = screens.model.getDeviceInfo().getSerialNumber();
        assertNotNull(serial);
        // The serial is taken from the model, not hard-coded, so the check follows whatever the
        // device reports.
        SettingsScreens.waitUntil(() -> SettingsScreens.showsText(extra, serial));
        // The client id is looked for inside its own view, so the same text shown elsewhere on the
        // page would not pass.
        assertTrue(SettingsScreens.showsText(extra.findViewById(R.id.info_extra_client_id),
                DeviceInfoHelper.getClientId(extra.getContext()).toString()));
    }
}
