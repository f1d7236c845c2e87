/*
 * Supplies a Retrofit Converter.Factory by taking a Gson instance from its provider and passing it
 * to NetworkModule2.provideConverterFactory, which wraps it with GsonConverterFactory.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonConverterFactoryProvider implements Factory<retrofit2.Converter.Factory> {
  private final NetworkModule2 module;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public GsonConverterFactoryProvider(NetworkModule2 module,
      Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public retrofit2.Converter.Factory get() {
    return provide();
  }

  public retrofit2.Converter.Factory provide() {
    return provideFromProvider(module, gsonProvider);
  }

  public static retrofit2.Converter.Factory provideFromProvider(NetworkModule2 module,
      Provider<com.google.gson.Gson> gsonProvider) {
    // The Gson instance is resolved per call, so the converter uses whatever configuration that
    // provider's Gson carries.
    return provideFromGson(module, gsonProvider.get());
  }

  public static GsonConverterFactoryProvider create(NetworkModule2 module,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new GsonConverterFactoryProvider(module, gsonProvider);
  }

  public static retrofit2.Converter.Factory provideFromGson(NetworkModule2 module, com.google.gson.Gson gson) {
    // A null converter factory from the module raises NullPointerException with this message
    // instead of reaching the Retrofit builders.
    return Preconditions.checkNotNull(module.provideConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
