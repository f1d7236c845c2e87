/*
 * Exercises the main screen's toolbar menu against a started device. It covers which overflow
 * entries are visible, entering and leaving selection mode, and making a folder through the name
 * dialog. It also covers stopping cloning on two USB drives chosen in a dialog. Menu clicks go
 * through the activity's shadow followed by an idle of the main looper. Items are read from the
 * first support Toolbar found by a depth-first walk of the window's views, and each test sets the
 * activity field before item or menu is used.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class ToolbarOverflowTest {

    private final ExplorerStart start = new ExplorerStart();
    /**
     * Set by each test right after openMain. item and menu read it, so calling them before that
     * would hit a null activity.
     */
    private MainActivity activity;

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void theToolbarSelectsAndItsOverflowOffersViewSortCloneDisableAndNewFolderWhichMakesAFolderOnTheDevice() throws Exception {
        start.startDevice();
        activity = ExplorerStart.openMain();
        ExplorerStart.dismissSwipeHint(activity);
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");

        // Opens the overflow. shownOverflowItems then reads the submenu in its declared order,
        // which is the order the expected list must match.
        menu(R.id.menu_overflow);
        // On the device's storage, whose USB drive is a clone target, the overflow also offers to stop cloning
        assertEquals(Arrays.asList(activity.getString(R.string.menu_grid_view_mode), activity.getString(R.string.menu_sort_by),
                activity.getString(R.string.menu_new_folder), activity.getString(R.string.menu_clone_disable)), shownOverflowItems());

        // The toolbar's select icon turns it to the selection's menu; back leaves the selection
        menu(R.id.menu_selection_mode);
        // Polled because the menu's items change visibility only once selection mode takes effect.
        // Back must then flip both items again.
        waitLaidOut(() -> item(R.id.menu_select_all).isVisible() && !item(R.id.menu_new_folder).isVisible());
        activity.onBackPressed();
        waitLaidOut(() -> !item(R.id.menu_select_all).isVisible() && item(R.id.menu_new_folder).isVisible());

        // New folder asks for a name, makes the folder in the open one and opens it
        menu(R.id.menu_new_folder);
        // The latest dialog is the name prompt the menu click just opened. The cast and
        // getInputEditText rely on it being an input MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Trips");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> new File(start.root, "internal/Trips").isDirectory());
        android.view.View crumbs = activity.findViewById(R.id.toolbar_bread_crumbs);
        // The crumbs showing Trips and the listing no longer holding notes.txt together show the
        // screen moved into the new, empty folder.
        waitUntil(() -> ExplorerStart.showsText(crumbs, "Trips") && !names(recycler).contains("notes.txt"));
    }

    @Test
    public void stoppingTheCloneOnTwoChosenDrivesStopsItOnBoth() throws Exception {
        start.startDevice();
        // A second folder under external makes the device report a second USB source. The wait
        // counts USB-typed sources until it sees exactly 2, before the screen is opened.
        new File(start.root, "external/usb2").mkdirs();
        waitUntil(() -> start.model.getFileSources().stream().filter(s -> s.getType() == OpenableSource.Type.USB).count() == 2);
        activity = ExplorerStart.openMain();
        ExplorerStart.browseInternal(activity, "notes.txt");

        // With two clone targets the overflow's item asks which drives to stop; both are chosen
        toolbar(activity.getWindow().getDecorView()).getMenu().performIdentifierAction(R.id.menu_clone_disable, 0);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView drives = dialog.getRecyclerView();
        // Waits for both rows and for position 1 to have a view holder, since
        // findViewHolderForAdapterPosition returns null for rows not yet laid out.
        waitLaidOut(() -> drives.getAdapter().getItemCount() == 2 && drives.findViewHolderForAdapterPosition(1) != null);
        android.view.View first = drives.findViewHolderForAdapterPosition(0).itemView;
        android.view.View second = drives.findViewHolderForAdapterPosition(1).itemView;
        // Each click chooses one drive. Both are chosen before the positive button, so the stop
        // covers the two.
        first.performClick();
        second.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Whitespace is stripped so the JSON match holds whatever the formatting. The test ends
        // once no device in the list reports cloneTarget true.
        waitUntil(() -> !start.deviceGet("/api/v1/devices").replaceAll("\\s", "").contains("\"cloneTarget\":true"));
    }

    /**
     * Returns the titles of the visible overflow entries in menu order. Hidden entries are
     * skipped, so an item the screen hides on this storage is not counted.
     */
    private List<String> shownOverflowItems() {
        List<String> ids = new ArrayList<>();
        Menu overflow = item(R.id.menu_overflow).getSubMenu();
        for (int i = 0; i < overflow.size(); i++) {
            if (overflow.getItem(i).isVisible()) {
                ids.add(overflow.getItem(i).getTitle().toString());
            }
        }
        return ids;
    }

    private MenuItem item(int id) {
        return toolbar(activity.getWindow().getDecorView()).getMenu().findItem(id);
    }

    /**
     * Depth-first search that returns the first support Toolbar in the tree, or null when there is
     * none.
     */
    private static android.support.v7.widget.Toolbar toolbar(android.view.View view) {
        if (view instanceof android.support.v7.widget.Toolbar) {
            return (android.support.v7.widget.Toolbar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.Toolbar found = toolbar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as showing a
     * dialog, before the test reads the result.
     */
    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
