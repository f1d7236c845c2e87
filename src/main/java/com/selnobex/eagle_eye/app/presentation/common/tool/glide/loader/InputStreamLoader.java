/*
 * ModelLoader for InputStream models that passes the given stream straight through as the loaded
 * data. The fetcher delivers the stream at once and closes it on cleanup or cancel.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

class InputStreamLoader implements ModelLoader<InputStream, InputStream> {

    @Override
    public boolean handles(InputStream s) {
        // Accepts every stream, including ones that have already been read or closed, so such a
        // stream only fails later when it is decoded.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(InputStream inputStream, int width, int height, Options options) {
        // ObjectKey compares through equals, and InputStream keeps Object's identity equality.
        // Each stream instance is therefore its own cache key: two streams over the same bytes
        // never share a cached result.
        return new ModelLoader.LoadData<>(new ObjectKey(inputStream),
                new InputStreamFetcher(inputStream));
    }

    private static class InputStreamFetcher implements DataFetcher<InputStream> {
        private final InputStream stream;

        public InputStreamFetcher(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The stream is handed over without copying. Both cleanup() and cancel() close it and ignore close
         * errors, so a stream serves only one load.
         */
        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
            callback.onDataReady(stream);
        }

        @Override
        public void cleanup() {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // Reports every stream as local, whatever the stream actually reads from.
            return DataSource.LOCAL;
        }
    }
}
