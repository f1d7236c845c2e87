package com.selnobex.eagle_eye.app.presentation.main;

import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

/**
 * Writes the package-visible fields of MainActivity, so they cannot be private.
 */
public final class MainActivityInjector {

    private MainActivityInjector() {
    }

    public static void injectActivityDelegate(MainActivity instance, StorageAccessManager storageAccessManager) {
        instance.storageAccessManager = storageAccessManager;
    }

    public static void injectDelegate(MainActivity instance, AlertsDelegate alertsDelegate) {
        instance.alertsDelegate = alertsDelegate;
    }

    public static void injectAnalyticsTracker(MainActivity instance, AnalyticsHelper analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
