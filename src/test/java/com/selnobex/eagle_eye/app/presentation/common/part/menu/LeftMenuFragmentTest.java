/*
 * Checks the side menu of the main screen against a started device whose internal drive is 1000 GB
 * with 250 GB used. The first test reads the header's battery and free-space text, then checks
 * that a long tap on the device row and a tap on the settings row each start the expected
 * activity. The second drives the phone-storage row through a denied storage permission and then a
 * granted one. Each test starts the device before it runs and stops it after. The settingsRow
 * helper finds the settings row in the menu adapter and scrolls to it so that a row view exists to
 * click.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SettingsSource;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class LeftMenuFragmentTest {

    /**
     * One helper per test instance, so each test starts and stops its own device through it.
     */
    private final ExplorerStart start = new ExplorerStart();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() throws Exception {
        // A 1000 GB disk with 250 GB taken
        DeviceStandIn.setDriveSize("internal", 1_000_000_000_000L, 250_000_000_000L);
        // The drive size is set before the device starts, so the started device reports the 1000
        // GB drive with 250 GB used.
        start.startDevice();
    }

    @After
    public void stopDevice() {
        start.stopDevice();
        // Stops the device first, then sets the internal drive size again after the test.
        DeviceStandIn.setDriveSize("internal", -1, 0);
    }

    @Test
    public void headerShowsTheBatteryAndFreeSpaceAndTheEntriesOpenSettingsAndDeviceInfo() throws Exception {
        MainActivity activity = ExplorerStart.openMain();
        TextView battery = activity.findViewById(R.id.side_menu_battery);
        TextView freeSpace = activity.findViewById(R.id.side_menu_header_freespace);
        android.view.View header = activity.findViewById(R.id.side_menu_header_hb);
        // Free space is total minus used: 1_000_000_000_000 - 250_000_000_000 = 750_000_000_000
        // bytes, shown as 750 GB of 1000 GB. The wait also needs the header visible and the
        // battery at 100%.
        waitUntil(() -> header.getVisibility() == android.view.View.VISIBLE && "100%".contentEquals(battery.getText())
                && freeSpace.getText().toString().matches("750 GB free of 1000 GB"));

        // A long tap on the device opens its info; the settings entry the settings
        ExplorerStart.menuRow(activity, OpenableSource.Type.HUMMINGBIRD).performLongClick();
        // getNextStartedActivity takes the oldest intent that was recorded, which must be the info
        // screen opened by the long tap.
        assertEquals(InfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settingsRow(activity).performClick();
        // A one-element array, because the lambda may only capture effectively final locals but
        // must keep its result between polls.
        boolean[] settings = {false};
        waitUntil(() -> {
            Intent next;
            // Drains every recorded intent on each poll, so the settings intent counts even if
            // other intents were queued before it or it only arrives on a later poll. The null
            // check skips intents that have no component.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                settings[0] |= next.getComponent() != null
                        && SettingsActivity.class.getName().equals(next.getComponent().getClassName());
            }
            // Once the settings activity has been seen, the flag stays true for the remaining
            // polls.
            return settings[0];
        });
    }

    @Test
    public void phoneStorageAsksForTheStoragePermissionExplainsADenialAndOpensOnceGranted() throws Exception {
        MainActivity activity = ExplorerStart.openMain();
        // The first tap on phone storage makes the app ask for the storage permission.
        ExplorerStart.clickMenuSource(activity, OpenableSource.Type.LOCAL);
        // The permission request runs through the fragment with this tag. The test answers it
        // directly in place of a user.
        android.app.Fragment permissions = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        String[] asked = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Delivers a denial of the write-storage permission to that fragment under request code
        // 42.
        permissions.onRequestPermissionsResult(42, asked, new int[] {PackageManager.PERMISSION_DENIED});
        // Runs the work posted to the main looper so the explanation dialog is on screen before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ExplorerStart.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.dialog_permission_not_granted_message)));

        // Once granted, the phone's storage opens in the explorer
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "phone-note.txt").toPath(),
                "on the phone".getBytes());
        // With the permission granted in the shadow application, the second tap is expected to
        // open the storage without another answer being delivered.
        shadowOf(app).grantPermissions(asked);
        ExplorerStart.clickMenuSource(activity, OpenableSource.Type.LOCAL);
        RecyclerView explorer = activity.findViewById(R.id.home_explorer_recycler);
        // The file written to external storage above must appear among the explorer's rows.
        waitUntil(() -> ExplorerStart.names(explorer).contains("phone-note.txt"));
    }

    /**
     * Returns the view of the menu row whose source is a SettingsSource, once the RecyclerView has
     * bound it.
     */
    private static android.view.View settingsRow(MainActivity activity) throws Exception {
        RecyclerView menu = activity.findViewById(R.id.side_menu_recycler);
        @SuppressWarnings("unchecked")
        List<LeftMenuItem> items = ((BaseListAdapter<LeftMenuItem, ?>) menu.getAdapter()).getItems();
        // Stays -1 when no item matches. With -1, findViewHolderForAdapterPosition returns null,
        // so the wait below does not succeed.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getSource() instanceof SettingsSource) {
                // The loop does not break, so if several rows match, the last one wins.
                position = i;
            }
        }
        // A final copy of the index, so the lambda below can capture it.
        int found = position;
        // Only rows that are laid out have view holders, so the list scrolls to the row before
        // looking it up.
        menu.scrollToPosition(found);
        waitUntil(() -> menu.findViewHolderForAdapterPosition(found) != null);
        return menu.findViewHolderForAdapterPosition(found).itemView;
    }
}
