/*
 * Assigns the package-private analytics field of an OperationsListFragment, which onViewCreated
 * reads, so it has to run before the view is created.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class OperationsListAnalyticsInjector {

  public static void injectAnalytics(OperationsListFragment instance, AnalyticsHelper object) {
    instance.analytics = object;
  }
}
