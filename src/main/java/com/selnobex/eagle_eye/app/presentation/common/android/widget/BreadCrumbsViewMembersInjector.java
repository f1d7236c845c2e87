/*
 * Static helpers write dependencies straight into a BreadCrumbsView's fields: the file explorer
 * model, the analytics helper and the file browsing interactor. Each method assigns one field and
 * does no checking, so a null argument is stored as is.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;

public final class BreadCrumbsViewMembersInjector
  {

  /**
   * The field is written directly from another class, so BreadCrumbsView must keep these fields
   * non-private within this package.
   */
  public static void injectFileExplorerModel(final BreadCrumbsView instance,
                                             final FileExplorerModel fileExplorerModel) {
    instance.explorerModel = fileExplorerModel;
  }

  public static void injectAnalytics(final BreadCrumbsView instance,
                                     final AnalyticsHelper analyticsHelper) {
    instance.analyticsTracker = analyticsHelper;
  }

  public static void injectItemSelector(final BreadCrumbsView instance,
                                        final FileBrowsingInteractor fileBrowsingInteractor) {
    instance.itemSelector = fileBrowsingInteractor;
  }
}
