/*
 * Sets the presenter and analytics fields of a ProgressPanel, either from its providers in
 * injectMembers or from given values through the static setters. ProgressPanel.init needs both
 * fields set before it calls presenter.attach.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress;

import dagger.MembersInjector;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

import javax.inject.Provider;

public final class ProgressPanel_MembersInjector implements MembersInjector<ProgressPanel> {
  @Override
  public void injectMembers(ProgressPanel instance) {
    // Presenter first, then analytics; every call asks both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  private Provider<ProgressPresenter> presenterProvider;

  private Provider<AnalyticsHelper> analyticsProvider;

  @SuppressWarnings("unchecked")
  public ProgressPanel_MembersInjector(
      Provider<ProgressPresenter> presenterProvider, Provider<AnalyticsHelper> analyticsProvider) {
        this.presenterProvider = presenterProvider;

        this.analyticsProvider = analyticsProvider;

  }

  /**
   * Writes the package-private field directly, which requires this class to be in the same
   * package.
   */
  public static void injectPresenter(ProgressPanel instance, ProgressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ProgressPanel instance, AnalyticsHelper analytics) {
    instance.analytics = analytics;
  }
}
