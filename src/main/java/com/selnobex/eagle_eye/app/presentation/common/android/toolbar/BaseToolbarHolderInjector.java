package com.selnobex.eagle_eye.app.presentation.common.android.toolbar;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

/**
 * Sets BaseToolbarHolder's analyticsTracker field from outside the class, overwriting any earlier
 * value.
 */
public final class BaseToolbarHolderInjector {
  public static void setAnalyticsTracker(BaseToolbarHolder target,
      AnalyticsHelper analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }
}
