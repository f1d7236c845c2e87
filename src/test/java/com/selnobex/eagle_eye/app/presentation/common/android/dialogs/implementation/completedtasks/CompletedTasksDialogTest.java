package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;
import com.selnobex.stubs.device.DeviceStandIn;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Once two or more copies of a session are done, the completed tasks are listed: Close ends the
 * session's list, and after two more, Details opens the operations screen, which lists them by when they ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class CompletedTasksDialogTest {

    private static final File PHONE = Environment.getExternalStorageDirectory();
    /** 16 KiB a second: 4 s a read block, so big.bin takes a minute unless sped up. */
    private static final long SLOW = 16_384;
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void twoFinishedCopiesAreListedCloseEndsTheSessionAndDetailsOpensTheOperations() throws Exception {
        // A 1 MB file that the device reads out slowly: the copy after it is queued in the same session
        MainActivity main = start.openMainWithSlowFile(1_000_000, SLOW);
        copyTwoToPhone(main);
        MaterialDialog dialog = completedTasks(main);
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.completed_tasks_recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ComponentHolder.getUiComponent().fileOperationsModel().getSessionFileOperations().isEmpty());

        new File(PHONE, "big.bin").delete();
        new File(PHONE, "notes.txt").delete();
        copyTwoToPhone(main);
        completedTasks(main).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OperationsActivity.class.getName(), details.getComponent().getClassName());

        // The operations screen lists the two copies newest first (the one queued behind big.bin ended
        // last), each dated by its end: today, shown as its time
        RecyclerView operations = Robolectric.buildActivity(OperationsActivity.class, details).setup().get()
                .findViewById(R.id.operations_list_recycler);
        List<OperationTask> rows = ((OperationsAdapter) operations.getAdapter()).getItems();
        ExplorerStart.waitLaidOut(() -> rows.stream().filter(CompletedOperationTask.class::isInstance).count() == 2);
        List<String> ended = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof CompletedOperationTask) {
                ended.add(((CompletedOperationTask) rows.get(i)).getFileOperation().getSource().get(0).getFileEntity().getName());
                int position = i;
                operations.scrollToPosition(position);
                ExplorerStart.waitLaidOut(() -> operations.findViewHolderForAdapterPosition(position) != null);
                TextView date = operations.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.operation_complete_date);
                assertTrue(date.getText().toString(), date.getText().toString().matches("\\d\\d:\\d\\d"));
            }
        }
        assertEquals(Arrays.asList("notes.txt", "big.bin"), ended);
    }

    private static MaterialDialog completedTasks(MainActivity main) throws Exception {
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(CompletedTasksDialog.class.getSimpleName()) != null);
        return (MaterialDialog) ((CompletedTasksDialog) main.getSupportFragmentManager()
                .findFragmentByTag(CompletedTasksDialog.class.getSimpleName())).getDialog();
    }

    private static void copyTwoToPhone(MainActivity main) throws Exception {
        DeviceStandIn.setReadRate(SLOW);
        ExplorerStart.copyToPhone(main, "big.bin");
        ExplorerStart.copyToPhone(main, "notes.txt");
        // The second copy asked for while big.bin is still read, the rest of it comes at full speed
        DeviceStandIn.setReadRate(0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        waitUntil(() -> new File(PHONE, "big.bin").isFile() && new File(PHONE, "notes.txt").isFile());
    }
}
