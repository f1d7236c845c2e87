/*
 * Static setters that assign ApiConfig's package-private fields serverIpManager, rxHelper and
 * retrofit. They must stay in ApiConfig's package to reach those fields, and they perform no null
 * checks.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class ApiConfigMembersInjector {
  public static void injectServerIpManager(ApiConfig instance, ServerIpManager serverIpManager) {
    instance.serverIpManager = serverIpManager;
  }

  public static void injectRxHelper(ApiConfig instance, RxHelper rxHelper) {
    instance.rxHelper = rxHelper;
  }

  public static void injectRetrofit(ApiConfig instance, retrofit2.Retrofit.Builder retrofit) {
    instance.retrofit = retrofit;
  }
}
