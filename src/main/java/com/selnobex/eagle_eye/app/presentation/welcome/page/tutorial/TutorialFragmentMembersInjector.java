/*
 * Static setters that write the package-private navigator and analyticsHelper fields of a given
 * TutorialFragment; the class holds no state, and each call simply overwrites the field, null
 * included.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class TutorialFragmentMembersInjector {
    public static void setAnalyticsHelper(final TutorialFragment instance, final AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
    public static void setNavigator(final TutorialFragment instance, final NavigatorRegistry navigator) {
        instance.navigator = navigator;
    }
}
