/*
 * Builds a CacheManager through ModelProvidersModule.createDeviceOperations, feeding it a Context,
 * a FileOperationsModel, a LocalDeviceStateModel and a HummingBirdDeviceStateModel taken from four
 * providers. get delegates to provide, which resolves every provider and passes the results to
 * provideValidated. The static create and provideFromProviders methods do the same without needing
 * a pre-built factory.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceOperationsFactory implements Factory<CacheManager> {
  private final ModelProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  private final Provider<LocalDeviceStateModel> localDeviceStateModelProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  /**
   * Stores providers rather than resolved objects, so nothing is built until get is called, and
   * each call can draw fresh dependencies.
   */
  public DeviceOperationsFactory(ModelProvidersModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<LocalDeviceStateModel> localDeviceStateModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.localDeviceStateModelProvider = localDeviceStateModelProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
  }

  /**
   * get is the Provider entry point the graph uses; it adds nothing beyond provide and repeats the
   * whole chain on every call.
   */
  @Override
  public CacheManager get() {
    return provide();
  }

  public CacheManager provide() {
    return provideFromProviders(module, contextProvider, fileOperationsModelProvider, localDeviceStateModelProvider, deviceStateModelProvider);
  }

  public static CacheManager provideFromProviders(ModelProvidersModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<LocalDeviceStateModel> localDeviceStateModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider) {
    // Java evaluates these arguments left to right, so the context is resolved first and the
    // device state model last; a provider that throws stops the chain before the module is called.
    return provideValidated(module, contextProvider.get(), fileOperationsModelProvider.get(), localDeviceStateModelProvider.get(), deviceStateModelProvider.get());
  }

  public static DeviceOperationsFactory create(ModelProvidersModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<LocalDeviceStateModel> localDeviceStateModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider) {
    return new DeviceOperationsFactory(module, contextProvider, fileOperationsModelProvider, localDeviceStateModelProvider, deviceStateModelProvider);
  }

  public static CacheManager provideValidated(ModelProvidersModule module, Context appContext,
      FileOperationsModel operationsModel, LocalDeviceStateModel localDeviceStateModel,
      HummingBirdDeviceStateModel hummingBirdDeviceStateModel) {
    // createDeviceOperations constructs a new CacheManager each time it is reached here, and
    // checkNotNull turns a null result into a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.createDeviceOperations(appContext, operationsModel, localDeviceStateModel, hummingBirdDeviceStateModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
