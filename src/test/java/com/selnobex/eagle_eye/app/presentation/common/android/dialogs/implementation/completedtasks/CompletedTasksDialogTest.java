package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;


import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Once two or more copies of a session are done, the completed tasks are listed: Close ends the
 * session's list, and after two more, Details opens the operations screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class CompletedTasksDialogTest {

    private static final File PHONE = Environment.getExternalStorageDirectory();
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void twoFinishedCopiesAreListedCloseEndsTheSessionAndDetailsOpensTheOperations() throws Exception {
        // A 1 MB file that the device reads out in 2 s: the copy after it is queued in the same session
        MainActivity main = start.openMainWithSlowFile(1_000_000, 500_000);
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
        assertEquals(OperationsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static MaterialDialog completedTasks(MainActivity main) throws Exception {
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(CompletedTasksDialog.class.getSimpleName()) != null);
        return (MaterialDialog) ((CompletedTasksDialog) main.getSupportFragmentManager()
                .findFragmentByTag(CompletedTasksDialog.class.getSimpleName())).getDialog();
    }

    private static void copyTwoToPhone(MainActivity main) throws Exception {
        ExplorerStart.copyToPhone(main, "big.bin");
        ExplorerStart.copyToPhone(main, "notes.txt");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        waitUntil(() -> new File(PHONE, "big.bin").isFile() && new File(PHONE, "notes.txt").isFile());
    }
}
