/*
 * Supplies a ThumbnailManager for injection. get() resolves the device state model and the
 * RxHelper from their providers and hands both to ModelProvidersModule.createStateTracker. A null
 * result from the module is rejected with NullPointerException. Each get() repeats both provider
 * lookups and the module call, so any sharing of instances depends on the providers and the
 * module, not on this class.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceStateProviderFactory implements Factory<ThumbnailManager> {
  private final ModelProvidersModule module;

  private final Provider<HummingBirdDeviceStateModel> stateProvider;

  private final Provider<RxHelper> helperProvider;

  public DeviceStateProviderFactory(
      ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> stateProvider,
      Provider<RxHelper> helperProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Delegates to the static provideDeviceState, so the instance and static paths behave the same
   * way.
   */
  @Override public ThumbnailManager get() {
    return provideDeviceState(module, stateProvider, helperProvider);
  }

  public static ThumbnailManager provideDeviceState(
      ModelProvidersModule instance,
      Provider<HummingBirdDeviceStateModel> stateProvider,
      Provider<RxHelper> helperProvider) {
    // Java evaluates arguments left to right, so the state provider is queried before the helper
    // provider.
    return proxyCreateStateTracker(instance, stateProvider.get(), helperProvider.get());
  }

  public static DeviceStateProviderFactory create(
      ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> stateProvider,
      Provider<RxHelper> helperProvider) {
    return new DeviceStateProviderFactory(module, stateProvider, helperProvider);
  }

  /** Proxies {@link ModelProvidersModule#createStateTracker}. */
  public static ThumbnailManager proxyCreateStateTracker(
      ModelProvidersModule instance,
      HummingBirdDeviceStateModel state,
      RxHelper helper) {
    // Both arguments are passed to the module unchanged; only the returned object is checked.
    return Preconditions.checkNotNull(instance.createStateTracker(state, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
