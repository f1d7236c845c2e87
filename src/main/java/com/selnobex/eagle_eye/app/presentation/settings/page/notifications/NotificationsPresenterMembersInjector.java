/*
 * Static setters, one for each dependency field of NotificationsPresenter, that assign the value
 * straight into that package-private field. The fields are rxHelper, navigator, analytics,
 * resources and repository. The setters make no checks: a null argument leaves the matching field
 * null, and presenter methods that use it will throw.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class NotificationsPresenterMembersInjector {
  public static void setRxHelper(NotificationsPresenter instance, RxHelper rxHelper) {
    instance.rxHelper = rxHelper;
  }

  public static void setNavigator(NotificationsPresenter instance,
      NavigatorRegistry navigator) {
    instance.navigator = navigator;
  }

  public static void setAnalytics(NotificationsPresenter instance,
      AnalyticsHelper analytics) {
    instance.analytics = analytics;
  }

  public static void setResources(NotificationsPresenter instance,
      ResourceProvider resources) {
    instance.resources = resources;
  }

  public static void setRepository(NotificationsPresenter instance,
      NotificationsManager repository) {
    instance.repository = repository;
  }
}
