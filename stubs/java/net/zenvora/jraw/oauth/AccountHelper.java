// Stand-in for JRAW's AccountHelper: keeps the client of the current user and switches between the users of the
// token store.
package net.zenvora.jraw.oauth;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zenvora.jraw.RedditClient;
import net.zenvora.jraw.models.OAuthData;

import okhttp3.OkHttpClient;

public class AccountHelper {
    private final OkHttpClient http;

    private final Credentials credentials;

    private final String userAgent;

    private final DeferredPersistentTokenStore tokenStore;

    private final UUID deviceId;

    private RedditClient reddit;

    private Function1<RedditClient, Unit> switchCallback;

    public AccountHelper(OkHttpClient http, Credentials credentials, String userAgent,
                         DeferredPersistentTokenStore tokenStore, UUID deviceId) {
        this.http = http;
        this.credentials = credentials;
        this.userAgent = userAgent;
        this.tokenStore = tokenStore;
        this.deviceId = deviceId;
    }

    /** Called with every client this helper switches to. */
    public void onSwitch(Function1<RedditClient, Unit> callback) {
        this.switchCallback = callback;
    }

    /** @throws IllegalStateException when no user is current */
    public RedditClient getReddit() {
        if (reddit == null) {
            throw new IllegalStateException("No current RedditClient");
        }
        return reddit;
    }

    public boolean isAuthenticated() {
        return reddit != null;
    }

    /** Starts the login of a new user; the helper switches to that user when it succeeds. */
    public StatefulAuthHelper switchToNewUser() {
        return new StatefulAuthHelper(http, credentials, userAgent, tokenStore, this::switchTo);
    }

    /** Null when the store holds nothing usable for the user. */
    public RedditClient trySwitchToUser(String username) {
        OAuthData latest = tokenStore.fetchLatest(username);
        String refreshToken = tokenStore.fetchRefreshToken(username);
        if ((latest == null || latest.isExpired()) && refreshToken == null) {
            return null;
        }
        if (latest == null) {
            latest = OAuthData.create("", java.util.Collections.emptyList(), refreshToken, new java.util.Date(0));
        }
        RedditClient client = new RedditClient(http, credentials, userAgent, latest, tokenStore, username);
        switchTo(client);
        return client;
    }

    /** @throws IllegalStateException when the store holds nothing usable for the user */
    public RedditClient switchToUser(String username) {
        RedditClient client = trySwitchToUser(username);
        if (client == null) {
            throw new IllegalStateException("No unexpired OAuthData or refresh token available for user '" + username + "'");
        }
        return client;
    }

    /** Leaves the current user; the stored tokens stay until the token store drops them. */
    public void logout() {
        reddit = null;
    }

    private void switchTo(RedditClient client) {
        reddit = client;
        if (switchCallback != null) {
            switchCallback.invoke(client);
        }
    }
}
