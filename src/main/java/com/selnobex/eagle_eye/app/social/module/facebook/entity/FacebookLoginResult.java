/*
 * Holds a login's expiry date, token and user id, and checks the expiry against the current time.
 */
package com.selnobex.eagle_eye.app.social.module.facebook.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

import java.util.Date;

public class FacebookLoginResult extends BaseResult {
    private final Date expires;

    private final String token;

    private final String userId;

    public FacebookLoginResult(Date expires, String token, String userId) {
        this.expires = expires;
        this.token = token;
        this.userId = userId;
    }

    public Date getExpires() {
        return expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only once now is strictly after expires, so a moment equal to expires still counts as
     * valid; a null expires throws.
     */
    public boolean isExpired() {
        return new Date().after(expires);
    }
}
