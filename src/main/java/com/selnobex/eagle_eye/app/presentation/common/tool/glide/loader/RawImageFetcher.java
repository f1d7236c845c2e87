/*
 * Fetches a raw image model for Glide. An http or https URI is downloaded through
 * NoProxyHttpUrlFetcher; any other URI is opened as a local file path. Either stream then goes
 * through buildPipeline. That pipeline copies it into a cache file, converts GoPro GPR data to DNG
 * with the native dngConvert when the model asks for it, and asks LibrawQueueManager to load the
 * result. It then opens the resulting file as the stream delivered to Glide's callback. State
 * shared between the loading path and cleanup or cancel: sourceUri lets cancel stop a conversion,
 * subscription lets it unsubscribe, dataStream is closed by cleanup, and canceled stops the copy
 * loop.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import android.net.Uri;
import android.webkit.URLUtil;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManager;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;

import rx.Single;
import rx.Subscription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Suppresses the lint check for the native method dngConvert declared below.
 */
@SuppressWarnings("JniMissingFunction")
public class RawImageFetcher implements DataFetcher<InputStream> {

    private final SystemStorage storage;
    private final LibrawQueueManager repository;
    private final GlideRawImage model;
    /**
     * Built in the constructor for every model, even local ones; cleanup and cancel always call
     * it.
     */
    private final NoProxyHttpUrlFetcher streamFetcher;

    /**
     * Path of the checked cache copy, set once the copy is known to exist and be non-empty; cancel
     * uses it to stop a conversion.
     */
    private Uri sourceUri;

    private Subscription subscription;

    private InputStream dataStream;

    /**
     * Written by cancel and read by the copy loop in writeStream, which may run on another thread,
     * so volatile makes the write visible there.
     */
    private volatile boolean canceled;
    private final Logger logger = LoggerFactory.getLogger("RawImageFetcher");

