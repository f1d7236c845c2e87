/*
 * Builds HbJobHistoryInteractor objects for dependency injection by holding four providers and
 * passing their values to the package-private constructor. get delegates to createInstance, which
 * delegates to the static provideInstance. Every call builds a new interactor and calls get on
 * each provider once, so each new instance subscribes to the device state model again. create is a
 * static way to build the factory itself.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Creates {@link HbJobHistoryInteractor} instances from the given providers.
 */
public final class HbJobHistoryInteractorFactory implements dagger.internal.Factory<HbJobHistoryInteractor> {

  /**
   * Providers are stored, not resolved, so no dependency is fetched until an interactor is
   * requested.
   */
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.data.network.api.ApiHolder> apiProvider;
  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemHelperProvider;
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider;

  @Override
  public HbJobHistoryInteractor get() {
    return createInstance();
  }

  public HbJobHistoryInteractorFactory(javax.inject.Provider<com.selnobex.eagle_eye.app.data.network.api.ApiHolder> apiProvider, javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemHelperProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider) {
    this.apiProvider = apiProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.systemHelperProvider = systemHelperProvider;
    this.settingsProvider = settingsProvider;
  }

  public HbJobHistoryInteractor createInstance() {
    return provideInstance(apiProvider, deviceStateModelProvider, systemHelperProvider, settingsProvider);
  }

  public static HbJobHistoryInteractor provideInstance(javax.inject.Provider<com.selnobex.eagle_eye.app.data.network.api.ApiHolder> apiProvider, javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemHelperProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider) {
    // Argument order must match the constructor: API holder, device state model, resource
    // provider, then settings.
    return new HbJobHistoryInteractor(apiProvider.get(), deviceStateModelProvider.get(), systemHelperProvider.get(), settingsProvider.get());
  }

  public static HbJobHistoryInteractorFactory create(javax.inject.Provider<com.selnobex.eagle_eye.app.data.network.api.ApiHolder> apiProvider, javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> systemHelperProvider, javax.inject.Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> settingsProvider) {
    // Only wraps the providers; nothing is created or subscribed until get is called.
    return new HbJobHistoryInteractorFactory(apiProvider, deviceStateModelProvider, systemHelperProvider, settingsProvider);
  }
}
