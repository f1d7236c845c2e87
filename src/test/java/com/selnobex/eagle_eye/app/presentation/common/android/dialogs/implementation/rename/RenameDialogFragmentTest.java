package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rename dialog from the explorer's sheet: the name comes up with only its base selected, a name the
 * device's file system refuses (blank, reserved character) disables the rename button, and a valid one
 * renames the file on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RenameDialogFragmentTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void selectsTheBaseNameRefusesInvalidNamesAndRenames() throws Exception {
        start.startDevice();
        RecyclerView recycler = ExplorerStart.browseInternal(ExplorerStart.openMain(), "beach.jpg");
        ExplorerStart.sheetAction(recycler, "beach.jpg", R.id.bottom_sheet_rename);

        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) rename.findViewById(R.id.rename_field);
        View button = rename.getActionButton(DialogAction.POSITIVE);
        assertEquals("beach.jpg", field.getText().toString());
        // For "beach.jpg" the selection runs from 0 to 5, covering "beach" and leaving ".jpg"
        // unselected, so typing replaces only the base name.
        assertEquals(0, field.getSelectionStart());
        assertEquals(5, field.getSelectionEnd());
        // Each refused input is tried in turn, and the input is the assertion message so a failure
        // names it. The cases are a name of only spaces, a name containing a colon, and a name
        // containing a slash.
        for (String refused : new String[] {"   ", "sun:set.jpg", "a/b.jpg"}) {
            field.setText(refused);
            assertFalse(refused, button.isEnabled());
        }
        // A valid name typed after refused ones must enable the button again, which shows the
        // check runs on every text change.
        field.setText("sunset.jpg");
        assertTrue(button.isEnabled());
        button.performClick();
        // Requiring the new file to exist and the old one to be gone shows the file was moved
        // rather than copied.
        waitUntil(() -> new File(start.root, "internal/sunset.jpg").isFile()
                && !new File(start.root, "internal/beach.jpg").exists());
    }

    @Test
    public void showsANameLongerThanTheTypingLimitWhole() throws Exception {
        start.startDevice();
        String name = "the-whole-family-on-the-beach-at-sunset-on-the-last-day.jpg";
        // Written straight into the device's internal folder so the explorer lists it next to the
        // existing files.
        Files.write(new File(start.root, "internal/" + name).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8});
        RecyclerView recycler = ExplorerStart.browseInternal(ExplorerStart.openMain(), name);
        ExplorerStart.sheetAction(recycler, name, R.id.bottom_sheet_rename);

        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText field = (EditText) rename.findViewById(R.id.rename_field);
        assertEquals(name, field.getText().toString());
        // The name is 59 characters, so the selection must end at 59 - 4 = 55, just before ".jpg".
        // This shows that neither the text nor the base-name selection is cut short for a long
        // name.
        assertEquals(name.length() - 4, field.getSelectionEnd());
        field.setText("family.jpg");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> new File(start.root, "internal/family.jpg").isFile());
    }
}
