/*
 * Checks that the first view-mode switch from the menu shows the pinch hint dialog. After the
 * hint's button closes it, a second switch shows nothing. The hint is looked up in the fragment
 * manager by its tag, so null means no dialog is attached.
 */
package com.selnobex.eagle_eye.app.presentation.main;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class PinchHintTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void theFirstSwitchOfTheViewFromTheMenuShowsThePinchHintOnce() throws Exception {
        // The device starts inside the test, and @After stops it.
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        ExplorerStart.browseInternal(activity, "notes.txt");

        shadowOf(activity).clickMenuItem(R.id.menu_toggle_view_mode);
        // waitLaidOut advances the clock so the fragment transaction and the dialog's show both
        // run.
        waitLaidOut(() -> hint(activity) != null && hint(activity).getDialog().isShowing());
        hint(activity).getView().findViewById(R.id.pinch_hint_button).performClick();
        waitLaidOut(() -> hint(activity) == null);

        // Closed once, it is not shown again
        shadowOf(activity).clickMenuItem(R.id.menu_toggle_view_mode);
        // A plain idle is enough here, because a new hint would be added through the same looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(hint(activity));
    }

    private static DialogFragment hint(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HintPinchDialog");
    }
}
