/*
 * Static setters that assign the remote API, Rx helper and Gson straight into StoreManager's
 * package-visible fields. They perform no checks, so a null argument is stored as given, and any
 * earlier value is replaced.
 */
package com.selnobex.eagle_eye.app.data.store;

import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class StoreManager_MembersInjector {

	public static void injectNetworkApi(StoreManager instance, ApiHolder networkApi ) {
		instance.networkApi = networkApi;
	}

	public static void injectHelper(StoreManager instance, RxHelper helper ) {
		instance.helper = helper;
	}

	public static void injectGson(StoreManager instance, com.google.gson.Gson gson ) {
		instance.gson = gson;
	}


}
