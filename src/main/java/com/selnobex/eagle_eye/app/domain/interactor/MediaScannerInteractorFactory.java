/*
 * Builds MediaScannerInteractor objects for dependency injection. On each get it resolves the
 * scanner, local device state and RxHelper providers once and passes them to the public
 * constructor, so every call returns a new interactor.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

/**
 * Creates {@link MediaScannerInteractor} instances from the given providers.
 */
public final class MediaScannerInteractorFactory implements dagger.internal.Factory<MediaScannerInteractor> {

  /**
   * Providers are resolved lazily, so nothing is created before an interactor is requested.
   */
  private final javax.inject.Provider<VirtualLoaderInteractor> scannerProvider;
  private final javax.inject.Provider<LocalDeviceStateModel> localDeviceStateProvider;
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider;

  @Override
  public MediaScannerInteractor get() {
    return createInstance();
  }

  public MediaScannerInteractorFactory(javax.inject.Provider<VirtualLoaderInteractor> scannerProvider, javax.inject.Provider<LocalDeviceStateModel> localDeviceStateProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider) {
    this.scannerProvider = scannerProvider;
    this.localDeviceStateProvider = localDeviceStateProvider;
    this.helperProvider = helperProvider;
  }

  public MediaScannerInteractor createInstance() {
    return provideInstance(scannerProvider, localDeviceStateProvider, helperProvider);
  }

  public static MediaScannerInteractor provideInstance(javax.inject.Provider<VirtualLoaderInteractor> scannerProvider, javax.inject.Provider<LocalDeviceStateModel> localDeviceStateProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider) {
    // Argument order must match the constructor: scanner, local device state, then RxHelper. The
    // interactor uses the RxHelper both to run scans and to answer isScanning.
    return new MediaScannerInteractor(scannerProvider.get(), localDeviceStateProvider.get(), helperProvider.get());
  }

  public static MediaScannerInteractorFactory create(javax.inject.Provider<VirtualLoaderInteractor> scannerProvider, javax.inject.Provider<LocalDeviceStateModel> localDeviceStateProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider) {
    // Only stores the providers.
    return new MediaScannerInteractorFactory(scannerProvider, localDeviceStateProvider, helperProvider);
  }
}
