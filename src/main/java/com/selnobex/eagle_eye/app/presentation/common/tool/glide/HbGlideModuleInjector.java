/*
 * Static setters that write each of HbGlideModule's three package-private dependency fields on a
 * given instance. A call overwrites the field without checks, so null is stored as given.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide;

import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManager;

public final class HbGlideModuleInjector {

    public static void setImageSource(HbGlideModule target, ConnectionStateManager imageSource) {
        target.imageSource = imageSource;
    }

    public static void setImageRepository(HbGlideModule target, LibrawQueueManager imageRepository) {
        target.imageRepository = imageRepository;
    }

    public static void setStorage(HbGlideModule target, SystemStorage storage) {
        target.storage = storage;
    }
}
