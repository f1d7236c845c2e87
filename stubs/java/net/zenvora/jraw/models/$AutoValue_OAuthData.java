// Stand-in for the AutoValue base JRAW generates for OAuthData (value holder of the four properties).
package net.zenvora.jraw.models;

import java.util.Date;
import java.util.List;

/**
 * Defines no equals, hashCode or toString, so objects with equal values stay unequal, unlike
 * AutoValue, which compares properties.
 */
abstract class $AutoValue_OAuthData extends OAuthData {
    private final String accessToken;
    private final List<String> scopes;
    private final String refreshToken;
    private final Date expiration;

    $AutoValue_OAuthData(String accessToken, List<String> scopes, String refreshToken, Date expiration) {
        if (accessToken == null || scopes == null || expiration == null) {
            throw new NullPointerException("accessToken, scopes and expiration are required");
        }
        this.accessToken = accessToken;
        this.scopes = scopes;
        this.refreshToken = refreshToken;
        this.expiration = expiration;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public List<String> getScopes() {
        return scopes;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public Date getExpiration() {
        return expiration;
    }
}
