/*
 * Supplies the OkHttpClient.Builder from NetworkModule.provideClientBuilder. That builder keeps up
 * to 4 idle connections for 10 seconds, bypasses any proxy through Proxy.NO_PROXY and allows 55
 * seconds to connect. get() reaches the module through provideClientBuilder and
 * proxyProvideClientBuilder, and checkNotNull rejects a null builder.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient.Builder;

public final class HttpClientBuilderFactory implements Factory<Builder> {
  private final NetworkModule module;

  public HttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Builder get() {
    return provideClientBuilder(module);
  }

  public static Builder provideClientBuilder(NetworkModule module) {
    return proxyProvideClientBuilder(module);
  }

  public static HttpClientBuilderFactory create(NetworkModule module) {
    return new HttpClientBuilderFactory(module);
  }

  public static Builder proxyProvideClientBuilder(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideClientBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
