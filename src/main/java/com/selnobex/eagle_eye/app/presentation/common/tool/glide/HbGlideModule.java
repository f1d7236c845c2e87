/*
 * The dependency fields are filled in the constructor by the app's injection component. They must
 * therefore be set before Glide calls registerComponents, which hands them to the loader
 * factories. Each prepend puts the app's loader ahead of Glide's own loaders for that model class.
 * For example, GlideUrl models are first tried through the loader built from the connection state.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader.ImageLoaders;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.io.InputStream;

/**
 * Registers loaders for our image types with Glide and configures its source executor
 */
public class HbGlideModule extends AppGlideModule {

    /**
     * Package-private so that HbGlideModuleInjector can write it from outside the class.
     */
    ConnectionStateManager imageSource;

    LibrawQueueManager imageRepository;

    SystemStorage storage;

    public HbGlideModule() {
        // Injection must run here, before Glide calls registerComponents, because the loaders
        // capture these fields when they are built.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Both loaders map to InputStream, so every registered model ends as a stream for Glide's
        // decoders.
        registry.prepend(InputStream.class, InputStream.class, ImageLoaders.inputStreamLoader());
        registry.prepend(GlideUrl.class, InputStream.class, ImageLoaders.fileUrlLoader(imageSource));
        registry.prepend(GlideThumbnail.class, InputStream.class, ImageLoaders.contentUriLoader(context.getContentResolver()));
        registry.prepend(GlideRawImage.class, InputStream.class, ImageLoaders.rawImageLoader(storage, imageRepository));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // At most two source fetches run at once, which bounds how many downloads and raw
        // conversions go on in parallel.
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor(2, "fifo-source", GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
        builder.setLogLevel(4);
    }
}
