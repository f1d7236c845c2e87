/*
 * Drives the settings screen against a started device to see how a refused request turns into an
 * error dialog. A rename containing a slash is sent, and the test waits for a dialog with the
 * invalid-request title while ErrorInteractor holds an error. It then presses the dialog's OK and
 * waits until both the held errors and the dialog are gone. ExplorerStart owns the device: the
 * test starts it and the After method stops it. The shown helper idles the main looper before
 * scanning Robolectric's shown dialogs, so dialogs posted in the meantime are seen.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.text.TextInputDialog;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An error the device answers is shown on the open screen (BasePresenter, BaseActivity.showErrorDialog);
 * its only button, OK, marks it as seen so the app stops holding it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class DeviceErrorDialogTest {

    /**
     * There is one ExplorerStart per test instance, and stopDevice stops the device it started so
     * no device outlives a test.
     */
    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void aDeviceErrorIsShownAndItsOkDismissesIt() throws Exception {
        start.startDevice();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The interactor comes from the app graph so the test can watch the errors the app holds.
        ErrorInteractor errors = AppGraph.get(ErrorInteractor.class);
        // The device refuses a name with a slash, given to it on the settings' "rename"
        View rename = ViewerScreens.fragment(settings, SettingsFragment.class).getView().findViewById(R.id.settings_rename);
        // The row is clicked only once it is shown; the dialog fetched next is the text input that
        // the click opens.
        waitUntil(rename::isShown);
        rename.performClick();
        MaterialDialog input = (MaterialDialog) ViewerScreens.fragment(settings, TextInputDialog.class).getDialog();
        // The slash makes the device refuse the new name, which is the error the rest of the test
        // follows.
        input.getInputEditText().setText("a/b");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        String title = settings.getString(R.string.error_invalid_request_title);
        // The device answers asynchronously, so the test waits for the dialog instead of asserting
        // at once; once it is up, the interactor must hold the error.
        waitUntil(() -> shown(title) != null);
        assertFalse(errors.getErrors().isEmpty());

        // The dialog is looked up again before its positive button is pressed, and idling lets the
        // dismissal run before the combined wait.
        shown(title).findViewById(R.id.alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> errors.getErrors().isEmpty() && shown(title) == null);
    }

    /**
     * Returns the first dialog that is still showing and whose decor view shows the text, or null;
     * a dialog listed by ShadowDialog but already closed is skipped.
     */
    private static Dialog shown(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ExplorerStart.showsText(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }
}
