/*
 * Supplies a ThumbnailManager by calling ProviderModule.provideSyncController with a
 * HummingBirdDeviceStateModel and an RxHelper. get() hands the stored providers to the static
 * provider overload, which calls get() once on each and passes the results to the instance
 * overload. That overload forwards them to the module. A null result is rejected by checkNotNull,
 * which throws NullPointerException with the message shown.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceStateUseCaseFactory implements Factory<ThumbnailManager> {
  private final ProviderModule module;

  private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  private final Provider<RxHelper> rxHelperProvider;

  public DeviceStateUseCaseFactory(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<RxHelper> rxHelperProvider) {
    this.module = module;
    this.deviceStateProvider = deviceStateProvider;
    this.rxHelperProvider = rxHelperProvider;
  }

  @Override
  public ThumbnailManager get() {
    return provideDeviceStateUseCase(module, deviceStateProvider, rxHelperProvider);
  }

  /**
   * This runs on every get(), so each request pulls a value from both providers; whether that
   * value is new or shared depends on the binding's scope.
   */
  public static ThumbnailManager provideDeviceStateUseCase(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<RxHelper> rxHelperProvider) {
    return DeviceStateUseCaseFactory.provideDeviceStateUseCase(
        module, deviceStateProvider.get(), rxHelperProvider.get());
  }

  /**
   * Stores the module and providers without calling them, so nothing is built until get().
   */
  public static DeviceStateUseCaseFactory create(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<RxHelper> rxHelperProvider) {
    return new DeviceStateUseCaseFactory(module, deviceStateProvider, rxHelperProvider);
  }

  public static ThumbnailManager provideDeviceStateUseCase(
      ProviderModule module, HummingBirdDeviceStateModel deviceState, RxHelper rxHelper) {
    return Preconditions.checkNotNull(
        module.provideSyncController(deviceState, rxHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