    RawImageFetcher(SystemStorage storage, LibrawQueueManager repository, GlideRawImage model) {
        this.storage = storage;
        this.repository = repository;

        // model.getUri() must be non-null here, and this URL is only used when the URI is http or
        // https.
        this.streamFetcher = new NoProxyHttpUrlFetcher(new GlideUrl(model.getUri().toString()));
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        logger.debug("loadData(): {}", model.getUri());

        String uri = model.getUri().toString();

        if (URLUtil.isHttpsUrl(uri) || URLUtil.isHttpUrl(uri)) {
            streamFetcher.loadData(priority, new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream inputStream) {
                    // Without subscribeOn, the whole pipeline runs synchronously on the thread
                    // that delivers the HTTP stream. While the copy is running, cancellation
                    // therefore acts through the canceled flag.
                    subscription = buildPipeline(inputStream)
                            .subscribe(callback::onDataReady, error -> propagateError(callback, error));
                }

                @Override
                public void onLoadFailed(Exception e) {
                    logger.warn("Error while loading image with Glide", e);
                    callback.onLoadFailed(e);
                }
            });
        } else {
            // openLocalFile runs inside fromCallable, so a missing file surfaces as an Rx error
            // and reaches Glide through propagateError.
            subscription = Single.fromCallable(this::openLocalFile)
                    .flatMap(this::buildPipeline)
                    .subscribe(callback::onDataReady, error -> propagateError(callback, error));
        }
    }

    @Override
    public void cleanup() {
        logger.debug("cleanup(): {}", model.getUri());
        // Releases the HTTP fetcher first, then the converted file stream. dataStream stays null
        // when the pipeline failed before opening the final file.
        streamFetcher.cleanup();
        InputStream currentStream = dataStream;
        if (currentStream != null) {
            try {
                currentStream.close();
            } catch (IOException e) {
                logger.debug("Error while closing image stream", e);
            }
        }
    }

    @Override
    public void cancel() {
        logger.debug("cancel(): {}", model.getUri());
        Uri uri = sourceUri;
        if (uri != null) {
            // The conversion is cancelled by the cache copy's path, so nothing is cancelled before
            // the copy has been saved and checked.
            repository.cancelConversion(uri.getPath());
        }
        streamFetcher.cancel();
        Subscription currentSubscription = subscription;
        if (currentSubscription != null) {
            currentSubscription.unsubscribe();
        }
        // Set last. A copy loop already in progress sees it after its next buffer write, then
        // deletes the partial file and stops.
        canceled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        String uri = model.getUri().toString();
        // Uses the same http and https test as loadData, so the reported source matches the branch
        // taken.
        return URLUtil.isHttpsUrl(uri) || URLUtil.isHttpUrl(uri) ?
                DataSource.REMOTE : DataSource.LOCAL;
    }

    private FileInputStream openLocalFile() throws FileNotFoundException {
        return new FileInputStream(model.getUri().getPath());
    }

    // Saves the stream to a cache file, converts GPR to DNG when needed and opens the converted image
    private Single<InputStream> buildPipeline(InputStream stream) {
        // The order matters: sourceUri is set only after resolvePath has confirmed a non-empty
        // copy, and dataStream is set only at the end, so cleanup closes just the final opened
        // stream. When selectPath yields null because GPR conversion failed, wrapPath turns that
        // into an error, and nothing after it runs.
        return saveStream(stream)
                .flatMap(this::resolvePath)
                .doOnSuccess(this::setSourceUri)
                .doOnSuccess(this::logSavedFile)
                .map(this::selectPath)
                .flatMap(this::wrapPath)
                .doOnSuccess(this::logFileToConvert)
                .flatMap(this::convertFile)
                .doOnSuccess(this::logConvertedFile)
                .flatMap(RawImageFetcher::openFileSource)
                .doOnSuccess(opened -> dataStream = opened);
    }

    private static Single<InputStream> openFileSource(Uri uri) {
        return Single.fromCallable(() -> openFile(uri));
    }

    private static FileInputStream openFile(Uri uri) throws FileNotFoundException {
        return new FileInputStream(uri.getPath());
    }

    private Single<Uri> resolvePath(Uri uri) {
        return checkSavedFile(uri, uri.getPath());
    }

    private String selectPath(Uri uri) {
        // For GoPro models the path becomes the DNG output of convertGpr, or null when the native
        // conversion fails; other models keep the cache copy's path.
        return model.getGoProType() ? convertGpr(uri) : uri.getPath();
    }

    private Single<String> wrapPath(String path) {
        return checkSavedFile(path, path);
    }

    private Single<Uri> convertFile(String uri) {
        // The model's thumbnail flag is passed as the makeSquare argument of loadImage.
        return convertIfNeeded(uri, model.getThumbnail());
    }

    private void setSourceUri(Uri uri) {
        this.sourceUri = uri;
    }

    private void logSavedFile(Uri uri) {
        logger.debug("Saved raw file: {}", uri);
    }

    private void logFileToConvert(String uri) {
        logger.debug("File to convert: {}", uri);
    }

    private void logConvertedFile(Uri uri) {
        logger.debug("Converted file: {}", uri);
    }

    private static void propagateError(DataFetcher.DataCallback callback, Throwable throwable) {
        // Forwards a pipeline error to Glide's failure callback.
        callback.onLoadFailed((Exception) throwable);
    }

    private Single<Uri> saveStream(InputStream stream) {
        return Single.fromCallable(() -> this.saveAndReturnUri(stream));
    }

    private Uri saveAndReturnUri(InputStream stream) throws IOException {
        return writeStream(stream, model.getUri().getPath());
    }

    private Uri writeStream(InputStream stream, String uri) throws IOException {
        // The "_thumbnail" suffix keeps thumbnail and full-size copies of the same source in
        // separate cache files.
        File tempFile = buildCacheFile(uri, model.getThumbnail() ? "_thumbnail" : "");
        try (OutputStream os = new FileOutputStream(tempFile)) {
            byte[] buf = new byte[4096];
            int count;
            // Copies in 4096-byte chunks. After each write a cancel deletes the partial file and
            // leaves the loop. The deleted file's Uri is still returned, so resolvePath then fails
            // because the file no longer exists.
            while ((count = stream.read(buf)) != -1) {
                os.write(buf, 0, count);
                if (canceled) {
                    logger.debug("Glide loading canceled{}", tempFile.delete() ? ", saved file removed" : "");
                    break;
                }
            }
            os.flush();
        } finally {
            // The source stream is closed whether the copy completes, is cancelled or throws.
            stream.close();
        }

        return Uri.fromFile(tempFile);
    }

    private String convertGpr(Uri uri) {
        String targetSuffix = model.getThumbnail() ? "_thumbnail" : "";
        File file = buildCacheFile(uri.getPath(), targetSuffix);
        Uri targetUri = Uri.fromFile(file);

        // The DNG target is named from the cache copy's own path with ".dng" appended, so repeated
        // loads of the same copy overwrite the same DNG file.
        String dngPath = targetUri.getPath() + ".dng";
        return runDngConvert(uri.getPath(), dngPath) ? dngPath : null;
    }

    private boolean runDngConvert(String sourcePath, String targetPath) {
        logger.debug("Convert GPR {} to {}", sourcePath, targetPath);
        int result = dngConvert(sourcePath, targetPath);
        logger.debug("GPR converting result for {}: {}", sourcePath, result == 0 ? "success" : result);
        // Only a native result of 0 counts as success; any other code is logged and the conversion
        // is treated as failed.
        return result == 0;
    }

    private native int dngConvert(String sourcePath, String targetPath);

    private Single<Uri> convertIfNeeded(String uri, boolean makeSquare) {
        return repository
                .loadImage(uri, makeSquare, true)
                .toSingle();
    }

    private <T> Single<T> checkSavedFile(T value, String path) {
        // A value passes only when it is non-null and the file at path exists with a length above
        // zero. For example, a zero-byte download fails here with the same error as a missing
        // file.
        if (value != null) {
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                return Single.just(value);
            }
        }
        return Single.error(new Exception("Saved file doesn't exists"));
    }

    private File buildCacheFile(String uri, String setSuffix) {
        String ext = FileUtils.getFileExtension(uri);
        File dir = storage.getCacheDirectory();
        // A name-based UUID of the path bytes maps the same path to the same cache file every
        // time, so a repeated load overwrites it. A null path gets a random UUID instead.
        String name = uri != null ? UUID.nameUUIDFromBytes(uri.getBytes()).toString() : UUID.randomUUID().toString();
        return new File(dir, name + setSuffix + "." + ext);
    }
}
