/*
 * Supplies FirmwareUpdateApi for injection from a Retrofit.Builder. The module sets the base URL
 * from the com.selnobex.stubs.firmware.url system property or a built-in host, creates the
 * UpgradeApi client and wraps it. get() and the static provide method both resolve the builder at
 * call time and reach the same proxy, which rejects a null result with NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies FirmwareUpdateApi by handing a Retrofit.Builder to
 * NetworkServiceModule.createSeagateService.
 */
public final class SeagateServiceFactory implements Factory<FirmwareUpdateApi> {
  /**
   * Module whose firmware method chooses the URL and builds the Retrofit client.
   */
  private final NetworkServiceModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public SeagateServiceFactory(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public FirmwareUpdateApi get() {
    return provideSeagateService(module, retrofitProvider);
  }

  public static FirmwareUpdateApi provideSeagateService(
      NetworkServiceModule instance,
      Provider<Retrofit.Builder> retrofitProvider) {
    // Each call does a fresh builder lookup and yields a newly built Retrofit client.
    return proxyCreateSeagateService(instance, retrofitProvider.get());
  }

  public static SeagateServiceFactory create(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new SeagateServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkServiceModule#createSeagateService}. */
  public static FirmwareUpdateApi proxyCreateSeagateService(
      NetworkServiceModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.createSeagateService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
