// Stand-in for JRAW's RedditClient (the Reddit client, not served): sends requests to reddit's OAuth API with the
// user's bearer token, refreshing it when it has expired.
package net.zenvora.jraw;

import java.io.IOException;
import java.util.Map;

import net.zenvora.jraw.http.HttpLogger;
import net.zenvora.jraw.http.HttpRequest;
import net.zenvora.jraw.http.HttpResponse;
import net.zenvora.jraw.http.NetworkException;
import net.zenvora.jraw.models.OAuthData;
import net.zenvora.jraw.oauth.Credentials;
import net.zenvora.jraw.oauth.DeferredPersistentTokenStore;
import net.zenvora.jraw.oauth.TokenEndpoint;
import net.zenvora.jraw.references.SelfUserReference;
import net.zenvora.jraw.references.SubredditReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RedditClient {
    static final String OAUTH_HOST = "https://oauth.reddit.com";

    private final OkHttpClient http;

    private final Credentials credentials;

    private final String userAgent;

    private final DeferredPersistentTokenStore tokenStore;

    private OAuthData authData;

    private String username;

    private HttpLogger logger;

    public RedditClient(OkHttpClient http, Credentials credentials, String userAgent, OAuthData authData,
                        DeferredPersistentTokenStore tokenStore, String username) {
        this.http = http;
        this.credentials = credentials;
        this.userAgent = userAgent;
        this.authData = authData;
        this.tokenStore = tokenStore;
        this.username = username;
    }

    public void setLogger(HttpLogger logger) {
        this.logger = logger;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** A request to build, on reddit's OAuth host. */
    public HttpRequest.Builder requestStub() {
        // A setting (com.selnobex.stubs.social.reddit.oauth.url) points it at another host, e.g. a loopback stand-in.
        return new HttpRequest.Builder(System.getProperty("com.selnobex.stubs.social.reddit.oauth.url", OAUTH_HOST));
    }

    /**
     * Sends the request (blocking) and returns the answer.
     *
     * @throws NetworkException when reddit cannot be reached or answers with an error status
     */
    public HttpResponse request(HttpRequest request) {
        Request.Builder builder = new Request.Builder()
                .url(request.getUrl())
                .header("User-Agent", userAgent)
                .header("Authorization", "bearer " + currentAccessToken());
        if (request.getForm() != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : request.getForm().entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            RequestBody body = form.build();
            builder.post(body);
        }
        if (logger != null) {
            logger.request(request);
        }
        // The request is sent once, with no rate limiting and no retry of server errors, unlike
        // JRAW's RedditClient.
        try (Response response = http.newCall(builder.build()).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (logger != null) {
                logger.response(request, response.code(), body);
            }
            if (!response.isSuccessful()) {
                throw new NetworkException("HTTP " + response.code() + " for " + request.getUrl(), response.code());
            }
            return new HttpResponse(response.code(), body);
        } catch (IOException e) {
            throw new NetworkException(e.getMessage(), -1);
        }
    }

    /** The logged-in user. */
    public SelfUserReference me() {
        return new SelfUserReference(this);
    }

    public SubredditReference subreddit(String name) {
        return new SubredditReference(this, name);
    }

    private synchronized String currentAccessToken() {
        if (authData.isExpired()) {
            if (authData.getRefreshToken() == null) {
                throw new IllegalStateException("The access token has expired and there is no refresh token");
            }
            authData = new TokenEndpoint(http, credentials, userAgent).refresh(authData.getRefreshToken());
            if (username != null) {
                tokenStore.storeLatest(username, authData);
            }
        }
        return authData.getAccessToken();
    }
}
