/*
 * Dagger factory that builds an AppUpdateManager from a context, an update API and the
 * preferences. get calls the three providers in that order each time and returns a new manager, so
 * each result has its own state subject and RxHelper.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.AppUpdateApi;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppUpdateManager_Factory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUpdateApi> updateApiProvider;

  private final Provider<AppPreferences> settingsProvider;

  /**
   * The providers are stored, not called, so nothing is resolved until get.
   */
  public AppUpdateManager_Factory(Provider<Context> contextProvider,
      Provider<AppUpdateApi> updateApiProvider, Provider<AppPreferences> settingsProvider) {
    this.contextProvider = contextProvider;
    this.updateApiProvider = updateApiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppUpdateManager get() {
    return new AppUpdateManager(contextProvider.get(), updateApiProvider.get(), settingsProvider.get());
  }

  /**
   * Only wraps the providers; no manager is built here.
   */
  public static AppUpdateManager_Factory create(Provider<Context> contextProvider,
      Provider<AppUpdateApi> updateApiProvider, Provider<AppPreferences> settingsProvider) {
    return new AppUpdateManager_Factory(contextProvider, updateApiProvider, settingsProvider);
  }
}
