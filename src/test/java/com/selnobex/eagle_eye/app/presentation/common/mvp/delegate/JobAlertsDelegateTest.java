/*
 * Opens the explorer against a started device and creates folders under external to act as cards,
 * which raise the single job offer. The first offer is dismissed with its neutral button, and the
 * test waits until the dialog is gone and no ingest state is left in SHOW. The second offer is
 * accepted; because the folder is empty, the ingest-empty alert is expected. offer reads the
 * dialog through the fragment manager, and offered reads the device model's active ingest states.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app job offers on the open explorer: a card put into the device is offered for import; the
 * offer's Cancel withdraws it, and the import of an empty card ends with the "nothing to import" alert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class JobAlertsDelegateTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void cardOfferCancelledThenAnEmptyCardImportedReportsNothingToImport() throws Exception {
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        // An empty folder under external acts as a card put into the device.
        new File(start.root, "external/card1").mkdirs();
        waitUntil(() -> offer(activity) != null);
        // The neutral button is the offer's Cancel. The wait needs both the dialog and the model's
        // SHOW state to be gone, so a dialog merely hidden while still offered would not pass.
        offer(activity).findViewById(R.id.alert_neutral).performClick();
        waitUntil(() -> offer(activity) == null && !offered());

        new File(start.root, "external/card2").mkdirs();
        waitUntil(() -> offer(activity) != null);
        // card2 is empty as well, so accepting it should end with the empty-ingest alert and no
        // offer left in the model.
        offer(activity).findViewById(R.id.alert_positive).performClick();
        waitUntil(() -> showing(activity.getString(R.string.dialog_ingest_empty_title)) != null);
        waitUntil(() -> !offered());
    }

    /** True while the device state holds an offer. */
    private boolean offered() {
        // Checks each active ingest state, and any one in SHOW makes the result true; an empty
        // list gives false.
        for (JobState state : start.model.getCurrentActiveIngestStates()) {
            if (state.getState() == JobState.State.SHOW) {
                return true;
            }
        }
        return false;
    }

    /** The single job offer on the screen, if shown. */
    private static Dialog offer(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("JOB_SINGLE_OFFER_TAG");
        // Returns the dialog rather than the fragment, and returns null unless the dialog exists
        // and is showing.
        return offer != null && offer.getDialog() != null && offer.getDialog().isShowing() ? offer.getDialog() : null;
    }

    /**
     * Returns the first showing dialog whose decor view shows the text, or null; the main looper
     * is idled first.
     */
    private static Dialog showing(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ExplorerStart.showsText(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }
}
