package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the converter factory built from the Gson instance. Nothing is cached, so every get()
 * asks the Gson provider and the module again.
 */
public final class GsonConverterFactoryProvider implements Factory<f.e_2.a_2> {
  private final NetworkModule2 module;

  private final Provider<com.google.b.f_2> gsonProvider;

  public GsonConverterFactoryProvider(NetworkModule2 module,
      Provider<com.google.b.f_2> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public f.e_2.a_2 get() {
    return provide();
  }

  public f.e_2.a_2 provide() {
    return provideFromProvider(module, gsonProvider);
  }

  public static f.e_2.a_2 provideFromProvider(NetworkModule2 module,
      Provider<com.google.b.f_2> gsonProvider) {
    // The Gson instance is fetched first and then handed to the module.
    return provideFromGson(module, gsonProvider.get());
  }

  public static GsonConverterFactoryProvider create(NetworkModule2 module,
      Provider<com.google.b.f_2> gsonProvider) {
    return new GsonConverterFactoryProvider(module, gsonProvider);
  }

  public static f.e_2.a_2 provideFromGson(NetworkModule2 module, com.google.b.f_2 gson) {
    // A null from provideConverterFactory becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
