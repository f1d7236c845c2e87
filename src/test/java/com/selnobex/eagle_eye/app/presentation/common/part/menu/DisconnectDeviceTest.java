package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.showsText;
import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device's own eject in the drawer disconnects it: the confirmation lists the copy still
 * running from it, and confirming ends the session without taking it for an unplugged device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DisconnectDeviceTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void ejectingTheDeviceListsTheRunningCopyAndConfirmingDisconnects() throws Exception {
        // A 2 MB file that the device reads out in 10 s, copied to the phone
        MainActivity main = start.openMainWithSlowFile(2_000_000, 200_000);
        ExplorerStart.copyToPhone(main, "big.bin");
        waitUntil(() -> !AppGraph.get(FileOperationsModel.class).getExecutingOperations().isEmpty());

        ExplorerStart.menuRow(main, OpenableSource.Type.HUMMINGBIRD).findViewById(R.id.side_menu_item_eject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = start.model.getDeviceName();
        assertTrue(showsText(dialog.getWindow().getDecorView(), main.getString(R.string.dialog_disconnect_title, name)));
        assertTrue(showsText(dialog.getWindow().getDecorView(), "big.bin"));

        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> start.model.getConnectionState().getState() == HbConnectionStateDto.State.DISCONNECTED);
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.dialog_disconnect_done_message, name)));
        // The main screen goes back to the splash, but not as after an unplugged device (a cleared task)
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }
}
