/*
 * Robolectric test of the update-registration form reached from About. ServerStandIns are started
 * once for the class in startServers and stopped in stopServers, while each test's SettingsScreens
 * is closed after it. The test first waits until the onboarding registration reaches
 * RegistrationServerStandIn. It then submits the form with a digit in the first name and checks
 * that nothing was sent. Finally it corrects the name and waits for the new email to show both in
 * the device's store, read through deviceGet, and in the server's first registration.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationFragment;
import com.selnobex.stubs.servers.RegistrationServerStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Update registration, from About: the form is validated (a name with digits is refused), then
 * the new details are saved to the device's store and sent to the registration stand-in, where
 * they replace the ones registered on onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsUpdateRegistrationTest {

    private final SettingsScreens screens = new SettingsScreens();

    @BeforeClass
    public static void startServers() throws Exception {
        // Each class run gets a new, empty temporary directory.
        ServerStandIns.startAll(Files.createTempDirectory("firmware").toFile(), 0, "0", null);
    }

    @AfterClass
    public static void stopServers() {
        ServerStandIns.stopAll();
    }

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void registrationIsValidatedSavedOnTheDeviceAndSent() throws Exception {
        screens.connect();
        // the registration made on onboarding has reached the service
        SettingsScreens.waitUntil(() -> RegistrationServerStandIn.registrations().size() == 1
                && "ann@example.com".equals(RegistrationServerStandIn.registrations().get(0).get("email")));
        screens.openFromList(R.id.settings_about);
        screens.page(AboutFragment.class).getView().findViewById(R.id.about_update).performClick();
        SettingsScreens.idle();
        View form = screens.page(UpdateRegistrationFragment.class).getView();
        ((TextView) form.findViewById(R.id.update_registration_first_name_field)).setText("Bo1");
        ((TextView) form.findViewById(R.id.update_registration_last_name_field)).setText("Ng");
        ((TextView) form.findViewById(R.id.update_registration_email_field)).setText("bo@example.com");
        // idle() lets the UI work queued by the edits run before the button is checked.
        SettingsScreens.idle();
        View button = form.findViewById(R.id.update_registration_button);
        // The button is enabled even with a digit in the name: the name is refused only on submit,
        // through the error set on its container.
        assertTrue(button.isEnabled());
        button.performClick();
        SettingsScreens.idle();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.update_registration_first_name_container)).getError());
        // The first registration still holds the onboarding email, so the refused form sent
        // nothing.
        assertEquals("ann@example.com", RegistrationServerStandIn.registrations().get(0).get("email"));

        ((TextView) form.findViewById(R.id.update_registration_first_name_field)).setText("Bo");
        SettingsScreens.idle();
        form.findViewById(R.id.update_registration_button).performClick();
        SettingsScreens.idle();
        // The device's store is polled over its API path until the response text holds the new
        // email.
        SettingsScreens.waitUntil(() -> screens.deviceGet("/api/store/registration").contains("bo@example.com"));
        // Index 0 is checked, so the update must take the place of the onboarding entry rather
        // than be added after it.
        SettingsScreens.waitUntil(() -> !RegistrationServerStandIn.registrations().isEmpty()
                && "bo@example.com".equals(RegistrationServerStandIn.registrations().get(0).get("email")));
    }
}
