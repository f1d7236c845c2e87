/*
 * Static setters that write each dependency straight into a HummingbirdDeviceManager field. They
 * perform no checks, so a null argument is stored as null, and they rely on those fields being
 * visible from this package.
 */
package com.selnobex.eagle_eye.app.data.store;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class DataRepository_MembersInjector {

	/**
	 * Each setter overwrites any value already in its field, so calling one again replaces the
	 * dependency.
	 */
	public static void injectRxHelper(HummingbirdDeviceManager instance, RxHelper rxHelper ) {
		instance.rxHelper = rxHelper;
	}

	public static void injectApiHolder(HummingbirdDeviceManager instance,
			ApiHolder apiHolder) {
		instance.apiHolder = apiHolder;
	}

	public static void injectAppPreferences(HummingbirdDeviceManager instance,
			AppPreferences appPreferences) {
		instance.appPreferences = appPreferences;
	}

	public static void injectStoreManager(HummingbirdDeviceManager instance,
			StoreManager storeManager) {
		instance.storeManager = storeManager;
	}

	public static void injectContext(HummingbirdDeviceManager instance,
			Context context) {
		instance.context = context;
	}


}
