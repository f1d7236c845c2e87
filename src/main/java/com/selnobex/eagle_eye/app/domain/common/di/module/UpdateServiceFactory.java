/*
 * Supplies AppUpdateApi for injection. get() takes a Retrofit.Builder from its provider at call
 * time and passes it to NetworkServiceModule. Unlike the other service methods there, this one
 * fixes the base URL to a built-in host with no system-property override, then creates the
 * AppUpdateService client and wraps it in AppUpdateApi. A null result throws NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.network.api.AppUpdateApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies AppUpdateApi by handing a Retrofit.Builder to
 * NetworkServiceModule.createUpdateService.
 */
public final class UpdateServiceFactory implements Factory<AppUpdateApi> {
  /**
   * Module holding the update method that chooses the host and builds the client.
   */
  private final NetworkServiceModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public UpdateServiceFactory(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public AppUpdateApi get() {
    return provideUpdateService(module, retrofitProvider);
  }

  public static AppUpdateApi provideUpdateService(
      NetworkServiceModule instance,
      Provider<Retrofit.Builder> retrofitProvider) {
    // Each call triggers a new Retrofit build from the supplied builder.
    return proxyCreateUpdateService(instance, retrofitProvider.get());
  }

  public static UpdateServiceFactory create(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new UpdateServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkServiceModule#createUpdateService}. */
  public static AppUpdateApi proxyCreateUpdateService(
      NetworkServiceModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.createUpdateService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
