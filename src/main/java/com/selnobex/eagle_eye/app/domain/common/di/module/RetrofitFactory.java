package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Delegates to provideRetrofitAlternate, while RetrofitAlternateFactory delegates to
 * provideRetrofit. The two module bodies are identical, so the builders match.
 */
public final class RetrofitFactory implements Factory<f.n.a_2> {
  private final NetworkModule2 module;

  private final Provider<f.e_2.a_2> converterFactoryProvider;

  private final Provider<okhttp3.y> okHttpClientProvider;

  public RetrofitFactory(NetworkModule2 module,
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

  public static RetrofitFactory create(NetworkModule2 module,
      Provider<f.e_2.a_2> converterFactoryProvider,
      Provider<okhttp3.y> okHttpClientProvider) {
    return new RetrofitFactory(module, converterFactoryProvider, okHttpClientProvider);
  }

  public static f.n.a_2 provideValidated(NetworkModule2 module,
      f.e_2.a_2 converterFactory, okhttp3.y okHttpClient) {
    // A null builder from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRetrofitAlternate(converterFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
