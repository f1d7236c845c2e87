/*
 * Sets SplashActivity's package-visible analytics field, which onCreate and onDestroy use for
 * screen open and close events.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

public final class SplashActivityAnalyticsInjector {

    public static void injectAnalytics(final SplashActivity instance,
                                       final com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper analytics) {
        instance.analytics = analytics;
    }
}
