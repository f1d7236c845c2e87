// Stand-in for JRAW's stored auth of one user: the latest OAuthData and the refresh token (either may be null).
// The tree's generated AutoValue_PersistedAuthData compiles against it.
package net.zenvora.jraw.models;

public abstract class PersistedAuthData {

    public abstract OAuthData getLatest();

    public abstract String getRefreshToken();

    /** True when a token or a refresh token is held. */
    public boolean isSignificant() {
        return getLatest() != null || getRefreshToken() != null;
    }

    public static PersistedAuthData create(OAuthData latest, String refreshToken) {
        return new $AutoValue_PersistedAuthData(latest, refreshToken) { };
    }
}
