package com.selnobex.eagle_eye.app.social.module.common;

/**
 * The account a module is logged in with: its user name and, where the network gives it, the
 * e-mail address (null otherwise).
 */
public class LoginResult extends BaseResult {
    private final String username;

    private final String email;

    public LoginResult(String username, String email) {
        this.username = username;
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }
}
