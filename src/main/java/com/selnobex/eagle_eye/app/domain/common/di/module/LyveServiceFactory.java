/*
 * Supplies an OobeService for injection. get() takes a Retrofit.Builder from its provider and
 * passes it to NetworkServiceModule. The module sets the base URL from the
 * com.selnobex.stubs.oobe.url system property when that is set, or else from its built-in host,
 * then creates the OobeApi client and wraps it in OobeService. A null service throws
 * NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.network.api.OobeService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class LyveServiceFactory implements Factory<OobeService> {
  private final NetworkServiceModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public LyveServiceFactory(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public OobeService get() {
    return provideLyveService(module, retrofitProvider);
  }

  public static OobeService provideLyveService(
      NetworkServiceModule instance,
      Provider<Retrofit.Builder> retrofitProvider) {
    // A builder is fetched on each get() call and the module calls build() on it, so each call
    // produces a separate Retrofit client.
    return proxyCreateLyveService(instance, retrofitProvider.get());
  }

  public static LyveServiceFactory create(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new LyveServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkServiceModule#createLyveService}. */
  public static OobeService proxyCreateLyveService(
      NetworkServiceModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.createLyveService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
