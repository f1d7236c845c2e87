/*
 * Dagger factory that builds a ServerIpManager from the ConnectionStateManager supplied by a
 * provider. get and provide both delegate to the static provideInstance, which asks the provider
 * for a ConnectionStateManager on every build. Each call therefore yields a new manager with its
 * own subscription to connection state.
 */
package com.selnobex.eagle_eye.app.data.network;

import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;

public final class ServerIpManagerFactory implements dagger.internal.Factory<ServerIpManager> {
 private final javax.inject.Provider<ConnectionStateManager> connectionStoreProvider;

  public ServerIpManagerFactory(javax.inject.Provider<ConnectionStateManager> connectionStoreProvider) {
    this.connectionStoreProvider = connectionStoreProvider;
  }

  @Override
  public ServerIpManager get() {
    return provide();
  }

  public ServerIpManager provide() {
    return provideInstance(connectionStoreProvider);
  }

  public static ServerIpManager provideInstance(javax.inject.Provider<ConnectionStateManager> connectionStoreProvider) {
    return new ServerIpManager(connectionStoreProvider.get());
  }

  public static ServerIpManagerFactory create(javax.inject.Provider<ConnectionStateManager> connectionStoreProvider) {
    return new ServerIpManagerFactory(connectionStoreProvider);
  }
}
