/*
 * Writes the presenter and the analytics helper straight into a FileActionsPanel's package-visible
 * fields; each call overwrites the field with whatever value is passed.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class FileActionsPanel_MembersInjector
    {

  public static void injectPresenter(FileActionsPanel instance,
      FileActionsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsTracker(FileActionsPanel instance,
      AnalyticsHelper analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
