package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Delegates to provideRetrofit. No builder is kept, so every get() fetches both inputs and calls
 * the module again.
 */
public final class RetrofitAlternateFactory implements Factory<f.n.a_2> {
  private final NetworkModule2 module;

  private final Provider<f.e_2.a_2> converterFactoryProvider;

  private final Provider<okhttp3.y> okHttpClientProvider;

  public RetrofitAlternateFactory(NetworkModule2 module,
      Provider<f.e_2.a_2> converterFactoryProvider,
      Provider<okhttp3.y> okHttpClientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public f.n.a_2 get() {
    return provide();
  }

  public f.n.a_2 provide() {
    return provideFromProviders(module, converterFactoryProvider, okHttpClientProvider);
  }

  public static f.n.a_2 provideFromProviders(NetworkModule2 module,
      Provider<f.e_2.a_2> converterFactoryProvider,
      Provider<okhttp3.y> okHttpClientProvider) {
    // Java evaluates arguments left to right, so the converter factory is fetched before the HTTP
    // client.
    return provideValidated(module, converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitAlternateFactory create(NetworkModule2 module,
      Provider<f.e_2.a_2> converterFactoryProvider,
      Provider<okhttp3.y> okHttpClientProvider) {
    return new RetrofitAlternateFactory(module, converterFactoryProvider, okHttpClientProvider);
  }

  public static f.n.a_2 provideValidated(NetworkModule2 module,
      f.e_2.a_2 converterFactory, okhttp3.y okHttpClient) {
    // A null builder from the module throws a NullPointerException with this message, never a null
    // result.
    return Preconditions.checkNotNull(module.provideRetrofit(converterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
