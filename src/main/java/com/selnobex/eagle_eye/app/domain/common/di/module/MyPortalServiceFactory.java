/*
 * Supplies a RegistrationService for injection. get() takes a Retrofit.Builder from its provider
 * and hands it to NetworkServiceModule.createPortalService. That method points the builder at the
 * URL in the com.selnobex.stubs.registration.url system property, or at its built-in host when the
 * property is unset, builds the RegistrationApi client and wraps it in RegistrationService. A null
 * result throws NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class MyPortalServiceFactory implements Factory<RegistrationService> {
  private final NetworkServiceModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public MyPortalServiceFactory(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public RegistrationService get() {
    return provideMyPortalService(module, retrofitProvider);
  }

  public static RegistrationService provideMyPortalService(
      NetworkServiceModule instance,
      Provider<Retrofit.Builder> retrofitProvider) {
    // The system property is read inside the module on every call, so setting it after startup
    // still affects services built later.
    return proxyCreatePortalService(instance, retrofitProvider.get());
  }

  public static MyPortalServiceFactory create(
      NetworkServiceModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new MyPortalServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkServiceModule#createPortalService}. */
  public static RegistrationService proxyCreatePortalService(
      NetworkServiceModule instance,
      Retrofit.Builder retrofit) {
    return Preconditions.checkNotNull(instance.createPortalService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
