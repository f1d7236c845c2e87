/*
 * Builds WebDAVFileManager instances for Dagger, taking a ServerIpManager, RxHelper and
 * StoreManager from their providers on each request.
 */
package com.selnobex.eagle_eye.app.data.webdav;

import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDAVFileManager_Factory implements Factory<WebDAVFileManager> {
  private final Provider<ServerIpManager> networkProvider;

  private final Provider<RxHelper> helperProvider;

  private final Provider<StoreManager> localCacheProvider;

  public WebDAVFileManager_Factory(Provider<ServerIpManager> networkProvider,
      Provider<RxHelper> helperProvider, Provider<StoreManager> localCacheProvider) {
    this.networkProvider = networkProvider;
    this.helperProvider = helperProvider;
    this.localCacheProvider = localCacheProvider;
  }

  @Override
  public WebDAVFileManager get() {
    return provideInstance(networkProvider, helperProvider, localCacheProvider);
  }

  /**
   * Each call constructs a new manager, so each instance owns its own HttpClient and its own
   * subscription to IP changes.
   */
  public static WebDAVFileManager provideInstance(Provider<ServerIpManager> networkProvider,
      Provider<RxHelper> helperProvider, Provider<StoreManager> localCacheProvider) {
    return new WebDAVFileManager(
        networkProvider.get(), helperProvider.get(), localCacheProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static WebDAVFileManager_Factory create(Provider<ServerIpManager> networkProvider,
      Provider<RxHelper> helperProvider, Provider<StoreManager> localCacheProvider) {
    return new WebDAVFileManager_Factory(networkProvider, helperProvider, localCacheProvider);
  }
}
