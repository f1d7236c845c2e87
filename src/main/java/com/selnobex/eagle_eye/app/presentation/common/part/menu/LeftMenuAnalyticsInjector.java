/*
 * Assigns the given analytics helper directly to the fragment's analytics field, which therefore
 * cannot be private.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class LeftMenuAnalyticsInjector {
   public static void injectAnalytics(LeftMenuFragment target, AnalyticsHelper analytics) {
      target.analytics = analytics;
   }
}
