package com.selnobex.eagle_eye.app.domain.interactor;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.stubs.servers.OobeServerStandIn;
import com.selnobex.stubs.servers.RegistrationServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Product registration and the OOBE offer from the app's start, through the interactors of its
 * graph, against the registration and OOBE server stand-ins (started before the app reads their
 * addresses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class RegistrationJobTest {

    @BeforeClass
    public static void startServers() throws Exception {
        // Started in @BeforeClass, before any test reads the addresses, and stopped once after all
        // tests.
        RegistrationServerStandIn.start();
        OobeServerStandIn.start();
    }

    @AfterClass
    public static void stopServers() {
        RegistrationServerStandIn.stop();
        OobeServerStandIn.stop();
    }

    @Test
    public void theUserIsRegisteredAndTheOobeOfferIsSentAndARefusalComesBackAsAnError() throws Exception {
        UserInfoDto user = new UserInfoDto("Ann", "Lee", "ann@example.com", true, false, true);
        user.setSerialNumber("NA1234XY");
        user.setProductId("PID-7");
        List<Object> results = new ArrayList<>();

        // Success and error both go to results::add, so the wait below only knows that the call
        // ended; the recorded registration shows that it succeeded.
        AppGraph.get(RegistrationInteractor.class).execute(user, results::add, results::add);
        waitUntil(() -> results.size() == 1);
        assertEquals("NA1234XY", RegistrationServerStandIn.registrations().get(0).get("sn"));
        assertEquals("ann@example.com", RegistrationServerStandIn.registrations().get(0).get("email"));

        AppGraph.get(OobeInteractor.class).sendOobe(user, results::add, results::add);
        waitUntil(() -> results.size() == 2);
        assertEquals("NA1234XY", OobeServerStandIn.submissions().get(0).get("serial"));

        // No serial is set on this user, and its email has no valid form.
        UserInfoDto invalid = new UserInfoDto("Ann", "Lee", "not-an-email", true, false, true);
        AppGraph.get(RegistrationInteractor.class).execute(invalid, results::add, results::add);
        waitUntil(() -> results.size() == 3);
        // The third result is the error, and the registration count stays at 1, so the invalid
        // user was refused before any request was sent.
        assertTrue(results.get(2) instanceof Throwable);
        assertEquals(1, RegistrationServerStandIn.registrations().size());
    }
}
