package com.selnobex.eagle_eye.app.data.android.system.media;

import android.content.Context;

/**
 * Each provide call builds a new MediaStoreManager, and each one opens its own scanner connection
 * in its constructor.
 */
public final class MediaStoreManager_Factory implements b.a.b_2<MediaStoreManager> {
	private final javax.a.a_2<Context> contextProvider;

	public MediaStoreManager_Factory(javax.a.a_2<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
  public Object get() {
		return provide();
	}

	public MediaStoreManager provide() {
		return provideInstance(contextProvider);
	}

	public static MediaStoreManager provideInstance(javax.a.a_2<Context> contextProvider) {
		return new MediaStoreManager(contextProvider.get());
	}

	public static MediaStoreManager_Factory create(javax.a.a_2<Context> contextProvider) {
		return new MediaStoreManager_Factory(contextProvider);
	}

}
