/*
 * Builds LocalDeviceStateModel instances from Providers of ResourceProvider and SdCardInteractor.
 * get defers to provideInstance, which pulls both values and calls the constructor. Every get
 * therefore creates a new model and repeats the directory check and volume scan.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;

import javax.inject.Provider;

public final class LocalDeviceStateModel_Factory implements Factory<LocalDeviceStateModel> {
  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<SdCardInteractor> sdCardInteractorProvider;

  public LocalDeviceStateModel_Factory(Provider<ResourceProvider> resourceManagerProvider,
      Provider<SdCardInteractor> sdCardInteractorProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.sdCardInteractorProvider = sdCardInteractorProvider;
  }

  @Override
  public LocalDeviceStateModel get() {
    return provideInstance(resourceManagerProvider, sdCardInteractorProvider);
  }

  public static LocalDeviceStateModel provideInstance(
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<SdCardInteractor> sdCardInteractorProvider) {
    // Values are pulled in the constructor's parameter order, resourceManager first and then
    // sdCardInteractor.
    return new LocalDeviceStateModel(resourceManagerProvider.get(), sdCardInteractorProvider.get());
  }

  /**
   * Unlike get, this only stores the Providers and calls neither of them.
   */
  public static LocalDeviceStateModel_Factory create(
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<SdCardInteractor> sdCardInteractorProvider) {
    return new LocalDeviceStateModel_Factory(resourceManagerProvider, sdCardInteractorProvider);
  }

  /**
   * Builds a model from values already in hand. The constructor is public here too, so this only
   * mirrors it.
   */
  public static LocalDeviceStateModel newLocalDeviceStateModel(ResourceProvider resourceManager,
      SdCardInteractor sdCardInteractor) {
    return new LocalDeviceStateModel(resourceManager, sdCardInteractor);
  }
}
