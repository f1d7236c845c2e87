/*
 * Builds the ModelLoaderFactory instances that HbGlideModule registers with Glide, one per model
 * type. Each public method constructs a loader with its dependencies and passes it to wrapLoader.
 * wrapLoader returns a factory that hands back that same loader instance on every build, so one
 * loader and its dependencies serve all requests for that model type.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import android.content.ContentResolver;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManager;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.io.InputStream;

public final class ImageLoaders {

    public static ModelLoaderFactory<InputStream, InputStream> inputStreamLoader() {
        return wrapLoader(new InputStreamLoader());
    }

    public static ModelLoaderFactory<GlideUrl, InputStream> fileUrlLoader(ConnectionStateManager proxyConfig) {
        return wrapLoader(new HttpGlideUrlLoaderFactory(proxyConfig));
    }

    public static ModelLoaderFactory<GlideThumbnail, InputStream> contentUriLoader(ContentResolver resolver) {
        return wrapLoader(new UriModelLoaderFactory(resolver));
    }

    public static ModelLoaderFactory<GlideRawImage, InputStream> rawImageLoader(SystemStorage storage, LibrawQueueManager repository) {
        return wrapLoader(new RawImageLoaderFactory(storage, repository));
    }

    /**
     * The loader is captured once, so every build returns the same instance and it must tolerate
     * concurrent use by Glide's source threads.
     */
    private static <R, T> ModelLoaderFactory<R, T> wrapLoader(ModelLoader<R, T> loader) {
        return new ModelLoaderFactory<R, T>() {

            @Override
            public ModelLoader<R, T> build(MultiModelLoaderFactory multiFactory) {
                // multiFactory is ignored, so wrapped loaders cannot reach other registered
                // loaders through it.
                return loader;
            }

            @Override
            public void teardown() {
            }
        };
    }
}
