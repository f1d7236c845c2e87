/*
 * Checks the help entry of the settings list when the phone has no active network. The device
 * folder carries German and English help PDFs under internal/Help, CacheStandIns connects the
 * device and opens the settings screen, and a click on help must open the English PDF as a viewing
 * intent. After the English file is deleted, the same click must show an alert whose message names
 * the device. The helpers are closed after each test, so every run starts with a new device and
 * screen.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Help from the settings list with no web access: the device's own help PDF, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class HelpManagerTest {

    private final CacheStandIns standIns = new CacheStandIns();

    @After
    public void close() {
        standIns.close();
    }

    @Test
    public void withoutWebAccessTheDevicesHelpPdfInTheAppLanguageOpensAndNoneGivesTheRemovedNotice() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        File help = new File(root, "internal/Help");
        help.mkdirs();
        Files.write(new File(help, "Manual_DE.pdf").toPath(), "%PDF de".getBytes());
        Files.write(new File(help, "Manual_EN.pdf").toPath(), "%PDF en".getBytes());
        // Connected only once the device name is known, because the notice text below includes it.
        standIns.connectDevice(root, () -> standIns.device.getDeviceName() != null);
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what makes the app see no web access.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        standIns.openSettings();
        View list = standIns.find(SettingsFragment.class).getView();
        waitUntil(() -> list.findViewById(R.id.settings_help).isShown());
        // Drains every activity started while opening settings, so the next one taken is the one
        // the help click starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started so far are not of interest
        }

        list.findViewById(R.id.settings_help).performClick();
        // peek leaves the intent queued for the get below.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // The intent's data is a file path; reading back the English bytes shows the English
        // manual was chosen over the German one.
        assertEquals("%PDF en", new String(Files.readAllBytes(new File(pdf.getData().getPath()).toPath())));

        // No help in the app's language on the device: the notice that it was removed
        new File(help, "Manual_EN.pdf").delete();
        // Manual_DE.pdf is still there, so the notice shows even though help in another language
        // exists.
        list.findViewById(R.id.settings_help).performClick();
        // find also searches child fragments, so the dialog is found wherever it is attached.
        waitUntil(() -> standIns.find(AlertFragmentDialog.class) != null);
        AlertFragmentDialog notice = standIns.find(AlertFragmentDialog.class);
        assertTrue(notice.getDialog().isShowing());
        // The expected message is the format filled with the device's name.
        assertEquals(app.getString(R.string.dialog_help_file_error_message, standIns.device.getDeviceName()),
                ((TextView) notice.getDialog().findViewById(R.id.alert_message)).getText().toString());
    }
}
