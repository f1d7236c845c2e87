/*
 * Static setters that put the panel's dependencies straight into its package-private fields, so
 * those fields must stay non-private and in this package. AcceptDeclinePanel.injectDependencies
 * triggers them through the component.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class AcceptDeclinePanel_MembersInjector {
    public static void injectAnalyticsTracker(AcceptDeclinePanel instance, AnalyticsHelper analyticsTracker) {
        instance.analyticsHelper = analyticsTracker;
    }

    public static void injectPresenter(AcceptDeclinePanel instance, AcceptDeclinePresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The ResourceProvider parameter is named colors, and its value lands in resourceProvider.
     */
    public static void injectColors(AcceptDeclinePanel instance, ResourceProvider colors) {
        instance.resourceProvider = colors;
    }
}
