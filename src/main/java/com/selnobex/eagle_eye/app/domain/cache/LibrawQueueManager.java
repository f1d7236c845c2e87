/*
 * Converts RAW image files to cached JPEGs one at a time and hands each caller the resulting file
 * Uri. loadImage either answers from the cache file or enqueues an offer, and it starts
 * processNextInQueue when the queue gains a new entry. Only the queue head is decoded, on the
 * single named thread whose scheduler the constructor installs in the helper. finishConversion
 * writes the JPEG, drops the head, clears the busy flag and starts the next head. It then
 * publishes a path/Uri pair on one shared subject, which each loadImage caller filters for its own
 * path.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.tssystems.Libraw;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class LibrawQueueManager {
    protected final Logger log = LoggerFactory.getLogger(LibrawQueueManager.class.getSimpleName());
    private final SystemStorage storage;
    /**
     * Holds the waiting offers and also the offer being decoded until its decode finishes, because
     * processNextInQueue only peeks at the head; equality is path plus thumbnail flag.
     */
    private BlockingQueue<ImageConvertOffer> pendingQueue = new LinkedBlockingQueue<>();
    private PublishSubject<Pair<String, Uri>> resultSubject = PublishSubject.create();
    /**
     * Set while a decode is scheduled; keeps processNextInQueue from starting a second decode
     * while one runs.
     */
    private volatile boolean decoderBusy;
    private final RxHelper scheduler;

    public LibrawQueueManager(RxHelper scheduler, SystemStorage storage) {
        this.scheduler = scheduler;
        // One thread means decodes never overlap; the thread is named after this class.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> createThread(r));
        scheduler.setScheduler(Schedulers.from(executor));
        this.storage = storage;
    }

    private static Thread createThread(Runnable r) {
        return new Thread(r, LibrawQueueManager.class.getSimpleName());
    }

    public Observable<Uri> loadImage(String filePath, boolean thumbnail, boolean cachingEnabled) {
        // The cache name depends only on the path, so thumbnail and full requests for one file
        // share a single cache file.
        Uri cacheUri = Uri.fromFile(getCacheFile(filePath + "_cached"));
        File cacheFile = new File(cacheUri.getPath());
        // An empty file counts as a miss, so a zero-length leftover is decoded again.
        if (cachingEnabled && cacheFile.exists() && cacheFile.length() > 0) {
            log.debug("Cached file exists and non-empty: {}", cacheUri);
            return Observable.just(cacheUri);
        }
        log.debug("Add RAW file '{}' to queue: {}", filePath, pendingQueue);
        ImageConvertOffer offer = new ImageConvertOffer(filePath, thumbnail);
        // An equal offer that is already queued or decoding is not added again; the caller just
        // waits for its result.
        boolean queueContains = pendingQueue.contains(offer);
        if (!queueContains && !pendingQueue.offer(offer)) {
            log.warn("Failed to put {} into queue", filePath);
            return Observable.error(new Exception("failed to put element into queue"));
        }
        if (!queueContains) {
            processNextInQueue();
        }
        // Results are matched by path only. takeUntil passes pairs up to and including the first
        // one for this path and then completes, and filter drops the other paths, so the caller
        // gets one Uri (null when conversion failed) and then completion.
        return resultSubject.takeUntil(v -> matchesPath(filePath, v))
                .filter(v -> matchesPath(filePath, v))
                .map(v -> extractUri(v));
    }

    private static Boolean matchesPath(String filePath, Pair<String,Uri> v) {
        return TextUtils.equals(v.first, filePath);
    }
    private static Uri extractUri(Pair<String, Uri> v) {
        return v.second;
    }

    public void cancelConversion(String sourcePath) {
        log.debug("Try to cancel converting for {} : queue: {}", sourcePath, pendingQueue);
        // Removes every queued offer for the path, whichever thumbnail flag it has; an offer
        // already being decoded still finishes, and its later removal in finishConversion finds
        // nothing.
        Iterator<ImageConvertOffer> iterator = pendingQueue.iterator();
        while(iterator.hasNext()) {
            ImageConvertOffer offer = iterator.next();
            if (offer.filePath.equals(sourcePath)) {
                // The file deleted is the one at sourcePath itself, and the log notes whether the
                // deletion succeeded.
                File thumbnailFile = new File(sourcePath);
                iterator.remove();
                log.warn("{} converting was cancelled {}", thumbnailFile, thumbnailFile.delete()?" and removed":"");
            }
        }
    }

    private void processNextInQueue() {
        // Returns early while a decode is in flight; finishConversion clears the flag and calls
        // back here, so queued offers are picked up in queue order.
        if (decoderBusy) {
            log.debug("Libraw decoder is busy");
            return;
        }
        decoderBusy = true;

        ImageConvertOffer offer;
        try {
            // element() peeks without removing, so the head stays visible to contains() until
            // finishConversion removes it; an empty queue throws, which releases the flag.
            offer = pendingQueue.element();
        } catch (NoSuchElementException ex) {
            decoderBusy = false;
            return;
        }

        String filePath = offer.filePath;
        log.debug("Start converting RAW: {}", filePath);
        // Decoding runs through the helper on the single-thread scheduler; success and error both
        // end in finishConversion, error with a null bitmap.
        scheduler.subscribe(Observable.fromCallable(() -> decodeRaw(filePath, offer)),
                bitmap -> onConvertSuccess(offer, bitmap),
                e -> onConvertError(offer, e));
    }

    private static Bitmap decodeRaw(String filePath, ImageConvertOffer offer) {
        // Passes the offer's thumbnail flag through; the boolean before it is always true.
        return Libraw.decodeToBitmap(filePath, true, offer.thumbnail);
    }

    private void onConvertSuccess(ImageConvertOffer offer, Bitmap res) {
        finishConversion(offer, res);
    }

    private void onConvertError(ImageConvertOffer offer, Throwable e) {
        log.warn("Error while converting RAW", e);
        finishConversion(offer, null);
    }

    private void finishConversion(ImageConvertOffer offer, Bitmap res) {
        log.debug("Convert done for {}: {}", offer, res == null ? "FAIL" : "SUCCESS");
        Uri resUri = null;
        if (res != null) {
            try {
                // Uses the same key as the lookup in loadImage, so the next loadImage for this
                // path finds this file.
                File file = getCacheFile(offer.filePath + "_cached");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 90; a write failure leaves resUri null, the same as a failed
                    // decode.
                    res.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                resUri = Uri.fromFile(file);
            } catch (IOException e) {
                log.warn("Failed to cache converted raw", e);
            }
        }

        // The queue is advanced before the result is published, so the next decode is already
        // scheduled when subscribers react.
        pendingQueue.remove(offer);
        decoderBusy = false;
        processNextInQueue();

        resultSubject.onNext(Pair.create(offer.filePath, resUri));
    }

    private File getCacheFile(String keyName) {
        File cacheDir = storage.getCacheDirectory();
        // nameUUIDFromBytes gives the same UUID for the same key bytes, so two calls with
        // "/a.raw_cached" name the same file; a null key gets a random name that won't repeat.
        // getBytes uses the platform default charset.
        UUID cacheName = keyName == null ? UUID.randomUUID() : UUID.nameUUIDFromBytes(keyName.getBytes());
        return new File(cacheDir, cacheName.toString());
    }


    /**
     * Queue entry for one requested conversion; equals and hashCode cover both fields, so contains
     * and remove on the queue match path and thumbnail flag together.
     */
    private static class ImageConvertOffer {
        private final String filePath;
        private final boolean thumbnail;

        ImageConvertOffer(String filePath, boolean thumbnail) {
            this.filePath = filePath;
            this.thumbnail = thumbnail;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ImageConvertOffer that = (ImageConvertOffer) o;
            return thumbnail == that.thumbnail && Objects.equals(filePath, that.filePath);
        }

        @Override
        public int hashCode() {
            int result = filePath != null ? filePath.hashCode() : 0;
            result = 31 * result + (thumbnail ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ImageConvertOffer{" +
                    "filePath='" + filePath + '\'' +
                    ", thumbnail=" + thumbnail +
                    '}';
        }
    }
}
