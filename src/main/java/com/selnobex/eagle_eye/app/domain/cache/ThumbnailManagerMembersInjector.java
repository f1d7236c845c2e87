/*
 * Static setters that write the two package-private dependencies straight into a ThumbnailManager;
 * both must run before thumbnails load, since the load paths read them.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;

public final class ThumbnailManagerMembersInjector {
	public static void injectThumbnailSource(ThumbnailManager instance, ThumbnailsCache thumbnailSource) {
		instance.thumbnailSource = thumbnailSource;
	}

	public static void injectOrientationProvider(ThumbnailManager instance, AppSettings orientationProvider) {
		instance.orientationProvider = orientationProvider;
	}
}
