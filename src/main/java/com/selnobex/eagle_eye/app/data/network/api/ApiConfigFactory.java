package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

/**
 * Each get() builds a new ApiConfig, and each one subscribes to the IP when it is built.
 */
public final class ApiConfigFactory implements b.a.b_2<ApiConfig> {
 private final javax.a.a_2<ServerIpManager> serverIpManagerProvider;

  private final javax.a.a_2<RxHelper> rxHelperProvider;

  private final javax.a.a_2<f.n.a_2> retrofitProvider;

  public ApiConfigFactory(
      javax.a.a_2<ServerIpManager> serverIpManagerProvider,
      javax.a.a_2<RxHelper> rxHelperProvider,
      javax.a.a_2<f.n.a_2> retrofitProvider) {
    this.serverIpManagerProvider = serverIpManagerProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiConfig get() {
    return provide();
  }

  public ApiConfig provide() {
    return provideInstance(serverIpManagerProvider, rxHelperProvider, retrofitProvider);
  }

  public static ApiConfig provideInstance(
      javax.a.a_2<ServerIpManager> serverIpManagerProvider,
      javax.a.a_2<RxHelper> rxHelperProvider,
      javax.a.a_2<f.n.a_2> retrofitProvider) {
    // The constructor already injects through ComponentHolder and subscribes to the IP. The calls
    // below overwrite the fields only after that, so they do not change which serverIpManager
    // observeIp subscribed to.
    ApiConfig instance = new ApiConfig();
    ApiConfigMembersInjector.injectServerIpManager(instance, serverIpManagerProvider.get());
    ApiConfigMembersInjector.injectRxHelper(instance, rxHelperProvider.get());
    ApiConfigMembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  public static ApiConfigFactory create(
      javax.a.a_2<ServerIpManager> serverIpManagerProvider,
      javax.a.a_2<RxHelper> rxHelperProvider,
      javax.a.a_2<f.n.a_2> retrofitProvider) {
    return new ApiConfigFactory(
        serverIpManagerProvider, rxHelperProvider, retrofitProvider);
  }
}
