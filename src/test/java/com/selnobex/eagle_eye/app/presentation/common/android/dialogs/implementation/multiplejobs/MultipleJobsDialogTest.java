package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Several cards put into the device at once: the explorer shows one offer for all of them, whose
 * details button opens the operations screen; with one more card it comes back, and its Cancel
 * withdraws every offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class MultipleJobsDialogTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void oneOfferForSeveralCardsOpensTheOperationsAndCancelsThemAll() throws Exception {
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        new File(start.root, "external/card1").mkdirs();
        new File(start.root, "external/card2").mkdirs();
        waitUntil(() -> offer(activity) != null);
        offer(activity).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OperationsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        new File(start.root, "external/card3").mkdirs();
        // Waiting for three SHOW states as well as the dialog makes sure the third card has joined
        // before Cancel is pressed, so the final count of zero proves that all three offers were
        // withdrawn.
        waitUntil(() -> offer(activity) != null && offers() == 3);
        // The user reads it a moment (the dialog takes in the offers after the device state settles)
        long end = System.currentTimeMillis() + 1_500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        offer(activity).getActionButton(DialogAction.NEGATIVE).performClick();
        waitUntil(() -> offer(activity) == null && offers() == 0);
    }

    /**
     * Counts the ingest jobs whose state is SHOW, meaning offers still waiting for the user. Any
     * other state adds nothing, and an empty list of active states gives 0.
     */
    private int offers() {
        int count = 0;
        for (JobState state : start.model.getCurrentActiveIngestStates()) {
            count += state.getState() == JobState.State.SHOW ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs the main looper first so pending fragment transactions and dialog shows have taken
     * effect. It returns the dialog only when the tagged fragment exists, has a dialog and that
     * dialog is showing, and null otherwise, so callers can poll for the offer to appear or to go
     * away.
     */
    private static MaterialDialog offer(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        MultipleJobsDialog offer = (MultipleJobsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("JOB_MULTIPLE_OFFER_TAG");
        return offer != null && offer.getDialog() != null && offer.getDialog().isShowing()
                ? (MaterialDialog) offer.getDialog() : null;
    }
}
