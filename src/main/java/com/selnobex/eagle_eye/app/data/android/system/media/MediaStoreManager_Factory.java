/*
 * Supplies MediaStoreManager instances by reading a Context from the provider on each request.
 * get, provide and provideInstance all lead to the same constructor call, so each call yields a
 * new manager with its own scanner connection and executor. create only wraps the provider.
 */
package com.selnobex.eagle_eye.app.data.android.system.media;

import android.content.Context;

public final class MediaStoreManager_Factory implements dagger.internal.Factory<MediaStoreManager> {
	private final javax.inject.Provider<Context> contextProvider;

	public MediaStoreManager_Factory(javax.inject.Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
  public MediaStoreManager get() {
		return provide();
	}

	public MediaStoreManager provide() {
		return provideInstance(contextProvider);
	}

	public static MediaStoreManager provideInstance(javax.inject.Provider<Context> contextProvider) {
		return new MediaStoreManager(contextProvider.get());
	}

	public static MediaStoreManager_Factory create(javax.inject.Provider<Context> contextProvider) {
		return new MediaStoreManager_Factory(contextProvider);
	}

}
