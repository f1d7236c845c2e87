/*
 * Supplies LanguageModel instances from a Provider of AppPreferences. get and provideInstance
 * construct a new model on every call, and each new model reads the stored language ordinal again.
 * newLanguageModel does the same from an AppPreferences value already in hand.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class LanguageModel_Factory implements Factory<LanguageModel> {
  private final Provider<AppPreferences> preferencesManagerProvider;

  public LanguageModel_Factory(Provider<AppPreferences> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public LanguageModel get() {
    return provideInstance(preferencesManagerProvider);
  }

  public static LanguageModel provideInstance(
      Provider<AppPreferences> preferencesManagerProvider) {
    return new LanguageModel(preferencesManagerProvider.get());
  }

  /**
   * Returns a fresh factory on each call, because every factory must hold the Provider it was
   * given.
   */
  public static LanguageModel_Factory create(Provider<AppPreferences> preferencesManagerProvider) {
    return new LanguageModel_Factory(preferencesManagerProvider);
  }

  public static LanguageModel newLanguageModel(AppPreferences preferencesManager) {
    return new LanguageModel(preferencesManager);
  }
}
