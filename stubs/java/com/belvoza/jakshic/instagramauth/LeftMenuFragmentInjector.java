// Stand-in for the Instagram-login library's configuration holder (not served; named as its callers name it).
package com.belvoza.jakshic.instagramauth;

public final class LeftMenuFragmentInjector {

    private static final LeftMenuFragmentInjector INSTANCE = new LeftMenuFragmentInjector();

    private String redirectUri = "";

    private LeftMenuFragmentInjector() { }

    public static LeftMenuFragmentInjector getInstance() {
        return INSTANCE;
    }

    /** The redirect URI registered for the app; the login page's redirect to it carries the token. */
    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
}
