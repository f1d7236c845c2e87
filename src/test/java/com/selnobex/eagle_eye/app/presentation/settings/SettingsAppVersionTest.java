package com.selnobex.eagle_eye.app.presentation.settings;

import android.view.View;
import android.widget.TextView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.stubs.servers.ServerStandIns;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsAppVersionTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
        ServerStandIns.stopAll();
    }

    /** About: the update server offers an older app version than the installed one, which is no update. */
    @Test
    public void anOlderOfferedAppVersionIsNoUpdate() throws Exception {
        ServerStandIns.startAll(Files.createTempDirectory("firmware").toFile(), 10022111, "01.00.22.11", null);
        screens.connect();
        screens.openFromList(R.id.settings_about);
        View appVersion = screens.page(AboutFragment.class).getView().findViewById(R.id.about_app_version);
        TextView state = appVersion.findViewById(R.id.about_firmware_subvalue);
        // Cleared here so that its next text is the check's answer
        state.setText(null);
        appVersion.performClick();
        SettingsScreens.waitUntil(() -> state.length() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.info_version_already_updated),
                state.getText().toString());
    }
}
