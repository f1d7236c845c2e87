/*
 * Sets LanguagePresenter's three injected fields, model, analytics and localeHelper. Each one has
 * its own static method that writes the given object straight into the field with no null check.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;

public final class LanguagePresenter_MembersInjector {

  public static void injectModel(LanguagePresenter instance, LanguageModel object) {
    instance.model = object;
  }

  public static void injectAnalytics(LanguagePresenter instance, AnalyticsHelper object) {
    instance.analytics = object;
  }

  public static void injectLocaleHelper(LanguagePresenter instance, ResourceProvider object) {
    instance.localeHelper = object;
  }
}
