package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether another app is installed and enabled.
 */

public class AppEnabledChecker {

    private final PackageManager packageManager;

    /**
     * Package-private; code outside this package gets an instance through
     * AppEnabledCheckerFactory.
     */
    AppEnabledChecker(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * Gives false both for a package that is not installed and for one that is installed but
     * disabled.
     */
    public boolean isAppEnabled(String packageName) {
        try {
            // Object returns an information about the package.
            // But we need only one field here.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // Just return false for this case.
            return false;
        }
    }
}
