package com.selnobex.eagle_eye.app.presentation.splash.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "Need help" on the splash with the device connected: "create log" fetches the device's log,
 * zips it with the app's logs and hands the zip to the mail app through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SplashNeedHelpTest {

    @Test
    public void createLogMailsTheZippedLogsThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        int port = DeviceStandIn.start(root);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        // A mail app is installed
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // The registered intent is a SENDTO with a mailto URI built from report_problem_email. The
        // later check that the send intent names this package shows the app resolved its mail
        // target against this entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + app.getString(R.string.report_problem_email))), mail);
        try {
            // Connected before the splash is created, so the splash starts with the device already
            // present.
            device.fakeConnect("127.0.0.1:" + port);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    SplashActivity.createIntent(app, false)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SplashFragment fragment = (SplashFragment) splash.getSupportFragmentManager()
                    .findFragmentById(R.id.splash_fragment_container);
            fragment.needHelpView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertFragmentDialog help = (AlertFragmentDialog) splash.getSupportFragmentManager()
                    .findFragmentByTag(new AlertFragmentDialog().getDialogTag());
            assertEquals(app.getString(R.string.dialog_splash_help_create_log),
                    ((android.widget.TextView) help.getDialog().findViewById(R.id.alert_neutral)).getText().toString());
            help.getDialog().findViewById(R.id.alert_neutral).performClick();

            Intent sent = null;
            long end = System.currentTimeMillis() + 20_000;
            // Fetching and zipping the logs takes time, so each pass idles the main looper and
            // takes one started intent. Intents that are not ACTION_SEND_MULTIPLE are skipped,
            // until the send intent arrives or 20 s pass.
            while (sent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                if (started != null && Intent.ACTION_SEND_MULTIPLE.equals(started.getAction())) {
                    sent = started;
                }
                Thread.sleep(20);
            }
            assertNotNull(sent);
            assertEquals("com.example.mail", sent.getComponent().getPackageName());
            ArrayList<Uri> attachments = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // The zip must be the first attachment; the count is checked after it has been read.
            Uri zip = attachments.get(0);
            assertEquals("com.selnobex.eagle_eye.app.provider", zip.getAuthority());
            // Opening the URI through the content resolver reads it from the provider registered
            // for that authority. getNextEntry returns null when the stream holds no zip entry.
            try (InputStream in = app.getContentResolver().openInputStream(zip);
                 ZipInputStream entries = new ZipInputStream(in)) {
                assertNotNull(entries.getNextEntry());
            }
            assertTrue(attachments.size() == 1);
        } finally {
            device.disconnect();
            DeviceStandIn.stop();
        }
    }
}
