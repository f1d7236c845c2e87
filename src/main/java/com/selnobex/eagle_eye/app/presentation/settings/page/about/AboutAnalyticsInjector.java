/*
 * Static setter that stores an AnalyticsHelper in an AboutFragment's package-private
 * analyticsTracker field, which it can reach because both classes share a package.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class AboutAnalyticsInjector {
   public static void setAnalyticsTracker(AboutFragment target, AnalyticsHelper analyticsTracker) {
      target.analyticsTracker = analyticsTracker;
   }
}
