/*
 * Glide model loader for GlideThumbnail models: each thumbnail is keyed by the model object, and
 * its URI picks the fetcher. http and https URIs go to UriHttpFetcher, which downloads through
 * NoProxyHttpUrlFetcher. UriHttpFetcher wraps the result in an ExifOrientationStream when the
 * thumbnail carries a nonzero orientation and is not raw. Any other URI is opened through the
 * ContentResolver with Glide's StreamLocalUriFetcher.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.URLUtil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.io.InputStream;

class UriModelLoaderFactory implements ModelLoader<GlideThumbnail, InputStream> {

    private final ContentResolver contentResolver;

    UriModelLoaderFactory(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideThumbnail model, int width, int height,
                                          Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model),
                buildLoader(model));
    }

    @Override
    public boolean handles(GlideThumbnail glideThumbnail) {

        // Rejects only models whose URI string is empty; getUri must not return null, or this
        // throws.
        return glideThumbnail.getUri().toString().length() > 0;
    }

    private DataFetcher<InputStream> buildLoader(GlideThumbnail glideThumbnail) {

        Uri uri = glideThumbnail.getUri();

        if(URLUtil.isHttpsUrl(uri.toString()) || URLUtil.isHttpUrl(uri.toString())){
            return new UriHttpFetcher(new GlideUrl(uri.toString()), glideThumbnail);
        }else{
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }

    private static class UriHttpFetcher extends NoProxyHttpUrlFetcher{
        private final GlideThumbnail uriModel;

        UriHttpFetcher(GlideUrl url, GlideThumbnail uriModel){
            // Uses the 10000 ms default timeout, not the 30000 ms used by
            // HttpGlideUrlLoaderFactory.
            super(url);
            this.uriModel = uriModel;
        }

        @Override
        public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {
            // The wrapping callback touches only successful results; failures pass through
            // unchanged.
            super.loadData(priority, new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream data) {
                    int exifOrientation = uriModel.getExifOrientation();
                    // An orientation of 0, or a raw thumbnail, leaves the bytes untouched;
                    // otherwise the stream reports the stored orientation.
                    if (exifOrientation == 0 || uriModel.getRaw()) {
                        callback.onDataReady(data);
                    } else {
                        callback.onDataReady(new ExifOrientationStream(data, exifOrientation));
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        }
    }
}
