package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.PlainScreen;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-app request as the app shows it once ten jobs are done: "not now" starts the count
 * again, "rate" opens the store's page of the app, "feedback" writes a mail (with no mail app, the
 * offer to get one); the last two end the requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RateAppDialogTest {

    @Test
    public void eachButtonOfTheRateRequestDoesItsJob() {
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        preferences.setRateAppActionCounter(10);
        PlainScreen screen = Robolectric.buildActivity(PlainScreen.class).setup().get();

        click(screen, R.id.rate_app_negative);
        assertEquals(0, preferences.getRateAppActionCounter());
        assertTrue(preferences.isRateAppPending());

        click(screen, R.id.rate_app_positive);
        assertEquals("market://details?id=" + screen.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertFalse(preferences.isRateAppPending());

        preferences.setRateAppFinished(false);
        click(screen, R.id.rate_app_neutral);
        assertTrue(ExplorerStart.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.report_problem_not_app)));
        assertFalse(preferences.isRateAppPending());
    }

    private static void click(PlainScreen screen, int button) {
        screen.showRateAppDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
