/*
 * Supplies HelpManager to the Dagger graph: get creates an instance with the empty constructor and
 * passes the values of four providers to StateMembersInjector.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Keeps one provider for each collaborator; they are read only when an instance is built.
 */
public final class HelpManagerFactory implements dagger.internal.Factory<HelpManager> {
  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  private final javax.inject.Provider<WebDAVFileManager> webDavClientProvider;

  private final javax.inject.Provider<AppPreferences> settingsProvider;

  private final javax.inject.Provider<CacheManager> helpDownloaderProvider;

  public HelpManagerFactory(javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<WebDAVFileManager> webDavClientProvider, javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<CacheManager> helpDownloaderProvider) {
    this.deviceStateProvider = deviceStateProvider;
    this.webDavClientProvider = webDavClientProvider;
    this.settingsProvider = settingsProvider;
    this.helpDownloaderProvider = helpDownloaderProvider;
  }

  @Override
  public HelpManager get() {
    // Each call yields a new HelpManager with freshly requested dependencies.
    return newHelpManager(deviceStateProvider, webDavClientProvider, settingsProvider, helpDownloaderProvider);
  }

  public static HelpManager newHelpManager(
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<WebDAVFileManager> webDavClientProvider, javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<CacheManager> helpDownloaderProvider) {
    // The instance has no collaborators until the four calls below return, so it must not be used
    // earlier.
    HelpManager instance = new HelpManager();
    // Each call passes one provider's current value on to StateMembersInjector.
    StateMembersInjector.injectDeviceState(instance, deviceStateProvider.get());
    StateMembersInjector.injectWebDavClient(instance, webDavClientProvider.get());
    StateMembersInjector.injectAppPreferences(instance, settingsProvider.get());
    StateMembersInjector.injectDeviceInfoSource(instance, helpDownloaderProvider.get());
    return instance;
  }

  public static HelpManagerFactory create(javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<WebDAVFileManager> webDavClientProvider, javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<CacheManager> helpDownloaderProvider) {
    // Only wraps the providers; nothing is built until get is called.
    return new HelpManagerFactory(deviceStateProvider, webDavClientProvider, settingsProvider, helpDownloaderProvider);
  }
}
