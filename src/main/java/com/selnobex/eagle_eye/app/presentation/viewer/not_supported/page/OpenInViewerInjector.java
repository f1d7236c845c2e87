/*
 * Static setter that stores an AnalyticsHelper into an OpenInViewerFragment's analyticsTracker
 * field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class OpenInViewerInjector {
    public static void injectAnalytics(OpenInViewerFragment target, AnalyticsHelper param) {
        target.analyticsTracker = param;
    }
}
