// Stand-in for JRAW's (the Reddit client's, not served) OAuth token data. The tree's generated AutoValue_OAuthData
// compiles against it; stubs cannot use tree files, so JrawUtils holds the adapter the token store uses.
package net.zenvora.jraw.models;

import java.util.Date;
import java.util.List;

public abstract class OAuthData {

    public abstract String getAccessToken();

    public abstract List<String> getScopes();

    /** Null when reddit granted a temporary token. */
    public abstract String getRefreshToken();

    public abstract Date getExpiration();

    public boolean isExpired() {
        return !new Date().before(getExpiration());
    }

    public static OAuthData create(String accessToken, List<String> scopes, String refreshToken, Date expiration) {
        return new $AutoValue_OAuthData(accessToken, scopes, refreshToken, expiration) { };
    }
}
