/*
 * Writes the analytics helper into SettingsFragment's analytics field, with no check on the value.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;

public final class SettingsMembersInjector {

  public static void injectAnalytics(SettingsFragment instance, AnalyticsHelper object) {
    instance.analytics = object;
  }
}
