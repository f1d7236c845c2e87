/*
 * Covers the code dialog for the hidden firmware settings. Servers are started once per class with
 * a temporary firmware folder that holds a single beta folder. openCodeDialog connects and goes
 * from About through extra about to the firmware settings item, and enterCode then submits a code
 * to the open dialog; callers must call them in that order, which the IP mode test also does. One
 * test checks that a wrong code keeps the dialog and opens nothing, while the right code lists one
 * label and an empty server URL. The other ticks a label, reloads the labels by stopping and
 * resuming the activity, and saves.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsDialog;
import com.selnobex.stubs.servers.FirmwareServerStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Hidden firmware settings, code 962647: long-press the firmware version on About, the extra
 * about toolbar's firmware-settings item, a code; a wrong code keeps the dialog, the right one
 * opens the labels of the firmware server stand-in without the stored URLs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsFirmwareLabelsTest {

    private final SettingsScreens screens = new SettingsScreens();

    @BeforeClass
    public static void startServers() throws Exception {
        // The single beta folder is what the later one-item count relies on.
        File firmware = Files.createTempDirectory("firmware").toFile();
        new File(firmware, "beta").mkdirs();
        ServerStandIns.startAll(firmware, 0, "0", null);
    }

    @AfterClass
    public static void stopServers() {
        ServerStandIns.stopAll();
    }

    @After
    public void close() {
        screens.close();
    }

    /** Opens the code dialog from About through extra about and enters a code. */
    static FirmwareSettingsDialog enterCode(SettingsScreens screens, String code) throws Exception {
        // Assumes the dialog is already open; the code is submitted through the IME done action,
        // as the keyboard's done key would.
        FirmwareSettingsDialog dialog = screens.page(FirmwareSettingsDialog.class);
        TextView text = dialog.getDialog().findViewById(R.id.firmware_code_text);
        text.setText(code);
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        SettingsScreens.idle();
        // The dialog is returned so a caller can check whether it stayed open after a wrong code.
        return dialog;
    }

    static void openCodeDialog(SettingsScreens screens) throws Exception {
        // Connects, opens About and long-presses the firmware version to reach extra about, whose
        // toolbar item opens the code dialog.
        screens.connect();
        screens.openFromList(R.id.settings_about);
        AboutFragment about = screens.page(AboutFragment.class);
        assertTrue(about.getView().findViewById(R.id.about_fw_version_field).performLongClick());
        SettingsScreens.idle();
        assertNotNull(screens.page(ExtraAboutFragment.class));
        screens.clickToolbarItem(R.id.menu_firmware_settings);
    }

    @Test
    public void labelsCodeOpensTheServersLabelsOnly() throws Exception {
        openCodeDialog(screens);
        FirmwareSettingsDialog dialog = enterCode(screens, "123456");
        // After a wrong code the dialog is still added and no labels page exists.
        assertTrue(dialog.isAdded());
        assertNull(SettingsScreens.find(screens.screen.get(), FirmwareLabelsFragment.class));

        enterCode(screens, "962647");
        FirmwareLabelsFragment labels = screens.page(FirmwareLabelsFragment.class);
        RecyclerView list = labels.getView().findViewById(R.id.firmware_settings_recycler);
        // One item, matching the single beta folder created in startServers.
        SettingsScreens.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The URL field is empty, showing that no stored URL is filled in.
        assertEquals("", ((TextView) labels.getView().findViewById(R.id.firmware_server_url_value)).getText().toString());
    }

    @Test
    public void aLabelTickedBeforeTheLabelsLoadAgainIsStillOfferedForSaving() throws Exception {
        openCodeDialog(screens);
        enterCode(screens, "962647");
        FirmwareLabelsFragment labels = screens.page(FirmwareLabelsFragment.class);
        RecyclerView list = labels.getView().findViewById(R.id.firmware_settings_recycler);
        // Also waits for row 0's view holder, since its switch can be reached only once the row is
        // laid out.
        SettingsScreens.waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        ((SwitchCompat) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.firmware_label_switch)).setChecked(true);

        // The user leaves the app and comes back: the labels load again, the server has described beta anew meanwhile
        FirmwareServerStandIn.setLabel("beta", "Early builds", false);
        // Pausing, stopping, starting and resuming the activity makes the labels load again; the
        // wait below checks that row 0 shows the server's new description.
        screens.screen.pause().stop().start().resume();
        SettingsScreens.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.firmware_label_text))
                        .getText().toString().contains("Early builds"));

        // Select still sees the unsaved tick and asks to save it
        screens.clickToolbarItem(R.id.menu_select);
        // No assertion follows: the test relies on confirmAlert finding the alert that asks to
        // save the tick made before the reload.
        screens.confirmAlert();
    }
}
