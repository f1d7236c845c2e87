/*
 * Runs files on the device through the per-item actions sheet. notes.txt is renamed to report.txt,
 * beach.jpg is deleted after the alert's confirmation, and report.txt is copied into DCIM through
 * the destination choice. Each step waits on the files under start.root and then on the listed
 * names, since both change only after asynchronous work. The steps depend on their order: the copy
 * targets the name the rename produced. The device is started before each test and stopped after
 * it.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class FileActionsSheetTest {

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
    public void renamesDeletesAndCopiesAFileOnTheDeviceThroughTheSheet() throws Exception {
        MainActivity activity = ExplorerStart.openMain();
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");

        // Rename: the sheet's entry opens the rename dialog, its confirmation renames the file on the device
        sheetAction(recycler, "notes.txt", R.id.bottom_sheet_rename);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's text field is looked up by id inside the dialog that the sheet entry
        // just opened.
        EditText field = (EditText) rename.findViewById(R.id.rename_field);
        field.setText("report.txt");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> new File(start.root, "internal/report.txt").isFile()
                && !new File(start.root, "internal/notes.txt").exists());
        // The file on the device may change before the list refreshes, so the two are waited for
        // separately.
        waitUntil(() -> names(recycler).contains("report.txt"));

        // Delete, after its confirmation
        sheetAction(recycler, "beach.jpg", R.id.bottom_sheet_delete);
        confirm();
        waitUntil(() -> !new File(start.root, "internal/beach.jpg").exists());
        waitUntil(() -> !names(recycler).contains("beach.jpg"));

        // Copy: the explorer turns into a choice of destination, confirmed in the bottom panel
        sheetAction(recycler, "report.txt", R.id.bottom_sheet_copy);
        ExplorerStart.confirmInDcim(activity, recycler);
        // A copy leaves the source in place, so both files must exist.
        waitUntil(() -> new File(start.root, "internal/DCIM/report.txt").isFile()
                && new File(start.root, "internal/report.txt").isFile());
        // The explorer is back on the folder the copy started from
        waitUntil(() -> names(recycler).contains("DCIM") && names(recycler).contains("report.txt"));
    }

    /** Opens the sheet of the item by its "more" icon and clicks the entry. */
    private static void sheetAction(RecyclerView recycler, String name, int entry) throws Exception {
        // The row's "more" icon opens the sheet. Idling makes the sheet the latest dialog before
        // it is looked up.
        ExplorerStart.row(recycler, name).findViewById(R.id.file_preview_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View button = sheet.findViewById(entry);
        // The entry is clicked only once it is both visible and enabled.
        waitUntil(() -> button.isShown() && button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the positive button of the latest alert. */
    private static void confirm() {
        // The app's own alert layout holds the confirm button under this id.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
