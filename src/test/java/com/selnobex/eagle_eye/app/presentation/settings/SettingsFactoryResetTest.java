/*
 * Runs a factory reset end to end. It first moves two values off their defaults: the device's name
 * through the rename dialog, and the local letterbox mode through its dialog. The reset is then
 * started from the list, its alert accepted and the check word typed. The test waits for the
 * splash to be started and for the device to report its default name again, checks that the
 * letterbox mode is back to BLACK and the settings screen is finishing, and finally builds the
 * started splash to check its progress bar.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.InputDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.text.TextInputDialog;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialog;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsFactoryResetTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void factoryResetResetsTheDeviceThenThePhoneThenShowsItsProgressOnTheSplash() throws Exception {
        screens.connect();
        // The device renamed and the letterbox made white on the list first
        View list = screens.openFromList(R.id.settings_rename);
        MaterialDialog rename = (MaterialDialog) screens.page(TextInputDialog.class).getDialog();
        rename.getInputEditText().setText("Renamed");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        // The new name is read back from the device's name endpoint, so the later default-name
        // wait shows that the reset really changed it.
        SettingsScreens.waitUntil(() -> screens.deviceGet("/api/v1/system/deviceName").contains("Renamed"));
        list.findViewById(R.id.settings_letter_box).performClick();
        SettingsScreens.idle();
        LetterBoxDialog letterBox = screens.page(LetterBoxDialog.class);
        letterBox.getDialog().findViewById(R.id.letter_box_white).performClick();
        ((MaterialDialog) letterBox.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // WHITE differs from the BLACK asserted after the reset, so that assertion shows a reset
        // value rather than one that never changed.
        SettingsScreens.waitUntil(() -> screens.preferences().getLetterBoxMode() == LetterBoxMode.WHITE);

        list.findViewById(R.id.settings_factory_reset).performClick();
        SettingsScreens.idle();
        // The warning alert is accepted first; only then is the check-word InputDialog looked up.
        screens.confirmAlert();
        MaterialDialog check = (MaterialDialog) screens.page(InputDialog.class).getDialog();
        View ok = check.getActionButton(DialogAction.POSITIVE);
        check.getInputEditText().setText("wrong");
        // A wrong word must leave the positive button disabled; the word is read from resources so
        // the check follows the string resource.
        assertFalse(ok.isEnabled());
        check.getInputEditText().setText(RuntimeEnvironment.getApplication().getString(R.string.settings_reset_input_check_word));
        ok.performClick();

        SettingsScreens.waitUntil(() -> {
            // peekNextStartedActivity leaves the intent queued; getNextStartedActivity takes it
            // later to build the splash.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && SplashActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The device restarts with its settings at their defaults
        SettingsScreens.waitUntil(() -> {
            try {
                // The expected name is screens.root.getName(); while the device restarts, its
                // endpoint may throw IOException, which counts as not ready so the polling goes
                // on.
                return screens.deviceGet("/api/v1/system/deviceName").contains(screens.root.getName());
            } catch (java.io.IOException restarting) {
                return false;
            }
        });
        assertEquals(LetterBoxMode.BLACK, screens.preferences().getLetterBoxMode());
        assertTrue(screens.screen.get().isFinishing());

        // The splash is built from the very intent the reset started, not a fresh one.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Lets the splash's startup work run before its progress bar is checked.
        SettingsScreens.idle();
        ProgressBar progress = splash.findViewById(R.id.splash_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(110, progress.getMax());
    }
}
