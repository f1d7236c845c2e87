package com.selnobex.eagle_eye.app.social.module.pinterest.api;

import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.pinterest.PinterestModule;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.u;
import okhttp3.v;

// Adds the current access token as a query parameter to every request.
public class AuthInterceptor implements v {

    @Override
    public ad intercept(v.a_2 chain) throws IOException {
        // The token is read on every request, so after a new login the client does not need to be
        // rebuilt.
        PinterestModule module = SocialManager.getInstance().getPinterest();
        ab originalRequest = chain.a();

        // access_token is added on top of the original URL's path and parameters.
        u url = originalRequest.a().o()
                .a("access_token", module.getAccessToken())
                .c();
        ab request = originalRequest.e()
                .a(url)
                .a();
        return chain.a(request);
    }
}
