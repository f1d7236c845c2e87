/*
 * Static setters that write injected dependencies straight into RequiredDialog's package-private
 * fields, so those fields cannot be made private.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

public final class RateAppDialogMembersInjector {

    public static void setRatePreferences(RequiredDialog instance, com.selnobex.eagle_eye.app.domain.cache.RateAppManager ratePreferences) {
        instance.ratePreferences = ratePreferences;
    }

    public static void setAnalytics(RequiredDialog instance, com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper analytics) {
        instance.analytics = analytics;
    }
}
