package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A connected device brings the swipe hint; once it is dismissed, the battery-saver workaround
 * (named after the device) follows; OK with "don't show again" ticked stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class HuaweiWorkaroundDialogTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void theConnectedDeviceBringsTheWorkaroundAndItsDontShowAgainIsKept() throws Exception {
        start.startDevice();
        MainActivity main = ExplorerStart.openMain();
        // The title string is how the workaround dialog is recognized among the dialogs
        // Robolectric has seen.
        String title = main.getString(R.string.dialog_huawei_workaround_title);
        // The connected device first brings the swipe hint; its OK lets the workaround follow
        android.view.View ok = main.findViewById(R.id.main_swipe_hint_ok_btn);
        waitUntil(() -> ok.isShown());
        // While the hint is up, the latest dialog must not be a showing workaround dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ExplorerStart.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title));
        ok.performClick();
        // The looper is polled until the newest dialog is showing and carries the workaround
        // title.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ExplorerStart.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ExplorerStart.showsText(dialog.getWindow().getDecorView(), start.model.getDeviceName()));

        ((CheckBox) dialog.findViewById(R.id.dialog_huawei_dont_show)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idling runs the click's posted work before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppGraph.get(AppPreferences.class).isHuaweiBatteryDialogDismissed());
    }
}
