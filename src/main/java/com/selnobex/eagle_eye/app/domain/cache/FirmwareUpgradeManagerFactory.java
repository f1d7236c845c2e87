/*
 * Builds FirmwareUpgradeManager for the Dagger graph by calling its package-private constructor
 * with the context, then setting the other six collaborators through
 * FirmwareUpgradeManagerMembersInjector. Each provider is read once for each instance built.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Holds one javax.inject.Provider per dependency; the providers are only stored here and are not
 * read until get is called.
 */
public final class FirmwareUpgradeManagerFactory implements dagger.internal.Factory<FirmwareUpgradeManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<FirmwareUpdateApi> networkApiProvider;

  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  private final javax.inject.Provider<StoreManager> preferencesProvider;

  private final javax.inject.Provider<WebDAVFileManager> webDavClientProvider;

  private final javax.inject.Provider<AppPreferences> settingsProvider;

  private final javax.inject.Provider<FirmwareLabelsInteractor> sourceProviderProvider;

  public FirmwareUpgradeManagerFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirmwareUpdateApi> networkApiProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<StoreManager> preferencesProvider,
      javax.inject.Provider<WebDAVFileManager> webDavClientProvider,
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<FirmwareLabelsInteractor> sourceProviderProvider) {
    this.contextProvider = contextProvider;
    this.networkApiProvider = networkApiProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.preferencesProvider = preferencesProvider;
    this.webDavClientProvider = webDavClientProvider;
    this.settingsProvider = settingsProvider;
    this.sourceProviderProvider = sourceProviderProvider;
  }

  @Override
  public FirmwareUpgradeManager get() {
    return newFirmwareUpgradeManager(contextProvider, networkApiProvider, deviceStateProvider, preferencesProvider, webDavClientProvider, settingsProvider, sourceProviderProvider);
  }

  /**
   * Usable without a factory object. The constructor runs first, so the manager subscribes to its
   * downloader before any injected field is set; nothing that needs those fields may be triggered
   * until this method returns.
   */
  public static FirmwareUpgradeManager newFirmwareUpgradeManager(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirmwareUpdateApi> networkApiProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<StoreManager> preferencesProvider,
      javax.inject.Provider<WebDAVFileManager> webDavClientProvider,
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<FirmwareLabelsInteractor> sourceProviderProvider) {
    FirmwareUpgradeManager instance = new FirmwareUpgradeManager(contextProvider.get());
    // Each injection writes one separate field, so their order does not matter; all of them must
    // finish before the instance is used.
    FirmwareUpgradeManagerMembersInjector.injectNetworkApi(instance, networkApiProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectDeviceState(instance, deviceStateProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectPreferences(instance, preferencesProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectWebDavClient(instance, webDavClientProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectSettings(instance, settingsProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectSourceProvider(instance, sourceProviderProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is built until get is called.
   */
  public static FirmwareUpgradeManagerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FirmwareUpdateApi> networkApiProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<StoreManager> preferencesProvider,
      javax.inject.Provider<WebDAVFileManager> webDavClientProvider,
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<FirmwareLabelsInteractor> sourceProviderProvider) {
    return new FirmwareUpgradeManagerFactory(contextProvider, networkApiProvider, deviceStateProvider, preferencesProvider, webDavClientProvider, settingsProvider, sourceProviderProvider);
  }
}
