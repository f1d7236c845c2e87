/*
 * Produces a Retrofit.Builder from a converter factory and an OkHttpClient, both resolved from
 * providers on each get, and hands them to NetworkModule2.provideRetrofitAlternate. The static
 * create and provideFromProviders entry points follow the same chain as the instance methods and
 * end in provideValidated's null check.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitFactory implements Factory<retrofit2.Retrofit.Builder> {
  private final NetworkModule2 module;

  private final Provider<retrofit2.Converter.Factory> converterFactoryProvider;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Stores the three references without calling any provider, so no Retrofit objects exist until
   * get is called.
   */
  public RetrofitFactory(NetworkModule2 module,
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
    // Both providers are asked again on every call, converter factory first, so repeated calls may
    // pair different instances if the providers are unscoped.
    return provideValidated(module, converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitFactory create(NetworkModule2 module,
      Provider<retrofit2.Converter.Factory> converterFactoryProvider,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    return new RetrofitFactory(module, converterFactoryProvider, okHttpClientProvider);
  }

  public static retrofit2.Retrofit.Builder provideValidated(NetworkModule2 module,
      retrofit2.Converter.Factory converterFactory, okhttp3.OkHttpClient okHttpClient) {
    // Delegates to provideRetrofitAlternate; a null builder would raise NullPointerException with
    // this message, though the module method always returns a new builder.
    return Preconditions.checkNotNull(module.provideRetrofitAlternate(converterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
