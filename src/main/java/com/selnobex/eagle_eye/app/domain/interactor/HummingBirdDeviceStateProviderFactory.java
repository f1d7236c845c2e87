/*
 * Supplies ErrorInteractor objects through dagger's Factory contract, built from a
 * HummingBirdDeviceStateModel and a ResourceProvider. The two providers are stored at
 * construction. get() goes through getInstance() to the static provideInstance, which pulls one
 * value from each provider and builds a new ErrorInteractor on every call, so nothing is cached
 * here.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HummingBirdDeviceStateProviderFactory implements Factory<ErrorInteractor> {
  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  private final Provider<ResourceProvider> systemInfoProvider;

  @Override
  public ErrorInteractor get() {
    return getInstance();
  }

  public HummingBirdDeviceStateProviderFactory(
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<ResourceProvider> systemInfoProvider) {
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.systemInfoProvider = systemInfoProvider;
  }

  public ErrorInteractor getInstance() {
    return provideInstance(deviceStateModelProvider, systemInfoProvider);
  }

  public static ErrorInteractor provideInstance(
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<ResourceProvider> systemInfoProvider) {
    // The providers are queried in argument order, device state model first, each time an instance
    // is built.
    return new ErrorInteractor(deviceStateModelProvider.get(), systemInfoProvider.get());
  }

  /**
   * Only wraps the providers; neither is queried until get() is called.
   */
  public static HummingBirdDeviceStateProviderFactory create(
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<ResourceProvider> systemInfoProvider) {
    return new HummingBirdDeviceStateProviderFactory(deviceStateModelProvider, systemInfoProvider);
  }
}
