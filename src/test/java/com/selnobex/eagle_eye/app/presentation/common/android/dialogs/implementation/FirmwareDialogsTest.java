package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The firmware update as the open screen leads it: the install dialog's "now" downloads the
 * update, the ready dialog names its version and its "install" has the device install it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class FirmwareDialogsTest {

    private final ExplorerStart start = new ExplorerStart();

    @BeforeClass
    public static void startServers() throws Exception {
        // The file name carries the version that the ready dialog is later expected to show.
        File firmware = Files.createTempDirectory("firmware").toFile();
        Files.write(new File(firmware, "hb_1.2.0.bin").toPath(), "firmware 1.2.0".getBytes());
        // The servers start once for the class and get the firmware folder and a temporary apk
        // file.
        ServerStandIns.startAll(firmware, Integer.MAX_VALUE - 1, "9.0", File.createTempFile("eagle-eye-9", ".apk"));
    }

    @After
    public void stop() {
        start.stopDevice();
        // The device's update id is reset so the next test does not inherit this one.
        DeviceStandIn.setUpdateId("");
        ServerStandIns.stopAll();
    }

    @Test
    public void installDialogDownloadsAndTheReadyDialogNamesTheVersionAndInstalls() throws Exception {
        // The id is set before the device starts, so the device reports an older firmware from its
        // first contact.
        DeviceStandIn.setUpdateId("hb_1.0.0");
        start.startDevice();
        MainActivity main = ExplorerStart.openMain();

        AppGraph.get(FirmwareUpgradeManager.class).requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
        waitUntil(() -> shown(main, "Upgrade_dialog") != null);
        ((MaterialDialog) shown(main, "Upgrade_dialog").getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The download is completed directly, so the test does not wait on a real transfer.
        AppGraph.completeDownload();

        String ready = new AlertFragmentDialog().getDialogTag();
        waitUntil(() -> shown(main, ready) != null);
        assertEquals("1.2.0", ((TextView) shown(main, ready).getDialog().findViewById(R.id.alert_details)).getText().toString());
        // The install click comes only after the firmware info is stored.
        AppGraph.waitForStoredFirmwareInfo();
        shown(main, ready).getDialog().findViewById(R.id.alert_positive).performClick();
        // The device was asked to install it (it reports its update done at once)
        java.net.URL update = new java.net.URL("http://127.0.0.1:" + start.port + "/api/update/status");
        // Each poll opens a fresh stream on the device's status endpoint and looks for `"done"` in
        // the body.
        waitUntil(() -> new String(update.openStream().readAllBytes()).contains("\"done\""));
    }

    private static DialogFragment shown(MainActivity main, String tag) {
        // Idling first lets pending transactions attach the dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // The result is null unless the fragment exists, has a dialog, and that dialog is showing.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }
}
