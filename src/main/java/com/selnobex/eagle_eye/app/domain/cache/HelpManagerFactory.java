package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class HelpManagerFactory implements b.a.b_2<HelpManager> {
  private final javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider;

  private final javax.a.a_2<WebDAVFileManager> webDavClientProvider;

  private final javax.a.a_2<AppPreferences> settingsProvider;

  private final javax.a.a_2<CacheManager> helpDownloaderProvider;

  public HelpManagerFactory(javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.a.a_2<WebDAVFileManager> webDavClientProvider, javax.a.a_2<AppPreferences> settingsProvider,
      javax.a.a_2<CacheManager> helpDownloaderProvider) {
    this.deviceStateProvider = deviceStateProvider;
    this.webDavClientProvider = webDavClientProvider;
    this.settingsProvider = settingsProvider;
    this.helpDownloaderProvider = helpDownloaderProvider;
  }

  @Override
  public HelpManager get() {
    return newHelpManager(deviceStateProvider, webDavClientProvider, settingsProvider, helpDownloaderProvider);
  }

  public static HelpManager newHelpManager(
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.a.a_2<WebDAVFileManager> webDavClientProvider, javax.a.a_2<AppPreferences> settingsProvider,
      javax.a.a_2<CacheManager> helpDownloaderProvider) {
    HelpManager instance = new HelpManager();
    StateMembersInjector.injectDeviceState(instance, deviceStateProvider.get());
    StateMembersInjector.injectWebDavClient(instance, webDavClientProvider.get());
    StateMembersInjector.injectAppPreferences(instance, settingsProvider.get());
    StateMembersInjector.injectDeviceInfoSource(instance, helpDownloaderProvider.get());
    return instance;
  }

  public static HelpManagerFactory create(javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.a.a_2<WebDAVFileManager> webDavClientProvider, javax.a.a_2<AppPreferences> settingsProvider,
      javax.a.a_2<CacheManager> helpDownloaderProvider) {
    return new HelpManagerFactory(deviceStateProvider, webDavClientProvider, settingsProvider, helpDownloaderProvider);
  }
}
