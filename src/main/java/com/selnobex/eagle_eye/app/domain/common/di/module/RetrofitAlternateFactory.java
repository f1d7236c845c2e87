/*
 * Produces a Retrofit.Builder by resolving a converter factory and an OkHttpClient from its
 * providers and passing them to NetworkModule2.provideRetrofit. get calls provide, and provide
 * calls provideFromProviders, which resolves both providers. provideValidated then runs the module
 * method and null-checks its result.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitAlternateFactory implements Factory<retrofit2.Retrofit.Builder> {
  private final NetworkModule2 module;

  private final Provider<retrofit2.Converter.Factory> converterFactoryProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public RetrofitAlternateFactory(NetworkModule2 module,
      Provider<retrofit2.Converter.Factory> converterFactoryProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public retrofit2.Retrofit.Builder get() {
    return provide();
  }

  public retrofit2.Retrofit.Builder provide() {
    return provideFromProviders(module, converterFactoryProvider, okHttpClientProvider);
  }

  public static retrofit2.Retrofit.Builder provideFromProviders(NetworkModule2 module,
      Provider<retrofit2.Converter.Factory> converterFactoryProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    // The converter factory is resolved before the client, following Java's left-to-right argument
    // order; each call produces a new builder because the module method creates one every time.
    return provideValidated(module, converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitAlternateFactory create(NetworkModule2 module,
      Provider<retrofit2.Converter.Factory> converterFactoryProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    return new RetrofitAlternateFactory(module, converterFactoryProvider, okHttpClientProvider);
  }

  public static retrofit2.Retrofit.Builder provideValidated(NetworkModule2 module,
      retrofit2.Converter.Factory converterFactory, okhttp3.OkHttpClient okHttpClient) {
    // This factory calls provideRetrofit, while RetrofitFactory calls provideRetrofitAlternate;
    // both module methods configure the builder identically, and a null result would throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRetrofit(converterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
