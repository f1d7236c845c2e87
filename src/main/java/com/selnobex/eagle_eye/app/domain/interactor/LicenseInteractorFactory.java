/*
 * Builds LicenseInteractor objects for dependency injection. It holds three providers, and get,
 * through createInstance and provideInstance, resolves each provider once and passes the values to
 * the package-private constructor. Each call yields a new interactor that subscribes to device
 * updates through the supplied RxHelper.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Creates {@link LicenseInteractor} instances from the given providers.
 */
public final class LicenseInteractorFactory implements dagger.internal.Factory<LicenseInteractor> {

  private final javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider;
  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider;

  @Override
  public LicenseInteractor get() {
    return createInstance();
  }

  public LicenseInteractorFactory(javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider, javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider) {
    this.helperProvider = helperProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.systemProvider = systemProvider;
  }

  public LicenseInteractor createInstance() {
    return provideInstance(helperProvider, deviceStateModelProvider, systemProvider);
  }

  public static LicenseInteractor provideInstance(javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider, javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider) {
    // Argument order must match the constructor: RxHelper, device state model, then resource
    // provider. The constructor uses the RxHelper and does not keep it.
    return new LicenseInteractor(helperProvider.get(), deviceStateModelProvider.get(), systemProvider.get());
  }

  public static LicenseInteractorFactory create(javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider, javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider) {
    // Only stores the providers; no interactor is built until get is called.
    return new LicenseInteractorFactory(helperProvider, deviceStateModelProvider, systemProvider);
  }
}
