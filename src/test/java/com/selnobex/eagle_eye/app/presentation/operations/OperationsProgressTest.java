package com.selnobex.eagle_eye.app.presentation.operations;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.ProgressOperationTask;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class OperationsProgressTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void showsRunningOperationsWithTheirProgressCancelsOneAndListsTheCompletedOnes() throws Exception {
        // A 2 MB file that the device reads out in 40 s (the test cancels it), so it still runs when checked
        MainActivity main = start.openMainWithSlowFile(2_000_000, 50_000);
        ExplorerStart.copyToPhone(main, "big.bin");
        // The system runs the started operation service at once, so the download is queued before the
        // copy after it is asked for (taken together, the service would queue them in its set's order)
        ExplorerStart.runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
        ExplorerStart.copyToPhone(main, "notes.txt");

        OperationsActivity activity = Robolectric.buildActivity(OperationsActivity.class,
                OperationsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.operations_list_recycler);
        // The download shows how far it got (1% to 99% while it runs), the copy after it waits in the queue
        waitUntil(() -> position(list, "notes.txt", ProgressOperationTask.class) >= 0);
        TextView running = rowOf(list, "big.bin").findViewById(R.id.operation_status);
        TextView queued = rowOf(list, "notes.txt").findViewById(R.id.operation_status);
        ExplorerStart.waitLaidOut(() -> running.getText().toString().matches("[1-9]\\d?% complete")
                && queued.getText().toString().equals(activity.getString(R.string.operation_queued)));

        // Cancelled after confirmation, it leaves nothing on the phone; both end among the completed ones
        rowOf(list, "big.bin").findViewById(R.id.operation_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        File phone = Environment.getExternalStorageDirectory();
        waitUntil(() -> new File(phone, "notes.txt").isFile()
                && position(list, "big.bin", CompletedOperationTask.class) >= 0
                && position(list, "notes.txt", CompletedOperationTask.class) >= 0);
        assertFalse(new File(phone, "big.bin").exists());
    }

    private static View rowOf(RecyclerView list, String name) throws Exception {
        int position = position(list, name, ProgressOperationTask.class);
        list.scrollToPosition(position);
        ExplorerStart.waitLaidOut(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the list's row of the given kind for the operation on the named file. */
    private static int position(RecyclerView list, String name, Class<? extends OperationTask> kind) {
        List<OperationTask> items = ((OperationsAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            OperationTask item = items.get(i);
            if (kind.isInstance(item) && (item instanceof ProgressOperationTask
                    ? ((ProgressOperationTask) item).getFileOperation() : ((CompletedOperationTask) item).getFileOperation())
                    .getSource().get(0).getFileEntity().getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
