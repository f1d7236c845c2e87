/*
 * Checked exception with a fixed message about a missing Chrome install, which carries the social
 * network it concerns so the catcher can read it back.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import com.selnobex.eagle_eye.app.social.SocialNetwork;

public class ChromeNotInstalledException extends Exception {
    private final SocialNetwork result;

    public ChromeNotInstalledException(SocialNetwork result) {
        super("Google Chrome is not installed on your device");
        this.result = result;
    }

    public SocialNetwork getResult() {
        return result;
    }
}
