package com.selnobex.eagle_eye.app.presentation.splash.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A device that refuses the phone's date: the splash shows the incorrect-date dialog, and its OK
 * disconnects, closes the dialog and leaves the splash with the device hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashIncorrectDateTest {

    @Test
    public void refusedDateShowsTheDialogAndOkDisconnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        // The limit is a year ahead of now, so the phone's current date always falls before it and
        // is refused.
        DeviceStandIn.refuseDatesBefore(Instant.now().plus(Duration.ofDays(365)));
        int port = DeviceStandIn.start(root);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    SplashActivity.createIntent(app, false)).setup().get();
            // Runs the tasks queued on the main looper, so the splash's start-up work is done
            // before the device connects.
            shadowOf(Looper.getMainLooper()).idle();
            device.fakeConnect("127.0.0.1:" + port);
            // A fresh AlertFragmentDialog is built only to read its dialog tag, the tag the
            // splash's alert is then looked up by.
            String tag = new AlertFragmentDialog().getDialogTag();
            waitUntil(() -> splash.getSupportFragmentManager().findFragmentByTag(tag) != null);
            AlertFragmentDialog dialog = (AlertFragmentDialog) splash.getSupportFragmentManager().findFragmentByTag(tag);
            View window = dialog.getDialog().getWindow().getDecorView();
            // hasText walks the whole decor view, so the title is found wherever the dialog layout
            // places it.
            assertTrue(hasText(window, app.getString(R.string.dialog_incorrect_date_title)));

            dialog.getDialog().findViewById(R.id.alert_positive).performClick();
            // Both conditions are waited on together: the OK must disconnect the device and also
            // remove the dialog fragment.
            waitUntil(() -> device.isDisconnected()
                    && splash.getSupportFragmentManager().findFragmentByTag(tag) == null);
            SplashFragment fragment = (SplashFragment) splash.getSupportFragmentManager()
                    .findFragmentById(R.id.splash_fragment_container);
            assertEquals(View.VISIBLE, fragment.hintText.getVisibility());
            assertEquals(app.getString(R.string.splash_first_disconnect), fragment.hintText.getText().toString());
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
            DeviceStandIn.refuseDatesBefore(null);
        }
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose text
     * matches by content, so a styled CharSequence still matches a plain String. It returns false
     * when no view in the tree matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
