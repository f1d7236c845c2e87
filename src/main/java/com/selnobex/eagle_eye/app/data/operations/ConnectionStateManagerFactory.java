/*
 * Dagger factory in which get and provide both go through newInstance, which pulls one value from
 * each of the three providers and constructs a new ConnectionStateManager every time, so nothing
 * here caches an instance.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionStateManagerFactory implements Factory<ConnectionStateManager> {
  /**
   * Providers are kept rather than their values, so lookup is deferred to each build.
   */
  private final Provider<USBConnectionModel> usbModelProvider;

  private final Provider<TCPConnectionModel> tcpModelProvider;

  private final Provider<AppPreferences> settingsProvider;

  public ConnectionStateManagerFactory(Provider<USBConnectionModel> usbModelProvider,
      Provider<TCPConnectionModel> tcpModelProvider,
      Provider<AppPreferences> settingsProvider) {
    this.usbModelProvider = usbModelProvider;
    this.tcpModelProvider = tcpModelProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConnectionStateManager get() {
    return provide();
  }

  public ConnectionStateManager provide() {
    return newInstance(usbModelProvider, tcpModelProvider, settingsProvider);
  }

  public static ConnectionStateManager newInstance(Provider<USBConnectionModel> usbModelProvider,
      Provider<TCPConnectionModel> tcpModelProvider, Provider<AppPreferences> settingsProvider) {
    // The constructor reads the IP-mode preference and subscribes to a source immediately, so each
    // call here starts a live subscription.
    return new ConnectionStateManager(usbModelProvider.get(), tcpModelProvider.get(), settingsProvider.get());
  }

  /**
   * Only stores the providers; no provider is queried until get or provide is called.
   */
  public static ConnectionStateManagerFactory create(
      Provider<USBConnectionModel> usbModelProvider, Provider<TCPConnectionModel> tcpModelProvider,
      Provider<AppPreferences> settingsProvider) {
    return new ConnectionStateManagerFactory(usbModelProvider, tcpModelProvider, settingsProvider);
  }
}
