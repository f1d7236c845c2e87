package com.selnobex.eagle_eye.app.data.network;

import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;

/**
 * Each get() builds a new ServerIpManager, and each one registers its own handler on the
 * connection state.
 */
public final class ServerIpManagerFactory implements b.a.b_2<ServerIpManager> {
 private final javax.a.a_2<ConnectionStateManager> connectionStoreProvider;

  public ServerIpManagerFactory(javax.a.a_2<ConnectionStateManager> connectionStoreProvider) {
    this.connectionStoreProvider = connectionStoreProvider;
  }

  @Override
  public ServerIpManager get() {
    return provide();
  }

  public ServerIpManager provide() {
    return provideInstance(connectionStoreProvider);
  }

  public static ServerIpManager provideInstance(javax.a.a_2<ConnectionStateManager> connectionStoreProvider) {
    // connectionStoreProvider is read only once, when the manager is built.
    return new ServerIpManager(connectionStoreProvider.get());
  }

  public static ServerIpManagerFactory create(javax.a.a_2<ConnectionStateManager> connectionStoreProvider) {
    return new ServerIpManagerFactory(connectionStoreProvider);
  }
}
