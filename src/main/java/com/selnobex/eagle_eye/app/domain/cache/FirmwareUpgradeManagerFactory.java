package com.selnobex.eagle_eye.app.domain.cache;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.NetworkApi;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class FirmwareUpgradeManagerFactory implements b.a.b_2<FirmwareUpgradeManager> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<NetworkApi> networkApiProvider;

  private final javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider;

  private final javax.a.a_2<StoreManager> preferencesProvider;

  private final javax.a.a_2<WebDAVFileManager> webDavClientProvider;

  private final javax.a.a_2<AppPreferences> settingsProvider;

  private final javax.a.a_2<FirmwareLabelsInteractor> sourceProviderProvider;

  public FirmwareUpgradeManagerFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<NetworkApi> networkApiProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.a.a_2<StoreManager> preferencesProvider,
      javax.a.a_2<WebDAVFileManager> webDavClientProvider,
      javax.a.a_2<AppPreferences> settingsProvider,
      javax.a.a_2<FirmwareLabelsInteractor> sourceProviderProvider) {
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

  public static FirmwareUpgradeManager newFirmwareUpgradeManager(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<NetworkApi> networkApiProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.a.a_2<StoreManager> preferencesProvider,
      javax.a.a_2<WebDAVFileManager> webDavClientProvider,
      javax.a.a_2<AppPreferences> settingsProvider,
      javax.a.a_2<FirmwareLabelsInteractor> sourceProviderProvider) {
    FirmwareUpgradeManager instance = new FirmwareUpgradeManager(contextProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectNetworkApi(instance, networkApiProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectDeviceState(instance, deviceStateProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectPreferences(instance, preferencesProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectWebDavClient(instance, webDavClientProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectSettings(instance, settingsProvider.get());
    FirmwareUpgradeManagerMembersInjector.injectSourceProvider(instance, sourceProviderProvider.get());
    return instance;
  }

  public static FirmwareUpgradeManagerFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<NetworkApi> networkApiProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.a.a_2<StoreManager> preferencesProvider,
      javax.a.a_2<WebDAVFileManager> webDavClientProvider,
      javax.a.a_2<AppPreferences> settingsProvider,
      javax.a.a_2<FirmwareLabelsInteractor> sourceProviderProvider) {
    return new FirmwareUpgradeManagerFactory(contextProvider, networkApiProvider, deviceStateProvider, preferencesProvider, webDavClientProvider, settingsProvider, sourceProviderProvider);
  }
}
