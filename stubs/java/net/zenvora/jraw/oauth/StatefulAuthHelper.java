// Stand-in for JRAW's StatefulAuthHelper: one authorization-code login of an installed app, from the URL the user
// opens to the client made from the redirect reddit sends back.
package net.zenvora.jraw.oauth;

import android.net.Uri;

import java.util.UUID;

import net.zenvora.jraw.RedditClient;
import net.zenvora.jraw.models.OAuthData;

import okhttp3.OkHttpClient;

public class StatefulAuthHelper {
    static final String AUTHORIZE_URL = "https://www.reddit.com/api/v1/authorize";

    private final OkHttpClient http;

    private final Credentials credentials;

    private final String userAgent;

    private final DeferredPersistentTokenStore tokenStore;

    private final Callback onAuthenticated;

    private String state;

    StatefulAuthHelper(OkHttpClient http, Credentials credentials, String userAgent,
                       DeferredPersistentTokenStore tokenStore, Callback onAuthenticated) {
        this.http = http;
        this.credentials = credentials;
        this.userAgent = userAgent;
        this.tokenStore = tokenStore;
        this.onAuthenticated = onAuthenticated;
    }

    /**
     * The page where the user allows the app. A permanent grant brings a refresh token; the mobile
     * site is the compact page.
     */
    public String getAuthorizationUrl(boolean requestRefreshToken, boolean useMobileSite, String... scopes) {
        state = UUID.randomUUID().toString();
        return Uri.parse(AUTHORIZE_URL + (useMobileSite ? ".compact" : "")).buildUpon()
                .appendQueryParameter("client_id", credentials.getClientId())
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("state", state)
                .appendQueryParameter("redirect_uri", credentials.getRedirectUrl())
                .appendQueryParameter("duration", requestRefreshToken ? "permanent" : "temporary")
                .appendQueryParameter("scope", android.text.TextUtils.join(" ", scopes))
                .build()
                .toString();
    }

    /**
     * Takes the URL reddit redirected to, trades its code for tokens, and stores them under the
     * user's name. Network: call off the main thread.
     */
    public RedditClient onUserChallenge(String finalUrl) {
        Uri uri = Uri.parse(finalUrl);
        String error = uri.getQueryParameter("error");
        if (error != null) {
            throw new OAuthException("Reddit refused the authorization: " + error);
        }
        if (state == null || !state.equals(uri.getQueryParameter("state"))) {
            throw new OAuthException("The state of the redirect does not match the request");
        }
        String code = uri.getQueryParameter("code");
        if (code == null) {
            throw new OAuthException("The redirect carries no code");
        }
        OAuthData data = new TokenEndpoint(http, credentials, userAgent).exchangeCode(code);
        RedditClient reddit = new RedditClient(http, credentials, userAgent, data, tokenStore, null);
        String username = reddit.me().query().getAccount().getName();
        reddit.setUsername(username);
        tokenStore.storeLatest(username, data);
        if (data.getRefreshToken() != null) {
            tokenStore.storeRefreshToken(username, data.getRefreshToken());
        }
        state = null;
        onAuthenticated.onAuthenticated(reddit);
        return reddit;
    }

    interface Callback {
        void onAuthenticated(RedditClient reddit);
    }
}
