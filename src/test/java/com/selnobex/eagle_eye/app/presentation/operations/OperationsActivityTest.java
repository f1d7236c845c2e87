/*
 * Checks the operations screen's offer to copy a newly inserted card. A DCIM folder with one
 * 4096-byte photo is created under the device's external card1 path, and the list is polled until
 * a JobState item appears. The test then clicks that row's confirm button. It waits until the
 * photo shows up in a card1_-prefixed folder under internal storage and the offer leaves the list.
 * The device is started before and stopped after each test.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class OperationsActivityTest {

    private final ExplorerStart start = new ExplorerStart();

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void offersAnIngestForAnInsertedCardThatTheDeviceThenCopies() throws Exception {
        OperationsActivity activity = Robolectric.buildActivity(OperationsActivity.class,
                OperationsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.operations_list_recycler);

        // A card goes into the device: the list offers to copy it
        File card = new File(start.root, "external/card1/DCIM");
        card.mkdirs();
        Files.write(new File(card, "shot.jpg").toPath(), new byte[4096]);
        // The offer is recognised by its item type only; other rows may also be in the list.
        waitUntil(() -> items(list).stream().anyMatch(item -> item instanceof JobState));

        // Scrolled to the top and idled so row 0 has a view holder. The click relies on the offer
        // being the first row.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.bottom_panel_accept_decline_button_confirm).performClick();

        // The device copies the card into its storage and the offer leaves the list
        waitUntil(() -> Files.walk(new File(start.root, "internal").toPath())
                .anyMatch(path -> path.getParent().getParent().getFileName().toString().startsWith("card1_")
                        && path.endsWith("DCIM/shot.jpg")));
        waitUntil(() -> items(list).stream().noneMatch(item -> item instanceof JobState));
    }

    /**
     * Reads the adapter's items directly, so the checks see the whole list whether or not its rows
     * are laid out.
     */
    private static List<OperationTask> items(RecyclerView list) {
        return ((OperationsAdapter) list.getAdapter()).getItems();
    }
}
