package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class BottomPanelsTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void selectedFilesAreCopiedFromTheActionsPanelAndTheOutcomeIsReportedUntilAcknowledged() throws Exception {
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");

        copyTwoFilesIntoDcim(activity, recycler);
        File dcim = new File(start.root, "internal/DCIM");
        waitUntil(() -> new File(dcim, "notes.txt").isFile() && new File(dcim, "beach.jpg").isFile());

        // The finished copy is reported in the message panel until its OK is tapped
        View root = activity.getWindow().getDecorView();
        String done = activity.getString(R.string.operation_copy_done);
        waitLaidOut(() -> ExplorerStart.showsText(root, done));
        activity.findViewById(R.id.message_action).performClick();
        waitLaidOut(() -> !ExplorerStart.showsText(root, done));
    }

    @Test
    public void aCopyCancelledFromTheDestinationPanelLeavesNoSpinnerBehind() throws Exception {
        start.startDevice();
        MainActivity activity = ExplorerStart.openMain();
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");
        copyTwoFiles(activity, recycler);
        waitLaidOut(() -> activity.findViewById(R.id.bottom_panel_accept_decline_button_cancel) != null
                && activity.findViewById(R.id.bottom_panel_accept_decline_button_cancel).isShown());

        // The user changes their mind: the copy is cancelled and the panel leaves
        activity.findViewById(R.id.bottom_panel_accept_decline_button_cancel).performClick();
        waitLaidOut(() -> activity.findViewById(R.id.bottom_panel_accept_decline_button_cancel) == null
                || !activity.findViewById(R.id.bottom_panel_accept_decline_button_cancel).isShown());
        ExplorerStart.waitNoOperations();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // Once the cancellation is through, no loading spinner covers the explorer
        assertFalse(activity.findViewById(R.id.wrapper_progress).isShown());
    }

    /** Selects notes.txt and beach.jpg, copies them from the actions panel and confirms the device's DCIM as the destination. */
    public static void copyTwoFilesIntoDcim(MainActivity activity, RecyclerView recycler) throws Exception {
        copyTwoFiles(activity, recycler);
        shadowOf(Looper.getMainLooper()).idle();
        ExplorerStart.confirmInDcim(activity, recycler);
    }

    /** Selects notes.txt and beach.jpg and taps Copy on the actions panel. */
    private static void copyTwoFiles(MainActivity activity, RecyclerView recycler) throws Exception {
        // Two files selected: the actions panel takes over the bottom of the screen
        ExplorerStart.row(recycler, "notes.txt").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExplorerStart.clickItem(recycler, "beach.jpg");
        // The panel comes in once the selection has gone through the app
        waitLaidOut(() -> activity.findViewById(R.id.file_actions_panel_copy) != null
                && activity.findViewById(R.id.file_actions_panel_copy).isShown()
                && activity.findViewById(R.id.file_actions_panel_copy).isEnabled());
        activity.findViewById(R.id.file_actions_panel_copy).performClick();
    }
}
