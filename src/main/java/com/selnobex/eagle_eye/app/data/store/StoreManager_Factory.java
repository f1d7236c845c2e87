/*
 * Builds StoreManager instances for the injection framework from providers of ApiHolder, RxHelper
 * and Gson. Each get creates a new StoreManager with its no-argument constructor. It then sets the
 * networkApi, helper and gson fields through StoreManager_MembersInjector, taking one value from
 * each provider per instance. create and provideInstance offer the same construction as static
 * calls.
 */
package com.selnobex.eagle_eye.app.data.store;

import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class StoreManager_Factory implements dagger.internal.Factory<StoreManager> {
	private final javax.inject.Provider<ApiHolder> apiHolderProvider;
	private final javax.inject.Provider<RxHelper> rxHelperProvider;
	private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

	public StoreManager_Factory(javax.inject.Provider<ApiHolder> apiHolderProvider,
			javax.inject.Provider<RxHelper> rxHelperProvider,
			javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		this.apiHolderProvider = apiHolderProvider;
		this.rxHelperProvider = rxHelperProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
  public StoreManager get() {
		return provide();
	}

	public StoreManager provide() {
		return provideInstance(apiHolderProvider, rxHelperProvider, gsonProvider);
	}

	public static StoreManager provideInstance(javax.inject.Provider<ApiHolder> apiHolderProvider,
			javax.inject.Provider<RxHelper> rxHelperProvider,
			javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		// StoreManager's fields stay null until the three injections below run, so the instance
		// must not be used before they finish; it is returned only afterwards.
		StoreManager instance = new StoreManager();
		StoreManager_MembersInjector.injectNetworkApi(instance, apiHolderProvider.get());
		StoreManager_MembersInjector.injectHelper(instance, rxHelperProvider.get());
		StoreManager_MembersInjector.injectGson(instance, gsonProvider.get());
		return instance;
	}

	public static StoreManager_Factory create(javax.inject.Provider<ApiHolder> apiHolderProvider,
			javax.inject.Provider<RxHelper> rxHelperProvider,
			javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
		return new StoreManager_Factory(apiHolderProvider, rxHelperProvider, gsonProvider);
	}

}
