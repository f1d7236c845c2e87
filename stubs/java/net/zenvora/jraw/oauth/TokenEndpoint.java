// Part of the JRAW stand-in: reddit's token endpoint for an installed app (code exchange and refresh).
package net.zenvora.jraw.oauth;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import net.zenvora.jraw.JrawUtils;
import net.zenvora.jraw.models.OAuthData;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenEndpoint {

    private final OkHttpClient http;

    private final Credentials credentials;

    private final String userAgent;

    public TokenEndpoint(OkHttpClient http, Credentials credentials, String userAgent) {
        this.http = http;
        this.credentials = credentials;
        this.userAgent = userAgent;
    }

    public OAuthData exchangeCode(String code) {
        return request(new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("redirect_uri", credentials.getRedirectUrl())
                .build(), null);
    }

    /** reddit does not repeat the refresh token when refreshing, so the one used is kept. */
    public OAuthData refresh(String refreshToken) {
        return request(new FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken)
                .build(), refreshToken);
    }

    private OAuthData request(FormBody body, String knownRefreshToken) {
        Request request = new Request.Builder()
                .url(System.getProperty("com.selnobex.stubs.social.reddit.www.url", "https://www.reddit.com") + "/api/v1/access_token")
                .header("Authorization", okhttp3.Credentials.basic(credentials.getClientId(), ""))
                .header("User-Agent", userAgent)
                .post(body)
                .build();
        try (Response response = http.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            JsonAdapter<Map<String, Object>> adapter = JrawUtils.moshi.adapter(
                    Types.newParameterizedType(Map.class, String.class, Object.class));
            Map<String, Object> json = adapter.fromJson(text);
            if (!response.isSuccessful() || json == null || json.get("access_token") == null) {
                Object error = json != null ? json.get("error") : null;
                throw new OAuthException("Token request failed (" + response.code() + "): " + (error != null ? error : text));
            }
            Object scope = json.get("scope");
            Object refreshToken = json.get("refresh_token");
            long expiresIn = ((Number) json.get("expires_in")).longValue();
            return OAuthData.create(
                    (String) json.get("access_token"),
                    scope != null ? Arrays.asList(((String) scope).split(" ")) : Arrays.asList(),
                    refreshToken != null ? (String) refreshToken : knownRefreshToken,
                    new Date(System.currentTimeMillis() + expiresIn * 1000));
        } catch (IOException e) {
            throw new OAuthException("Token request failed: " + e.getMessage());
        }
    }
}
