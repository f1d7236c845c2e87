package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The alert dialog as BaseActivity shows it for a ready firmware update: the version goes on the
 * details line in red, it survives the arguments' parcel (a recreated screen), and the positive
 * button runs its listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class AlertFragmentDialogTest {

    /** A plain screen on the app's base activity. */
    @ScreenId(screenId = R.layout.activity_splash)
    public static class Screen extends BaseActivity {
        @Override
        protected void setupComponent() {
        }

        @Override
        protected BasePresenter<? extends ContentView> getPresenter() {
            return null;
        }
    }

    @Test
    public void firmwareReadyDialogShowsTheVersionAsDetailsAndRunsInstall() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        AtomicBoolean install = new AtomicBoolean();
        controller.get().showFirmwareUpdateReadyDialog("4.2.1", () -> install.set(true), () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertDetails(shown(controller));

        shown(controller).findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(install.get());

        // A recreated screen gets the dialog back from its parcelled arguments
        controller.get().showFirmwareUpdateReadyDialog("4.2.1", () -> { }, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertDetails(shown(controller));
    }

    private static Dialog shown(ActivityController<Screen> controller) {
        AlertFragmentDialog dialog = (AlertFragmentDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(new AlertFragmentDialog().getDialogTag());
        return dialog.getDialog();
    }

    private static void assertDetails(Dialog dialog) {
        TextView message = dialog.findViewById(R.id.alert_message);
        TextView details = dialog.findViewById(R.id.alert_details);
        assertEquals("Firmware ready.", message.getText().toString());
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("4.2.1", details.getText().toString());
        assertEquals(dialog.getContext().getColor(R.color.red), details.getCurrentTextColor());
    }
}
