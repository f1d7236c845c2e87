/*
 * Drives the home explorer of the main screen under Robolectric. Before each test the simulated
 * device is started through ExplorerStart, MainActivity is built and set up, and internal storage
 * is browsed with notes.txt in view. The tests then use menu clicks, dialog buttons, long clicks
 * and hand-built touch events to exercise sorting, grid and list switching, list-row layout,
 * selection, breadcrumbs and the empty view. Most checks poll with waitUntil or waitLaidOut
 * because the list changes only after work the app posts. The helpers read state back from the
 * RecyclerView: listed names, the adapter's selected items and the grid's span lookup.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.clickItem;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler.ExplorerAdapter;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class HomeFragmentTest {

    private final ExplorerStart start = new ExplorerStart();
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private RecyclerView recycler;

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
        // Opened as ExplorerStart.openMain does, and closed after: the app's models outlive a test in
        // this process, and the device gives a file's thumbnail to the first list that asks for it,
        // so a main screen left open would take the next test's thumbnails
        screen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), -1)).setup();
        activity = screen.get();
        recycler = ExplorerStart.browseInternal(activity, "notes.txt");
    }

    @After
    public void stopDevice() {
        // The activity is taken through pause, stop and destroy before the device is stopped.
        screen.pause().stop().destroy();
        start.stopDevice();
    }

    @Test
    public void sortsByTheChosenModeAndOrder() throws Exception {
        // notes.txt holds 11 bytes, beach.jpg 4
        sort(R.string.menu_sort_by_name, DialogAction.NEGATIVE);
        // By name, notes.txt comes before beach.jpg only in descending order, so the negative
        // button gives descending. By size (4 bytes against 11), beach.jpg first means the
        // positive button gives ascending.
        waitUntil(() -> names(recycler).indexOf("notes.txt") < names(recycler).indexOf("beach.jpg"));
        sort(R.string.menu_sort_by_size, DialogAction.POSITIVE);
        waitUntil(() -> names(recycler).indexOf("beach.jpg") < names(recycler).indexOf("notes.txt"));
    }

    @Test
    public void switchesBetweenGridAndListByTheMenuAndByPinch() throws Exception {
        // The starting mode is recorded so the test holds whichever mode the screen opens in.
        boolean grid = showsGrid();
        menu(R.id.menu_toggle_view_mode);

        waitLaidOut(() -> showsGrid() != grid);

        // Fingers moving apart ask for the grid, closing ones for the list
        pinch(!showsGrid());
        waitLaidOut(() -> showsGrid() == grid);
    }

    @Test
    public void aListRowKeepsItsNameBesideItsThumbnail() throws Exception {
        ViewerScreens.writeJpeg(new File(start.root, "internal/sea.jpg"), 64, 48);
        recycler = ExplorerStart.browseInternal(activity, "sea.jpg");
        // The row-shape check needs the list layout, so the grid is turned off first if it is
        // showing.
        if (showsGrid()) {
            menu(R.id.menu_toggle_view_mode);
            waitLaidOut(() -> !showsGrid());
        }
        // Once the thumbnail is in, the row stays a row: its name shown, wider than high
        waitLaidOut(() -> thumbnail(ExplorerStart.row(recycler, "sea.jpg")) != null);
        View row = ExplorerStart.row(recycler, "sea.jpg");
        // isShown is true only if the name view and all its ancestors are visible. The
        // height-below-width test separates a list row from a grid cell.
        assertTrue(row.findViewById(R.id.file_preview_name).isShown() && row.getHeight() < row.getWidth());
    }

    @Test
    public void selectsByLongTapThenAllFromTheToolbar() throws Exception {
        ExplorerStart.row(recycler, "notes.txt").performLongClick();
        // Idling the main looper runs the work the long click posted before polling begins.
        shadowOf(Looper.getMainLooper()).idle();
        waitLaidOut(() -> selected().equals(java.util.Collections.singletonList("notes.txt")));
        // A tap in select mode adds to the selection instead of opening the file
        clickItem(recycler, "beach.jpg");
        waitLaidOut(() -> selected().size() == 2);

        menu(R.id.menu_select_all);
        // containsAll checks only that these three names are among the selected items, not that
        // nothing else is selected.
        waitLaidOut(() -> selected().containsAll(java.util.Arrays.asList("DCIM", "beach.jpg", "notes.txt")));
    }

    @Test
    public void breadcrumbsLeadBackToAParentFolder() throws Exception {
        clickItem(recycler, "DCIM");
        waitUntil(() -> names(recycler).contains("trip.mp4"));
        ViewGroup crumbs = activity.findViewById(R.id.toolbar_bread_crumbs);
        waitUntil(() -> ExplorerStart.showsText(crumbs, "DCIM"));
        // The first clickable TextView found depth-first in the crumb bar is taken as the crumb of
        // the parent folder.
        TextView parent = firstClickableText(crumbs);
        parent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> names(recycler).contains("notes.txt") && !names(recycler).contains("trip.mp4"));
    }

    @Test
    public void anEmptyFolderShowsTheEmptyView() throws Exception {
        // The folder is created on the device before DCIM is opened, so it is listed when DCIM
        // loads.
        new File(start.root, "internal/DCIM/Empty").mkdirs();
        clickItem(recycler, "DCIM");
        waitUntil(() -> names(recycler).contains("Empty"));
        clickItem(recycler, "Empty");
        View empty = activity.findViewById(R.id.home_explorer_empty);
        // Both conditions must hold together: no listed names and a visible empty view.
        waitUntil(() -> names(recycler).isEmpty() && empty.getVisibility() == View.VISIBLE);
    }

    /** The thumbnail a list row shows, once loaded. */
    private static android.graphics.Bitmap thumbnail(View row) {
        // Any drawable other than a BitmapDrawable, or none at all, yields null, which the caller
        // treats as not loaded yet.
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) row.findViewById(R.id.file_preview_image_list)).getDrawable();
        return image instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) image).getBitmap() : null;
    }

    /** In the grid a file takes one cell of a row; in the list a whole row. */
    private boolean showsGrid() {
        android.support.v7.widget.GridLayoutManager layout = (android.support.v7.widget.GridLayoutManager) recycler.getLayoutManager();
        // A span count above one is not enough on its own, since list rows can span the whole
        // grid. The test therefore also requires notes.txt's cell to take exactly one span.
        return layout.getSpanCount() > 1 && layout.getSpanSizeLookup().getSpanSize(names(recycler).indexOf("notes.txt")) == 1;
    }

    private java.util.List<String> selected() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ExplorerItem item : ((ExplorerAdapter) recycler.getAdapter()).getItems()) {
            // Items without a file entity, like headers, and null entries are skipped.
            if (item != null && item.isSelected() && item.getFileEntity() != null) {
                names.add(item.getFileEntity().getName());
            }
        }
        return names;
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        // Idling runs the work the menu action posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sort(int label, DialogAction order) throws Exception {
        menu(R.id.menu_sort_by);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.getRecyclerView();
        String text = activity.getString(label);
        // Each choice reads as its own
        int choices = 0;
        for (int i = 0; i < types.getChildCount(); i++) {
            if (ExplorerStart.showsText(types.getChildAt(i), text)) {
                types.getChildAt(i).performClick();
                choices++;
            }
        }
        assertEquals(1, choices);
        // The order button both picks ascending or descending and closes the dialog.
        dialog.getActionButton(order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two fingers on the list moving 400 px apart (or together) over 200 ms. */
    private void pinch(boolean apart) {
        long down = SystemClock.uptimeMillis();
        float y = recycler.getHeight() / 2f;
        float centre = recycler.getWidth() / 2f;
        // The from and to values are half-distances from the centre. Fingers at centre ±50 (100 px
        // apart) and centre ±250 (500 px apart) differ by 400 px.
        float from = apart ? 50 : 250;
        float to = apart ? 250 : 50;
        // The first finger goes down alone at centre minus from, the same spot twoFingers gives
        // pointer 0.
        send(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, centre - from, y, 0));
        // The pointer index 1, shifted into the action, marks the second finger as the one going
        // down.
        send(twoFingers(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, from, y));
        for (int step = 1; step <= 4; step++) {
            // With from 50 and to 250, the half-spans at steps 1 to 4 are 100, 150, 200 and 250,
            // sent at 60, 120, 180 and 240 ms.
            float span = from + (to - from) * step / 4;
            send(twoFingers(down, down + 60L * step, MotionEvent.ACTION_MOVE, centre, span, y));
        }
        // The second finger lifts at 300 ms and the first at 320 ms, each at its final position.
        send(twoFingers(down, down + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, to, y));
        send(MotionEvent.obtain(down, down + 320, MotionEvent.ACTION_UP, centre - to, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(MotionEvent event) {
        recycler.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool after dispatch and must not be touched
        // afterwards.
        event.recycle();
    }

    private static MotionEvent twoFingers(long down, long time, int action, float centre, float half, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 sits half to the left of the centre and pointer 1 half to the right, both
            // on the same y.
            coords[i].x = i == 0 ? centre - half : centre + half;
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Two pointers, with zero meta and button state, precision 1 on both axes, and zero
        // device, edge flags, source and flags.
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static TextView firstClickableText(View view) {
        // A tappable crumb is told from plain text by its click listener. The search returns the
        // earliest match in child order, or null.
        if (view instanceof TextView && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstClickableText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
