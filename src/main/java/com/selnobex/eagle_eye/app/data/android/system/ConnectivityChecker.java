/*
 * Looks up the ConnectivityManager once at construction and asks it for the active network on each
 * isConnected call.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Checks whether the device has an active network connection.
 */

public class ConnectivityChecker {
    private final ConnectivityManager connectivityManager;

    public ConnectivityChecker(Context context) {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * False with no active network; a network that is still connecting already counts as
     * connected.
     */
    public boolean isConnected() {
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
