package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Creates {@link LicenseInteractor} instances from the given providers.
 */
public final class LicenseInteractorFactory implements b.a.b_2<LicenseInteractor> {

  private final javax.a.a_2<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider;
  private final javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider;
  private final javax.a.a_2<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider;

  @Override
  public Object get() {
    return createInstance();
  }

  public LicenseInteractorFactory(javax.a.a_2<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider, javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.a.a_2<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider) {
    this.helperProvider = helperProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.systemProvider = systemProvider;
  }

  public LicenseInteractor createInstance() {
    return provideInstance(helperProvider, deviceStateModelProvider, systemProvider);
  }

  public static LicenseInteractor provideInstance(javax.a.a_2<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider, javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.a.a_2<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider) {
    return new LicenseInteractor(helperProvider.get(), deviceStateModelProvider.get(), systemProvider.get());
  }

  public static LicenseInteractorFactory create(javax.a.a_2<com.selnobex.eagle_eye.app.domain.common.helper.RxHelper> helperProvider, javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.a.a_2<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemProvider) {
    return new LicenseInteractorFactory(helperProvider, deviceStateModelProvider, systemProvider);
  }
}
