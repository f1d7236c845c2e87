/*
 * Sets the presenter and analytics fields of a MessageView, either from its providers in
 * injectMembers or from given values through the static setters.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message;

import dagger.MembersInjector;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

import javax.inject.Provider;

public final class MessageView_MembersInjector implements MembersInjector<MessageView> {
  @Override
  public void injectMembers(MessageView instance) {
    // Presenter first, then analytics; every call asks both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  private Provider<MessagePanelPresenter> presenterProvider;

  private Provider<AnalyticsHelper> analyticsProvider;

  @SuppressWarnings("unchecked")
  public MessageView_MembersInjector(
      Provider<MessagePanelPresenter> presenterProvider, Provider<AnalyticsHelper> analyticsProvider) {
        this.presenterProvider = presenterProvider;

        this.analyticsProvider = analyticsProvider;

  }

  public static void injectPresenter(MessageView instance, MessagePanelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(MessageView instance, AnalyticsHelper analytics) {
    instance.analytics = analytics;
  }
}
