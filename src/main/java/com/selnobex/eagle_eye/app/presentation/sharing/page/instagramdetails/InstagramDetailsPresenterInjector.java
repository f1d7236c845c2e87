/*
 * Static setters for the presenter's two package-private dependency fields, resourceManager and
 * themeManager; both must run before the presenter's onFirstViewAttach reads them.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class InstagramDetailsPresenterInjector {
  public static void injectResourceManager(InstagramDetailsPresenter instance,
      ResourceProvider value) {
    instance.resourceManager = value;
  }

  public static void injectThemeManager(InstagramDetailsPresenter instance, AppPreferences value) {
    instance.themeManager = value;
  }
}
