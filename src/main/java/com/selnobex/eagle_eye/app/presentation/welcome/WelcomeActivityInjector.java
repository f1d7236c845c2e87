/*
 * Writes the analytics helper straight into the activity's package-private field and overwrites
 * any earlier value.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class WelcomeActivityInjector {
  public static void injectAnalytics(WelcomeActivity object, AnalyticsHelper value) {
    object.analytics = value;
  }
}
