/*
 * Supplies an OkHttpClient whose chain holds the file repository interceptor ahead of the logging
 * interceptor. get() passes the stored providers to the static provider overload. That overload
 * pulls one builder and one of each interceptor, then hands them to the instance overload. The
 * instance overload has NetworkModule.buildClientWithCache add both interceptors to the builder
 * and build it. checkNotNull turns a null client into a NullPointerException instead of returning
 * it.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.interceptor.FileRepositoryInterceptor;
import com.selnobex.eagle_eye.app.domain.interceptor.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;

public final class CachedHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Builder> builderProvider;

  private final Provider<FileRepositoryInterceptor> repositoryInterceptorProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  public CachedHttpClientFactory(
      NetworkModule module,
      Provider<Builder> builderProvider,
      Provider<FileRepositoryInterceptor> repositoryInterceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.repositoryInterceptorProvider = repositoryInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(
        module, builderProvider, repositoryInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the builder is obtained first, then the
   * repository interceptor, then the logging interceptor.
   */
  public static OkHttpClient provideHttpClient(
      NetworkModule module,
      Provider<Builder> builderProvider,
      Provider<FileRepositoryInterceptor> repositoryInterceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return CachedHttpClientFactory.provideHttpClient(
        module,
        builderProvider.get(),
        repositoryInterceptorProvider.get(),
        loggingInterceptorProvider.get());
  }

  public static CachedHttpClientFactory create(
      NetworkModule module,
      Provider<Builder> builderProvider,
      Provider<FileRepositoryInterceptor> repositoryInterceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return new CachedHttpClientFactory(
        module, builderProvider, repositoryInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * buildClientWithCache adds the interceptors to the passed builder itself, repository first.
   * OkHttp runs application interceptors in the order they were added, so a response the
   * repository interceptor returns without calling proceed never reaches the logging interceptor.
   */
  public static OkHttpClient provideHttpClient(
      NetworkModule module,
      Builder builder,
      FileRepositoryInterceptor repositoryInterceptor,
      LoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(
        module.buildClientWithCache(builder, repositoryInterceptor, loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
