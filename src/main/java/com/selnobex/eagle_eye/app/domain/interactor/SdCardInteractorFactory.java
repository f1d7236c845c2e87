/*
 * Builds SdCardInteractor objects through dagger's Factory contract from a Context provider and an
 * AppPreferences provider. Each get() call flows through getInstance() into provideInstance. That
 * method reads both providers and constructs a new SdCardInteractor, so every call yields a
 * separate interactor with its own SdDocumentFileManager.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdCardInteractorFactory implements Factory<SdCardInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  @Override
  public SdCardInteractor get() {
    return getInstance();
  }

  public SdCardInteractorFactory(
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public SdCardInteractor getInstance() {
    return provideInstance(contextProvider, appPreferencesProvider);
  }

  public static SdCardInteractor provideInstance(
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Calls the package-private constructor, which this factory can reach because it is in the
    // same package.
    return new SdCardInteractor(contextProvider.get(), appPreferencesProvider.get());
  }

  public static SdCardInteractorFactory create(
      Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SdCardInteractorFactory(contextProvider, appPreferencesProvider);
  }
}
