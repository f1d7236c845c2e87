/*
 * Dagger factory that builds an ApiConfig and then sets its three package-visible fields through
 * ApiConfigMembersInjector. get and provide delegate to the static provideInstance. Each build
 * takes one value from each provider: the server IP manager, the Rx helper and the Retrofit
 * builder.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class ApiConfigFactory implements dagger.internal.Factory<ApiConfig> {
 private final javax.inject.Provider<ServerIpManager> serverIpManagerProvider;

  private final javax.inject.Provider<RxHelper> rxHelperProvider;

  private final javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider;

  public ApiConfigFactory(
      javax.inject.Provider<ServerIpManager> serverIpManagerProvider,
      javax.inject.Provider<RxHelper> rxHelperProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider) {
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
      javax.inject.Provider<ServerIpManager> serverIpManagerProvider,
      javax.inject.Provider<RxHelper> rxHelperProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider) {
    // The instance initializer runs inside this constructor call. It injects the object through
    // ComponentHolder and subscribes to the IP subject before the three assignments below. The
    // assignments then replace those field values, but the subscription already made keeps the
    // server IP manager it was created from.
    ApiConfig instance = new ApiConfig();
    ApiConfigMembersInjector.injectServerIpManager(instance, serverIpManagerProvider.get());
    ApiConfigMembersInjector.injectRxHelper(instance, rxHelperProvider.get());
    ApiConfigMembersInjector.injectRetrofit(instance, retrofitProvider.get());
    return instance;
  }

  public static ApiConfigFactory create(
      javax.inject.Provider<ServerIpManager> serverIpManagerProvider,
      javax.inject.Provider<RxHelper> rxHelperProvider,
      javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider) {
    return new ApiConfigFactory(
        serverIpManagerProvider, rxHelperProvider, retrofitProvider);
  }
}
