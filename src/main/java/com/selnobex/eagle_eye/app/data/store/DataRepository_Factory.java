package com.selnobex.eagle_eye.app.data.store;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

/**
 * Produces HummingbirdDeviceManager instances by calling a no-argument constructor and then
 * assigning fields through DataRepository_MembersInjector.
 */
public final class DataRepository_Factory implements b.a.b_2<HummingbirdDeviceManager> {
	private final javax.a.a_2<RxHelper> rxHelperProvider;
	private final javax.a.a_2<ApiHolder> apiHolderProvider;
	private final javax.a.a_2<AppPreferences> appPreferencesProvider;
	private final javax.a.a_2<StoreManager> storeManagerProvider;
	private final javax.a.a_2<Context> contextProvider;

	public DataRepository_Factory(javax.a.a_2<RxHelper> rxHelperProvider,
			javax.a.a_2<ApiHolder> apiHolderProvider,
			javax.a.a_2<AppPreferences> appPreferencesProvider,
			javax.a.a_2<StoreManager> storeManagerProvider,
			javax.a.a_2<Context> contextProvider) {
		this.rxHelperProvider = rxHelperProvider;
		this.apiHolderProvider = apiHolderProvider;
		this.appPreferencesProvider = appPreferencesProvider;
		this.storeManagerProvider = storeManagerProvider;
		this.contextProvider = contextProvider;
	}

	@Override
  public Object get() {
		return provide();
	}

	public HummingbirdDeviceManager provide() {
		// Each call builds a new instance and calls every provider once.
		return provideInstance(rxHelperProvider, apiHolderProvider, appPreferencesProvider, storeManagerProvider, contextProvider);
	}

	public static HummingbirdDeviceManager provideInstance(javax.a.a_2<RxHelper> rxHelperProvider,
			javax.a.a_2<ApiHolder> apiHolderProvider,
			javax.a.a_2<AppPreferences> appPreferencesProvider,
			javax.a.a_2<StoreManager> storeManagerProvider,
			javax.a.a_2<Context> contextProvider) {
		// The constructor receives nothing, so the injected fields are still null inside it; code
		// that uses them must run after provideInstance returns.
		HummingbirdDeviceManager instance = new HummingbirdDeviceManager();
		DataRepository_MembersInjector.injectRxHelper(instance, rxHelperProvider.get());
		DataRepository_MembersInjector.injectApiHolder(instance, apiHolderProvider.get());
		DataRepository_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
		DataRepository_MembersInjector.injectStoreManager(instance, storeManagerProvider.get());
		DataRepository_MembersInjector.injectContext(instance, contextProvider.get());
		return instance;
	}

	/**
	 * Only stores the providers; none is called until provide.
	 */
	public static DataRepository_Factory create(javax.a.a_2<RxHelper> rxHelperProvider,
			javax.a.a_2<ApiHolder> apiHolderProvider,
			javax.a.a_2<AppPreferences> appPreferencesProvider,
			javax.a.a_2<StoreManager> storeManagerProvider,
			javax.a.a_2<Context> contextProvider) {
		return new DataRepository_Factory(rxHelperProvider, apiHolderProvider, appPreferencesProvider, storeManagerProvider, contextProvider);
	}

}
