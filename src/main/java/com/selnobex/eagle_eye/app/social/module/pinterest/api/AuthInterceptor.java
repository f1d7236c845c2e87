/*
 * Hooks into OkHttp's interceptor chain: for each call it copies the request, rebuilds its URL
 * with one extra query parameter and hands the copy on, so the original request object is left
 * unchanged.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.api;

import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.pinterest.PinterestModule;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds the current access token as a query parameter to every request.
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The module is looked up on every request, so the token sent is whatever the module holds
        // at call time.
        PinterestModule module = SocialManager.getInstance().getPinterest();
        Request originalRequest = chain.request();

        // addQueryParameter appends, so a URL already carrying access_token would send it twice.
        HttpUrl url = originalRequest.url().newBuilder()
                .addQueryParameter("access_token", module.getAccessToken())
                .build();
        Request request = originalRequest.newBuilder()
                .url(url)
                .build();
        return chain.proceed(request);
    }
}
