/*
 * Tests how the registration interactor builds its request and handles the result. The test routes
 * a Retrofit client through an OkHttp interceptor that records each request URL and answers every
 * call with a fixed JSON body. interactor() builds the client, the API and the interactor. Each
 * test then blocks on the interactor's observable and reads the recorded URL's path and query
 * parameters. The default locale is saved with the instance and restored after each test, because
 * one test changes it.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationApi;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2Access;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration through RegistrationInteractorFactory; an interceptor answers in place of the
 * registration server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationInteractorTest {

    /**
     * Captured when the test instance is created, before any test body runs, so tearDown can put
     * back whatever locale the run started with.
     */
    private final Locale defaultLocale = Locale.getDefault();
    /**
     * JUnit creates a new instance for each test, so this list starts empty and urls.get(0) is
     * always that test's first request.
     */
    private final List<HttpUrl> urls = new ArrayList<>();

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    private RegistrationInteractor interactor(String answer) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The URL is recorded before the canned answer is built, so assertions can read the
            // query the interactor produced.
            urls.add(chain.request().url());
            // Every call gets HTTP 200 and the chain is never followed, so success or failure
            // depends only on the JSON's result field.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), answer)).build();
        }).build();
        // The base URL is needed only to build Retrofit; nothing is sent to localhost because the
        // interceptor answers first.
        RegistrationApi api = NetworkModule2Access.retrofitBuilder(new Gson(), client)
                .baseUrl("http://localhost/").build().create(RegistrationApi.class);
        return RegistrationInteractorFactory.newInstance(
                com.selnobex.eagle_eye.app.domain.common.helper.RxHelper::new, () -> new RegistrationService(api));
    }

    private static UserInfoDto user(String serial, boolean optIn) {
        UserInfoDto user = new UserInfoDto("Ann", "Lee", "ann@example.com", false, false, optIn);
        user.setSerialNumber(serial);
        return user;
    }

    @Test
    public void requestCarriesFixedValuesLocaleAndPlaceholderSerial() {
        // Java's Locale lowercases the language itself to "de" but keeps the country as "AT", so
        // the expected "at" below shows that the request lowercases the country.
        Locale.setDefault(new Locale("DE", "AT"));

        // An empty serial is sent, so the "sn" value asserted below is the interactor's own
        // substitute for it.
        interactor("{\"result\":true}").buildObservable(user("", true)).toBlocking().single();

        HttpUrl url = urls.get(0);
        assertEquals("/consumer-identity/productRegistration", url.encodedPath());
        assertEquals("prd-reg-submit", url.queryParameter("action"));
        assertEquals("NZ0B0000", url.queryParameter("sn"));
        assertEquals("STGT2000400", url.queryParameter("MODL"));
        // optIn true is sent as "1", and the next test shows false sent as "0".
        assertEquals("1", url.queryParameter("opt-in-out"));
        assertEquals("de", url.queryParameter("language"));
        assertEquals("at", url.queryParameter("country"));
        assertEquals("ann@example.com", url.queryParameter("email"));
    }

    @Test
    public void ownSerialAndOptOutAreSent() {
        interactor("{\"result\":true}").buildObservable(user("NA1234", false)).toBlocking().single();

        assertEquals("NA1234", urls.get(0).queryParameter("sn"));
        assertEquals("0", urls.get(0).queryParameter("opt-in-out"));
    }

    @Test
    public void falseResultBecomesAnErrorWithTheServerMessage() {
        try {
            // A false result with a message must surface as an error, and toBlocking().single()
            // rethrows it as a RuntimeException carrying that message.
            interactor("{\"result\":false,\"message\":\"already registered\"}")
                    .buildObservable(user("NA1234", false)).toBlocking().single();
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // cannot swallow it.
            fail();
        } catch (RuntimeException e) {
            assertEquals("already registered", e.getMessage());
        }
    }

}
