/*
 * Static setters that assign the presenter's three dependency fields. They must live in the
 * presenter's package because those fields have no access modifier and are visible only within it.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class NotificationsFilterPresenterInjector {
  public static void injectFilterRepository(NotificationsFilterPresenter instance, NotificationsManager object) {
    instance.filterRepository = object;
  }

  public static void injectAnalytics(NotificationsFilterPresenter instance, AnalyticsHelper object) {
    instance.analytics = object;
  }

  public static void injectResources(NotificationsFilterPresenter instance, ResourceProvider object) {
    instance.resources = object;
  }
}
