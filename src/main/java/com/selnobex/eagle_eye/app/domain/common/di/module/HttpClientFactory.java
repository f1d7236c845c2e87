/*
 * Supplies an OkHttpClient whose only added interceptor is the logging interceptor;
 * CachedHttpClientFactory also adds the file repository interceptor. get() passes the stored
 * providers to the static provider overload, which fetches the builder, then the interceptor, and
 * calls the instance overload. That overload has NetworkModule.buildClient add the interceptor and
 * build the client. checkNotNull turns a null client into a NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.interceptor.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  public HttpClientFactory(
      NetworkModule module,
      Provider<Builder> builderProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, builderProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(
      NetworkModule module,
      Provider<Builder> builderProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return HttpClientFactory.provideHttpClient(
        module, builderProvider.get(), loggingInterceptorProvider.get());
  }

  public static HttpClientFactory create(
      NetworkModule module,
      Provider<Builder> builderProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return new HttpClientFactory(module, builderProvider, loggingInterceptorProvider);
  }

  /**
   * buildClient calls addInterceptor on the builder it is given, so that builder still carries the
   * interceptor after the client is built.
   */
  public static OkHttpClient provideHttpClient(
      NetworkModule module, Builder builder, LoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(
        module.buildClient(builder, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
