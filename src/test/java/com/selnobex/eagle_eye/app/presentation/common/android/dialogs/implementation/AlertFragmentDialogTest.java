/*
 * Drives the alert dialog on `PlainScreen`. It shows the firmware-ready dialog, checks its
 * message, red version details and install listener, then recreates the screen and checks the same
 * dialog again. Last, it builds a three-button dialog for each button and records which listeners
 * fire, in order. `shown` looks the dialog up by the tag a fresh instance reports. Each step idles
 * the main looper because fragment transactions and click effects are posted, not run at once.
 */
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
import com.selnobex.eagle_eye.app.presentation.common.android.activity.PlainScreen;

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
 * button runs its listener; each of the three buttons runs its own listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class AlertFragmentDialogTest {

    @Test
    public void firmwareReadyDialogShowsTheVersionAsDetailsAndRunsInstall() {
        ActivityController<PlainScreen> controller = Robolectric.buildActivity(PlainScreen.class).setup();
        AtomicBoolean install = new AtomicBoolean();
        // The second action is this dialog's other callback and does nothing here.
        controller.get().showFirmwareUpdateReadyDialog("4.2.1", () -> install.set(true), () -> { });
        // Idling commits the fragment transaction so the lookup in `shown` can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertDetails(shown(controller));

        shown(controller).findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(install.get());

        // A recreated screen gets the dialog back from its parcelled arguments
        controller.get().showFirmwareUpdateReadyDialog("4.2.1", () -> { }, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // `recreate` destroys and rebuilds the activity, so the check below passes only if the
        // version is rebuilt from the fragment's parcelled arguments.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertDetails(shown(controller));

        // Each button reaches its own listener; the negative one also the dismiss listener, and any
        // closing the cancel listener
        assertEquals(java.util.Arrays.asList("positive", "cancel"), clicks(controller, R.id.alert_positive));
        assertEquals(java.util.Arrays.asList("neutral", "cancel"), clicks(controller, R.id.alert_neutral));
        assertEquals(java.util.Arrays.asList("negative", "dismiss", "cancel"), clicks(controller, R.id.alert_negative));
    }

    private static java.util.List<String> clicks(ActivityController<PlainScreen> controller, int button) {
        java.util.List<String> calls = new java.util.ArrayList<>();
        // A new dialog with all three button texts is built per call, so every button exists and
        // each list records only that dialog's listeners.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title("Title").message("Message").positiveText("Yes").neutralText("Later").negativeText("No").build());
        dialog.setPositiveListener(() -> calls.add("positive"));
        dialog.setNeutralListener(() -> calls.add("neutral"));
        dialog.setNegativeListener(() -> calls.add("negative"));
        dialog.setDismissListener(() -> calls.add("dismiss"));
        dialog.setCancelListener(() -> calls.add("cancel"));
        dialog.showWithTag(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the one button under test is clicked; the looper idle after it lets the listeners
        // and closing run.
        shown(controller).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    private static Dialog shown(ActivityController<PlainScreen> controller) {
        AlertFragmentDialog dialog = (AlertFragmentDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(new AlertFragmentDialog().getDialogTag());
        return dialog.getDialog();
    }

    private static void assertDetails(Dialog dialog) {
        TextView message = dialog.findViewById(R.id.alert_message);
        TextView details = dialog.findViewById(R.id.alert_details);
        assertEquals(dialog.getContext().getString(R.string.dialog_fw_ready_message), message.getText().toString());
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("4.2.1", details.getText().toString());
        // `getColor` resolves the colour resource to an int so it can be compared with the text's
        // current colour.
        assertEquals(dialog.getContext().getColor(R.color.red), details.getCurrentTextColor());
    }
}
