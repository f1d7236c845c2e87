// Stand-in for the AutoValue base JRAW generates for PersistedAuthData.
package net.zenvora.jraw.models;

/**
 * Instances compare by identity here, unlike AutoValue's value equality.
 */
abstract class $AutoValue_PersistedAuthData extends PersistedAuthData {
    private final OAuthData latest;
    private final String refreshToken;

    $AutoValue_PersistedAuthData(OAuthData latest, String refreshToken) {
        this.latest = latest;
        this.refreshToken = refreshToken;
    }

    @Override
    public OAuthData getLatest() {
        return latest;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }
}
