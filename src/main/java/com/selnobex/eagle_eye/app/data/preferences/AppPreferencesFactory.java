/*
 * Builds AppPreferences for dependency injection from a Context provider and a Gson provider. get
 * and createInstance resolve both providers and construct a new instance on every call, while
 * create only wraps the providers for later use.
 */
package com.selnobex.eagle_eye.app.data.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppPreferencesFactory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferences get() {
    return createInstance(contextProvider, gsonProvider);
  }

  /**
   * Fetches context and Gson at call time, so each result reflects what the providers return then.
   */
  public static AppPreferences createInstance(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static AppPreferencesFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppPreferencesFactory(contextProvider, gsonProvider);
  }
}
