/*
 * Concrete custom-tab login activity whose two factories build the URL and callback intents aimed
 * at this class.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LoginActivity extends CustomTabLoginActivity {
    public static Intent newLoginIntentForUrl(
        Context context, String url) {
        return buildUrlIntent(context, LoginActivity.class, url);
    }

    /**
     * RouteLoginActivity uses this to hand the redirect URI back.
     */
    public static Intent newLoginIntentForCallback(
        Context context,
        Uri uri) {
        return buildCallbackIntent(context,LoginActivity.class,uri);
    }
}
