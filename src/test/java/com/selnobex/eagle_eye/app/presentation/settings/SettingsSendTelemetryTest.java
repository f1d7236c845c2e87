/*
 * Checks that turning telemetry off from the settings list goes through a warning and takes effect
 * once it is confirmed. After connecting, SettingsScreens flips the switch of the send-telemetry
 * row and presses the positive button of the AlertFragmentDialog that appears. The stored
 * preference must then read false.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
public class SettingsSendTelemetryTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void sendTelemetryIsTurnedOffAfterTheWarning() throws Exception {
        screens.connect();
        // toggleOnList clicks the row's switch view rather than the row itself, so this exercises
        // the switch's own handler.
        screens.toggleOnList(R.id.settings_send_telemetry);
        screens.confirmAlert();
        // preferences() builds a new AppPreferences on the application for each call, so the value
        // is read through it and not from the screen.
        assertFalse(screens.preferences().isSendTelemetry());
    }
}
