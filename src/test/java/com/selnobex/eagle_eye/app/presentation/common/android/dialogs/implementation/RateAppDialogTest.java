package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-app request as the explorer shows it once ten imports of cards are done: "not now" starts
 * the count again, "rate" opens the store's page of the app and ends the requests; then, from the
 * settings' "rate the app", "feedback" writes a mail (with no mail app, the offer to get one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RateAppDialogTest {

    /** RequiredDialog's tag. */
    private static final String RATE = "RateAppDialog";
    private static final String OFFER = "JOB_SINGLE_OFFER_TAG";
    private final ExplorerStart start = new ExplorerStart();
    private MainActivity main;
    private int cards;

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void eachButtonOfTheRateRequestDoesItsJob() throws Exception {
        start.startDevice();
        main = ExplorerStart.openMain();
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        importCards(10);
        click(main, R.id.rate_app_negative);
        assertTrue(preferences.isRateAppPending());

        // Nine more imports bring no request, the tenth does
        importCards(9);
        assertNull(shown(main, RATE));
        importCards(1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        click(main, R.id.rate_app_positive);
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(preferences.isRateAppPending());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View rate = ViewerScreens.fragment(settings, SettingsFragment.class).getView().findViewById(R.id.settings_rate_app);
        waitUntil(rate::isShown);
        rate.performClick();
        click(settings, R.id.rate_app_neutral);
        String noMailApp = main.getString(R.string.report_problem_not_app);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && ExplorerStart.showsText(dialog.getWindow().getDecorView(), noMailApp)));
    }

    /** Puts cards with a photo into the device one after another and imports each from its offer. */
    private void importCards(int count) throws Exception {
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        for (int i = 0; i < count; i++) {
            int counted = preferences.getRateAppActionCounter();
            File card = new File(start.root, "external/card" + ++cards);
            new File(card, "DCIM").mkdirs();
            Files.write(new File(card, "DCIM/IMG_" + cards + ".JPG").toPath(), new byte[64]);
            waitUntil(() -> shown(main, OFFER) != null);
            shown(main, OFFER).findViewById(R.id.alert_positive).performClick();
            // The app counts the import once it is done
            waitUntil(() -> preferences.getRateAppActionCounter() == counted + 1);
        }
    }

    /** Clicks the button of the request, once the screen shows it; the request closes. */
    private static void click(FragmentActivity screen, int button) throws Exception {
        waitUntil(() -> shown(screen, RATE) != null);
        Dialog dialog = shown(screen, RATE);
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static Dialog shown(FragmentActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment.getDialog() : null;
    }
}
