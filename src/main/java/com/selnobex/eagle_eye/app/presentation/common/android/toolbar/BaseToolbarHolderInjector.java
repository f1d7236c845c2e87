package com.selnobex.eagle_eye.app.presentation.common.android.toolbar;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

/**
 * Fills analyticsTracker, which the BaseToolbarHolder constructor uses right after injection.
 */
public final class BaseToolbarHolderInjector implements b.a_2<BaseToolbarHolder> {
  public static void setAnalyticsTracker(BaseToolbarHolder target,
      AnalyticsHelper analyticsTracker) {
    target.analyticsTracker = analyticsTracker;
  }
}
