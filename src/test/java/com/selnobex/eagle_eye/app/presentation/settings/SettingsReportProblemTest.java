/*
 * Follows the report-a-problem page from the settings list to the mail it starts, and then opens
 * the attachment. A mail app is registered for mailto intents addressed to the support address, so
 * the page has a target to send to. The test waits for the send button to become enabled, clicks
 * it, and polls started activities until a send-multiple intent appears, passing over any other
 * starts. It then checks the recipient, subject, body and single attachment, and reads the zip to
 * find the device's diagnostic archive and the phone's log.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsReportProblemTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    /** Report a problem: the device's diagnostic and the phone's log are zipped and mailed to support. */
    @Test
    public void reportProblemMailsTheZippedLogs() throws Exception {
        // a phone with one mail app
        ResolveInfo mailApp = new ResolveInfo();
        // The class name asserted on the mail intent below comes from this entry, so the two must
        // match.
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + RuntimeEnvironment.getApplication()
                        .getString(R.string.report_problem_email))), mailApp);
        screens.connect();
        screens.openFromList(R.id.settings_report);
        ReportProblemFragment report = screens.page(ReportProblemFragment.class);
        SettingsScreens.waitUntil(() -> report.getView().findViewById(R.id.report_problem_send_logs_button).isEnabled());
        report.getView().findViewById(R.id.report_problem_send_logs_button).performClick();
        // A one-slot array lets the lambda keep the intent it finds, since a local variable cannot
        // be assigned from inside a lambda.
        Intent[] started = new Intent[1];
        SettingsScreens.waitUntil(() -> {
            // Each call removes one intent from the shadow's queue, so other starts are consumed
            // and skipped instead of blocking the search.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND_MULTIPLE.equals(next.getAction())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        Intent mail = started[0];
        assertEquals("com.example.mail.Compose", mail.getComponent().getClassName());
        assertArrayEquals(new String[]{RuntimeEnvironment.getApplication().getString(R.string.report_problem_email)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is also passed as the assertion message, so a failure shows what it actually
        // was.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("01.00.22.12"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(screens.model.getDeviceInfo().getSerialNumber()));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly one file is expected, because both logs travel in a single zip.
        assertEquals(1, files.size());
        assertTrue(files.get(0).toString(), files.get(0).getLastPathSegment().endsWith(".zip"));

        // the zip holds the device's diagnostic bundle (a tar.gz with its log) and the phone's log
        boolean deviceLog = false;
        boolean phoneLog = false;
        try (ZipInputStream zip = new ZipInputStream(
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(files.get(0)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith("hummingbird.tar.gz")) {
                    // The GZIPInputStream reads only the current zip entry. The tar content is
                    // turned into text just to search for the device.log name in its headers.
                    deviceLog = read(new GZIPInputStream(zip)).contains("device.log");
                } else if (entry.getName().contains("phone_")) {
                    phoneLog = true;
                }
            }
        }
        assertTrue("device diagnostic in the zip", deviceLog);
        assertTrue("phone log in the zip", phoneLog);
    }

    /**
     * Reads the stream to its end. ISO-8859-1 maps every byte to exactly one character, so binary
     * tar data becomes a string without any decoding errors.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.ISO_8859_1);
    }
}
