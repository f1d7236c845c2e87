/*
 * Receives the login redirect and forwards its data URI to LoginActivity as a callback intent,
 * both when first created and when an intent is delivered anew to a running instance.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RouteLoginActivity extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger("RouteLoginActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!handleRouteIntent(getIntent())) {
            // Without data an empty URI is still forwarded, so LoginActivity still gets a
            // callback, sets it as its result and finishes.
            startActivity(LoginActivity.newLoginIntentForCallback(this, Uri.parse("")));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!handleRouteIntent(intent)) {
            startActivity(LoginActivity.newLoginIntentForCallback(this, Uri.parse("")));
        }
    }

    private boolean handleRouteIntent(Intent intent) {
        // Logs the referrer reported for this activity before checking the data.
        logger.debug("handleRouteIntent, from: {}", ActivityCompat.getReferrer(this));
        if (intent != null && intent.getData() != null) {
            startLogin(intent.getData());
            return true;
        }
        logger.warn("Login data undefined");
        return false;
    }

    private void startLogin(Uri data) {
        startActivity(LoginActivity.newLoginIntentForCallback(this, data));
    }
}
