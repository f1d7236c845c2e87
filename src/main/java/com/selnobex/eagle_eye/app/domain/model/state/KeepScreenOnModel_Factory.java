/*
 * Supplies KeepScreenOnModel instances from a Provider of AppPreferences. get delegates to the
 * static provideInstance, which asks the Provider for preferences at call time, so each get
 * constructs a new model that reads the saved flag again.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class KeepScreenOnModel_Factory implements Factory<KeepScreenOnModel> {
  private final Provider<AppPreferences> preferencesManagerProvider;

  public KeepScreenOnModel_Factory(Provider<AppPreferences> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public KeepScreenOnModel get() {
    return provideInstance(preferencesManagerProvider);
  }

  public static KeepScreenOnModel provideInstance(
      Provider<AppPreferences> preferencesManagerProvider) {
    return new KeepScreenOnModel(preferencesManagerProvider.get());
  }

  public static KeepScreenOnModel_Factory create(
      Provider<AppPreferences> preferencesManagerProvider) {
    return new KeepScreenOnModel_Factory(preferencesManagerProvider);
  }

  /**
   * Public route to the package-private constructor when an AppPreferences value is already in
   * hand and no Provider is involved.
   */
  public static KeepScreenOnModel newKeepScreenOnModel(AppPreferences preferencesManager) {
    return new KeepScreenOnModel(preferencesManager);
  }
}
