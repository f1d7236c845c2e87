/*
 * Shows the text page through the About screen. The test opens settings, taps About, then opens
 * the app's licence, goes back and opens the device's licence. Each time it checks that the
 * TextViewerFragment shows the expected first line. The back press between the two returns to
 * About, so showLicence finds the second link in the same AboutFragment.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.showsText;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The text page, as About opens it: the app's licence from the bundled asset and the device's
 * licence from the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class LicenceTextTest {

    /**
     * A per-instance ExplorerStart; the device licence comes from the device it starts.
     */
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void aboutShowsTheAppAndTheDeviceLicenceText() throws Exception {
        // The device must be running before the device licence link is used.
        start.startDevice();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The swipe hint is dismissed before the settings list is used.
        ExplorerStart.dismissSwipeHint(settings);
        View list = ViewerScreens.fragment(settings, SettingsFragment.class).getView();
        // The About row is clicked only once it is shown.
        waitUntil(() -> list.findViewById(R.id.settings_about).isShown());
        list.findViewById(R.id.settings_about).performClick();
        showLicence(settings, R.id.about_app_license, "BSD 3-Clause License");
        // Going back leaves the text page and returns to About, where the second link is looked
        // up.
        settings.onBackPressed();
        showLicence(settings, R.id.about_device_license, "Storage device stand-in");
    }

    /**
     * Clicks a licence link in the current About page, then waits until the text page shows
     * firstLine.
     */
    private static void showLicence(SettingsActivity settings, int link, String firstLine) throws Exception {
        View about = ViewerScreens.fragment(settings, AboutFragment.class).getView().findViewById(link);
        // The link is clicked only once it is visible.
        waitUntil(about::isShown);
        about.performClick();
        // Idling lets the navigation's posted work run before the text page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextViewerFragment page = ViewerScreens.fragment(settings, TextViewerFragment.class);
        // The rows are laid out on the next frames
        ExplorerStart.waitLaidOut(() -> showsText(page.getView(), firstLine));
    }
}
