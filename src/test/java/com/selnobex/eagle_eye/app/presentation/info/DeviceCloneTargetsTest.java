/*
 * Starts a device with two USB drives of 1L << 50 bytes each and waits until the model lists both
 * as USB sources. It then opens the device's info screen through a long tap on its drawer row and
 * taps the clone button. It picks usb2 by its label in the dialog and confirms. The test then
 * polls the device's clone-job API until a job names usb2, and checks that none names usb1. The
 * after step stops the device and sets both drive sizes again.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitLaidOut;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneChooseDestinationDialog;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device's info with the backup feature on: its clone button lists the USB drives that can hold
 * a clone of the device, and the one chosen gets the clone job on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceCloneTargetsTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
        // Runs after the device has stopped, for both drives set in the test.
        DeviceStandIn.setDriveSize("usb1", -1, 0);
        DeviceStandIn.setDriveSize("usb2", -1, 0);
    }

    @Test
    public void cloneButtonOffersTheBigDrivesAndStartsTheCloneOnTheChosenOne() throws Exception {
        // Two drives with room for the device's storage and 100 GiB more
        DeviceStandIn.setDriveSize("usb1", 1L << 50, 0);
        DeviceStandIn.setDriveSize("usb2", 1L << 50, 0);
        start.startDevice();
        // Makes a usb2 directory under the device's root before waiting for two USB sources.
        new File(start.root, "external/usb2").mkdirs();
        // The clone dialog is only opened after the model lists exactly two USB sources.
        waitUntil(() -> start.model.getFileSources().stream().filter(s -> s.getType() == OpenableSource.Type.USB).count() == 2);

        ExplorerStart.menuRow(ExplorerStart.openMain(), OpenableSource.Type.HUMMINGBIRD).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities without starting them, so the intent is taken
        // here and the info activity is built from it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity info = (FragmentActivity) Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        View clone = info.findViewById(R.id.info_device_clone);
        waitUntil(clone::isShown);
        clone.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The clone dialog is a fragment of the info activity, and its MaterialDialog holds the
        // list of drives.
        MaterialDialog dialog = (MaterialDialog) ViewerScreens.fragment(info, CloneChooseDestinationDialog.class).getDialog();
        RecyclerView drives = dialog.getRecyclerView();
        // Waits for both drives to be in the adapter and the second row to be bound.
        waitLaidOut(() -> drives.getAdapter().getItemCount() == 2 && drives.findViewHolderForAdapterPosition(1) != null);
        View usb2 = null;
        // Finds usb2 by its row label, so the test does not depend on the order of the rows.
        for (int i = 0; i < 2; i++) {
            View row = drives.findViewHolderForAdapterPosition(i).itemView;
            if ("usb2".contentEquals(((TextView) row.findViewById(R.id.sort_item_text)).getText())) {
                usb2 = row;
            }
        }
        usb2.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Polls until a clone job for usb2 exists on the device.
        waitUntil(() -> cloneJobs().contains("\"deviceName\":\"usb2\""));
        assertFalse(cloneJobs().contains("\"deviceName\":\"usb1\""));
    }

    private String cloneJobs() throws Exception {
        // Reads the clone jobs from the device's HTTP API and strips all whitespace, so the
        // contains checks work however the JSON is laid out.
        try (InputStream in = new URL(start.model.getCurrentDomain() + "/api/v1/job?jobType=clone").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s", "");
        }
    }
}
