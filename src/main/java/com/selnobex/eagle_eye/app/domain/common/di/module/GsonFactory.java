/*
 * Supplies the Gson instance for injection. get() first obtains the DateTimeTypeAdapter from its
 * provider, then passes it to GsonModule.createGson, and a null Gson throws NullPointerException.
 * The adapter is fetched on every get() call rather than once at construction.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final GsonModule module;

  private final Provider<GsonModule.DateTimeTypeAdapter> configProvider;

  public GsonFactory(
      GsonModule module,
      Provider<GsonModule.DateTimeTypeAdapter> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override public Gson get() {
    return provideGson(module, configProvider);
  }

  public static Gson provideGson(
      GsonModule instance,
      Provider<GsonModule.DateTimeTypeAdapter> configProvider) {
    return proxyCreateGson(instance, configProvider.get());
  }

  public static GsonFactory create(
      GsonModule module,
      Provider<GsonModule.DateTimeTypeAdapter> configProvider) {
    return new GsonFactory(module, configProvider);
  }

  /** Proxies {@link GsonModule#createGson}. */
  public static Gson proxyCreateGson(GsonModule instance, Object config) {
    // config is typed Object and cast back to GsonModule.DateTimeTypeAdapter, so any other object
    // fails with ClassCastException before createGson runs.
    return Preconditions.checkNotNull(instance.createGson((GsonModule.DateTimeTypeAdapter) config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
