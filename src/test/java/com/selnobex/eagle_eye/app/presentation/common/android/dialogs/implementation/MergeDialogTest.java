package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Two files copied into a folder that already holds one of them: the app asks about the conflict, and
 * since the copy holds more than one file it offers to apply the answer to all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class MergeDialogTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void aConflictInACopyOfTwoFilesOffersToApplyTheAnswerToAll() throws Exception {
        start.startDevice();
        // The file is written before the main screen opens, so the folder already holds it when
        // the copy starts.
        Files.write(new File(start.root, "internal/DCIM/notes.txt").toPath(), "older notes".getBytes());
        MainActivity activity = ExplorerStart.openMain();
        // Browses into internal storage until `notes.txt` appears in the list.
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");
        // Copies two files into DCIM, which already holds `notes.txt`.
        BottomPanelsTest.copyTwoFilesIntoDcim(activity, recycler);

        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MergeDialog") != null);
        MergeDialog dialog = (MergeDialog) activity.getSupportFragmentManager().findFragmentByTag("MergeDialog");
        CheckBox all = dialog.getDialog().findViewById(R.id.merge_check);
        // The test waits until the box is shown and laid out, since the apply-to-all option only
        // applies to a copy of more than one file.
        waitLaidOut(all::isShown);
        assertEquals(activity.getString(R.string.dialog_merge_apply_to_all), all.getText().toString());
        // The negative button closes the dialog, and idling lets that close run before the test
        // ends.
        dialog.getDialog().findViewById(R.id.merge_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
