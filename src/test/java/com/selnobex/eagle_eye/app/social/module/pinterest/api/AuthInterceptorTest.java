/*
 * Logs in through PinterestModuleShareTest.logIn so that a token is stored, then sends one request
 * through an OkHttp client. The client's first interceptor is AuthInterceptor, and its second
 * records the outgoing request and answers 200 itself. The recorded URL must carry the token as
 * access_token while its path and existing query stay as they were.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.pinterest.PinterestModuleShareTest;
import com.selnobex.stubs.social.PinterestStandIn;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pinterest API calls carry the token of the user's login as the access_token parameter. */
@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {

    @Test
    public void addsTheStoredTokenToTheRequestUrl() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("com.selnobex.eagle_eye.app.social.module.pinterest.APP_ID", "4242");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        SocialManager.getInstance().init(context);
        // A token with a space checks that it is encoded into the URL and comes back decoded from
        // queryParameter.
        PinterestStandIn.start("to ken", "anna");
        // PinterestStandIn is needed only for the login, and it is stopped even if the login
        // fails.
        try {
            PinterestModuleShareTest.logIn(context);
        } finally {
            PinterestStandIn.stop();
        }

        AtomicReference<Request> sent = new AtomicReference<>();
        // Application interceptors run in the order they are added, so the recorder sees the
        // request as AuthInterceptor left it, and no network call is made.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "{}")).build();
                })
                .build();
        // close releases the response body of the finished call.
        client.newCall(new Request.Builder().url("https://api.pinterest.com/v1/me/boards/?fields=id,name").build())
                .execute().close();

        assertEquals("to ken", sent.get().url().queryParameter("access_token"));
        assertEquals("id,name", sent.get().url().queryParameter("fields"));
        assertEquals("/v1/me/boards/", sent.get().url().encodedPath());
    }
}
