/*
 * Runs the registration presenter against a device served from a temp folder, with the servers
 * started once per class. Details with a digit in the last name are rejected: nothing is stored on
 * the device and nothing reaches the registration server. With a valid name, the test polls the
 * device's store until the saved registration has oobeSent set. It then checks the trimmed first
 * name and the device serial. It also checks that one registration carrying the email and one OOBE
 * submission arrived. stored reads the device's HTTP store, and the class's own waitUntil does the
 * polling.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.OobeServerStandIn;
import com.selnobex.stubs.servers.RegistrationServerStandIn;
import com.selnobex.stubs.servers.ServerStandIns;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding's registration page on a connected device: the typed details are validated, then
 * saved to the device's store and sent to the registration service, followed by the OOBE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RegistrationPresenterTest {

    /**
     * The device's port, set in the test and used by stored to reach the device's store.
     */
    private int port;

    /** Before the app starts, which reads the servers' addresses as it builds its graph. */
    @BeforeClass
    public static void startServers() throws Exception {
        // The servers are given a fresh temp folder; other arguments are passed as they stand.
        ServerStandIns.startAll(Files.createTempDirectory("hb-firmware").toFile(), 0, "0", null);
    }

    @AfterClass
    public static void stopServers() {
        ServerStandIns.stopAll();
    }

    @Test
    public void validDetailsAreSavedToTheDeviceThenRegisteredAndOobeSent() throws Exception {
        // A fresh temp folder with internal and external/usb1 subfolders serves as the device's
        // storage.
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        // The device's start call returns the port it listens on.
        port = DeviceStandIn.start(root);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        try {
            // The app connects to the device on localhost; the serial number is waited for because
            // a later assertion compares it.
            device.fakeConnect("127.0.0.1:" + port);
            waitUntil(() -> device.getDeviceInfo() != null && device.getDeviceInfo().getSerialNumber() != null);
            // The shared component is initialised after connecting, before the presenter is built.
            ComponentHolder.initShared();
            RegistrationPresenter presenter = new RegistrationPresenter();
            // The first name is padded with spaces; the saved copy is expected trimmed.
            presenter.setFirstName(" Anna-Maria ");
            presenter.setLastName("Berg2");
            presenter.setEmail("anna@example.com");
            presenter.setOptIn(true);

            // A digit in the last name keeps the details on the phone
            presenter.submitRegistration();
            // Idling runs any posted work before checking that nothing reached the store or the
            // server.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, stored());
            assertTrue(RegistrationServerStandIn.registrations().isEmpty());

            presenter.setLastName("Berg");
            presenter.submitRegistration();
            // oobeSent is polled for, so the saved record is checked only after the OOBE
            // submission is reflected in it.
            waitUntil(() -> stored() != null && stored().get("oobeSent").getAsBoolean());
            JsonObject saved = stored();
            assertEquals("Anna-Maria", saved.get("firstName").getAsString());
            assertEquals("Berg", saved.get("lastName").getAsString());
            assertTrue(saved.get("registered").getAsBoolean());
            // The saved serial must match the one the connected device reported.
            assertEquals(device.getDeviceInfo().getSerialNumber(), saved.get("serialNumber").getAsString());
            assertEquals(1, RegistrationServerStandIn.registrations().size());
            assertEquals("anna@example.com", RegistrationServerStandIn.registrations().get(0).get("email"));
            assertEquals(1, OobeServerStandIn.submissions().size());
        } finally {
            // The disconnect and device stop run even when an assertion fails.
            device.disconnect();
            DeviceStandIn.stop();
        }
    }

    /** The registration the device's store holds, or null. */
    private JsonObject stored() throws Exception {
        // Queries the device's registration entry.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port
                + "/api/store/registration").openConnection();
        // Any status other than 200 is treated as nothing stored.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // The store's value is a JSON string holding another JSON document, so it is parsed
            // twice.
            String value = new JsonParser().parse(reader).getAsJsonObject().get("value").getAsString();
            return new JsonParser().parse(value).getAsJsonObject();
        }
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms between checks.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is evaluated once more, so a timeout ends in a failed assertion rather
        // than a silent return.
        assertTrue(condition.call());
    }
}
