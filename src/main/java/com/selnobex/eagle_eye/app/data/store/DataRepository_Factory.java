/*
 * Builds HummingbirdDeviceManager instances for the injection framework from five providers. Each
 * get call constructs a fresh manager with its no-argument constructor and then fills its fields
 * through DataRepository_MembersInjector, pulling one value from each provider at that moment. The
 * static provideInstance and create let callers build an instance or a factory without an existing
 * factory object.
 */
package com.selnobex.eagle_eye.app.data.store;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class DataRepository_Factory implements dagger.internal.Factory<HummingbirdDeviceManager> {
	private final javax.inject.Provider<RxHelper> rxHelperProvider;
	private final javax.inject.Provider<ApiHolder> apiHolderProvider;
	private final javax.inject.Provider<AppPreferences> appPreferencesProvider;
	private final javax.inject.Provider<StoreManager> storeManagerProvider;
	private final javax.inject.Provider<Context> contextProvider;

	public DataRepository_Factory(javax.inject.Provider<RxHelper> rxHelperProvider,
			javax.inject.Provider<ApiHolder> apiHolderProvider,
			javax.inject.Provider<AppPreferences> appPreferencesProvider,
			javax.inject.Provider<StoreManager> storeManagerProvider,
			javax.inject.Provider<Context> contextProvider) {
		this.rxHelperProvider = rxHelperProvider;
		this.apiHolderProvider = apiHolderProvider;
		this.appPreferencesProvider = appPreferencesProvider;
		this.storeManagerProvider = storeManagerProvider;
		this.contextProvider = contextProvider;
	}

	@Override
  public HummingbirdDeviceManager get() {
		return provide();
	}

	public HummingbirdDeviceManager provide() {
		return provideInstance(rxHelperProvider, apiHolderProvider, appPreferencesProvider, storeManagerProvider, contextProvider);
	}

	/**
	 * Fields are injected in this order: rxHelper, apiHolder, appPreferences, storeManager,
	 * context. The instance is returned only once all five are set. Each provider's get runs once
	 * per built instance, so a scoped provider hands out a shared value and an unscoped one a new
	 * value.
	 */
	public static HummingbirdDeviceManager provideInstance(javax.inject.Provider<RxHelper> rxHelperProvider,
			javax.inject.Provider<ApiHolder> apiHolderProvider,
			javax.inject.Provider<AppPreferences> appPreferencesProvider,
			javax.inject.Provider<StoreManager> storeManagerProvider,
			javax.inject.Provider<Context> contextProvider) {
		// Dependencies arrive through fields rather than constructor parameters, so the
		// no-argument constructor must not use any of them.
		HummingbirdDeviceManager instance = new HummingbirdDeviceManager();
		DataRepository_MembersInjector.injectRxHelper(instance, rxHelperProvider.get());
		DataRepository_MembersInjector.injectApiHolder(instance, apiHolderProvider.get());
		DataRepository_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
		DataRepository_MembersInjector.injectStoreManager(instance, storeManagerProvider.get());
		DataRepository_MembersInjector.injectContext(instance, contextProvider.get());
		return instance;
	}

	public static DataRepository_Factory create(javax.inject.Provider<RxHelper> rxHelperProvider,
			javax.inject.Provider<ApiHolder> apiHolderProvider,
			javax.inject.Provider<AppPreferences> appPreferencesProvider,
			javax.inject.Provider<StoreManager> storeManagerProvider,
			javax.inject.Provider<Context> contextProvider) {
		return new DataRepository_Factory(rxHelperProvider, apiHolderProvider, appPreferencesProvider, storeManagerProvider, contextProvider);
	}

}
