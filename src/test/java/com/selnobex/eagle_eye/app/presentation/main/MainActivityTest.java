/*
 * Drives the explorer's main screen against a device whose internal storage holds notes.txt,
 * beach.jpg and DCIM/trip.mp4, plus a usb1 drive. The device is started in @Before and stopped in
 * @After. One test browses internal storage: it checks the toolbar title, which activity each kind
 * of file starts, and that opening a folder replaces the listing. The other test ejects the USB
 * drive from the drawer and waits for its source to leave the model. Two private helpers walk the
 * view tree depth first for a text view whose text equals a string exactly.
 */
package com.selnobex.eagle_eye.app.presentation.main;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.clickItem;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.names;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class MainActivityTest {

    /**
     * Its model field gives the tests the session's file sources.
     */
    private final ExplorerStart start = new ExplorerStart();

    @Before
    public void startDevice() throws Exception {
        // Starting the device in @Before gives each test a fresh temporary folder and connection.
        start.startDevice();
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void browsesTheDeviceInternalStorageAndOpensFiles() throws Exception {
        MainActivity activity = ExplorerStart.openMain();
        RecyclerView recycler = ExplorerStart.browseInternal(activity, "notes.txt");

        // The toolbar shows the open source's name
        String source = start.model.getFileSources().stream()
                .filter(s -> s.getType() == OpenableSource.Type.HUMMINGBIRD).findFirst().get().getSourceName();
        // waitLaidOut advances the main clock so the toolbar lays out, which the width check
        // needs.
        waitLaidOut(() -> showsLaidOut(activity.findViewById(R.id.toolbar), source));

        // A picture opens in the pager of supported files, any other file in the open-in screen
        Application app = RuntimeEnvironment.getApplication();
        clickItem(recycler, "beach.jpg");
        // Each click only records an activity start, so reading the next one right away pairs it
        // with that click.
        assertEquals(SupportedFileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        clickItem(recycler, "notes.txt");
        assertEquals(NotSupportedFileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A folder opens in place
        clickItem(recycler, "DCIM");
        // Both conditions together show the list moved into DCIM rather than gaining entries.
        waitUntil(() -> names(recycler).contains("trip.mp4") && !names(recycler).contains("notes.txt"));
    }

    @Test
    public void ejectsADriveFromTheDrawerAfterConfirmation() throws Exception {
        MainActivity activity = ExplorerStart.openMain();
        // The eject icon sits inside the USB row; clicking it opens a dialog, and nothing is
        // ejected until the positive button is clicked.
        ExplorerStart.menuRow(activity, OpenableSource.Type.USB).findViewById(R.id.side_menu_item_eject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The button is matched by the exact text of its string resource.
        clickText(dialog.getWindow().getDecorView(), activity.getString(R.string.dialog_eject_positive));
        // The drive is matched by its friendly name "usb1", the folder under external in the
        // device's storage.
        waitUntil(() -> start.model.getFileSources().stream().noneMatch(s -> "usb1".equals(s.getFriendlyName())));
    }

    /**
     * Returns true only for an exact match that is shown and has a nonzero width, meaning it is
     * laid out; the search stops at the first such view.
     */
    private static boolean showsLaidOut(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() && view.getWidth() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsLaidOut(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean clickText(View view, String text) {
        // Returns performClick's result, which is true only if a listener ran; a match without a
        // listener lets the loop go on to later siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
