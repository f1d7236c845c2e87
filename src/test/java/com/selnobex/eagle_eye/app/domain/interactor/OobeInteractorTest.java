package com.selnobex.eagle_eye.app.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selnobex.eagle_eye.app.data.network.api.OobeApi;
import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.data.network.response.registration_api.OobeResponse;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.stubs.servers.OobeServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** OOBE: a registered user's offer is sent to the vendor cloud (here its stand-in) over OobeService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OobeInteractorTest {

    /**
     * Both callbacks add here, so the first entry tells which one fired.
     */
    private final List<Object> results = new ArrayList<>();

    @After
    public void stopServer() {
        OobeServerStandIn.stop();
    }

    private OobeInteractor interactor(String baseUrl) {
        // Gson converts the bodies and the RxJava adapter lets the API return observables.
        OobeApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OobeApi.class);
        // Built by its generated factory, with its helper and service injected directly, so no
        // dependency graph is needed.
        OobeInteractor interactor = OobeInteractorFactory.newInstance();
        UseCaseMembersInjector.injectHelper(interactor, new RxHelper());
        OobeInteractorMembersInjector.injectOobeService(interactor, new OobeService(api));
        return interactor;
    }

    /**
     * Fixed name and email, with a serial chosen per test and a fixed product id.
     */
    private static UserInfoDto user(String serial) {
        UserInfoDto user = new UserInfoDto("Ann", "Lee", "ann@example.com", true, false, true);
        user.setSerialNumber(serial);
        user.setProductId("PID-7");
        return user;
    }

    @Test
    public void sendsTheOfferWithTheDeviceSerialProductAndEmail() throws Exception {
        OobeServerStandIn.start();
        interactor(System.getProperty(OobeServerStandIn.URL_PROPERTY))
                .sendOobe(user("NA1234XY"), results::add, results::add);
        waitForResult();

        assertTrue(results.get(0) instanceof OobeResponse);
        Map<String, String> sent = OobeServerStandIn.submissions().get(0);
        assertEquals("NA1234XY", sent.get("serial"));
        // The user's product id is sent as "eid". "product" is fixed and does not come from the
        // user.
        assertEquals("PID-7", sent.get("eid"));
        assertEquals("STGT2000400", sent.get("product"));
        assertEquals("oobe", sent.get("offer"));
        assertEquals("ann@example.com", sent.get("email"));
    }

    @Test
    public void aMissingSerialIsSentAsThePlaceholder() throws Exception {
        OobeServerStandIn.start();
        interactor(System.getProperty(OobeServerStandIn.URL_PROPERTY))
                .sendOobe(user(""), results::add, results::add);
        waitForResult();

        assertEquals("NZ0B0000", OobeServerStandIn.submissions().get(0).get("serial"));
    }

    @Test
    public void anUnreachableServerReachesTheErrorCallback() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the call fails and the error
        // callback fires.
        interactor("http://127.0.0.1:1/").sendOobe(user("NA1234XY"), results::add, results::add);
        waitForResult();

        assertTrue(results.get(0) instanceof Throwable);
    }

    /**
     * Polls every 20 ms for up to 10 s, running main-looper tasks each time so callbacks posted
     * there are delivered. On timeout it returns quietly, and the following get(0) then fails.
     */
    private void waitForResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
