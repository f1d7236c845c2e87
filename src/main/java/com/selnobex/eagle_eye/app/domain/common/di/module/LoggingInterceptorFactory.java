/*
 * Supplies a LoggingInterceptor from NetworkModule.provideLoggingInterceptor, which constructs a
 * new one on each call. get() goes through provideLoggingInterceptor and
 * proxyProvideLoggingInterceptor, and checkNotNull throws NullPointerException if the module
 * returns null. HttpClientFactory and CachedHttpClientFactory both take this type through a
 * provider.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.interceptor.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory<LoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public LoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
    return proxyProvideLoggingInterceptor(module);
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static LoggingInterceptor proxyProvideLoggingInterceptor(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
