/*
 * Stores the given AnalyticsHelper in the fragment's analyticsTracker field without any check, so
 * a null value is stored as is.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class SheetFragmentInjector {
  public static void injectAnalytics(ExplorerSheetDialogFragment target, AnalyticsHelper value) {
    target.analyticsTracker = value;
  }
}
