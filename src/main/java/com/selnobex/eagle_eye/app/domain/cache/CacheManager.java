/*
 * Copies files from non-local sources into a "cache" folder under the app's external files
 * directory and hands back file URIs of the copies, reusing existing copies and copies already in
 * progress. loadFiles sorts the requested files into three groups: copies that already exist and
 * are answered at once, files already inside a running pending operation, and the rest, which go
 * into one hidden CACHE FileOperation handed to the operations model. Running operations are kept
 * in a map keyed by their list of source URIs. When the operations model reports a finished CACHE
 * operation, the matching entry emits one CacheEntry per source and is removed. Each caller's
 * BehaviorSubject gathers these URIs and is passed on only once it holds one URI per requested
 * file. Before each load the oldest cache files are deleted to stay under 500 MB, and a connection
 * state of INITIATED or DISCONNECTED empties the folder.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.MergeFilesStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.file_operations.FileOperationProgressEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Provides a list of files for operations
 *
 * Each object cached in LocalFileStorage folder
 *
 * For each new request try to return cached object
 */
public class CacheManager {
    protected final Logger log = LoggerFactory.getLogger("CacheManager");

    @NonNull
    private final FileOperationsModel operationsModel;
    @NonNull
    private final HummingBirdDeviceStateModel hummingBirdState;

    @NonNull
    private final File cacheDir;
    @NonNull
    private final ExplorerItem cacheFolder;

    /**
     * Keyed by the exact list of source URIs, in the order given to the operation. A lookup by one
     * URI must therefore scan every key, as isCached and findPendingOperation do, while map
     * lookups match only an identical list.
     */
    @NonNull
    private final Map<List<Uri>, PendingOperation> pendingOperations = new HashMap<>();

    /**
     * Source URI each cache file was last copied from, keyed by cache file name, since cache files
     * are named by file name only.
     */
    @NonNull
    private final Map<String, Uri> cachedSources = new HashMap<>();

    /**
     * Holds the finish and connection subscriptions opened in the constructor, so that dispose can
     * end both.
     */
    @NonNull
    private final RxHelper subscriptions = new RxHelper();

    public CacheManager(
            Context context,
            @NonNull FileOperationsModel operationsModel,
            @NonNull LocalDeviceStateModel localDeviceState,
            @NonNull HummingBirdDeviceStateModel hummingBirdState
    ) {
        this.operationsModel = operationsModel;
        this.hummingBirdState = hummingBirdState;

        this.cacheDir = createCacheDir(context);
        // Wraps cacheDir as a FOLDER item on local storage so it can serve as the destination of
        // the CACHE operations built by buildOperation.
        this.cacheFolder = new ExplorerItem(ExplorerItem.Type.FOLDER, new FileEntity(cacheDir), localDeviceState.getLocalFileStorage());

        // Both streams are subscribed here, before any loadFiles call can start an operation, so
        // that finish events for those operations reach onOperationFinished.
        observeOperations();
        observeConnection();
    }

    public static File createCacheDir(Context context) {
        File cache = new File(context.getExternalFilesDir(null), "cache");
        if (!cache.exists()) {
            // The result of mkdirs is not checked; the folder is returned whether or not it now
            // exists.
            cache.mkdirs();
        }

        return cache;
    }

    public void dispose() {
        // After this, finished CACHE operations no longer complete pending requests, and
        // connection resets no longer empty the folder.
        subscriptions.dispose();
    }

    public synchronized Observable<Uri> loadFile(@NonNull OpenableSource source, @NonNull FileEntity file) {
        return loadFileWithProgress(source, file, null);
    }

    public synchronized Observable<Uri> loadFileWithProgress(@NonNull OpenableSource source, @NonNull FileEntity file, @Nullable final Action1<Integer> progress) {
        // The list is only emitted once it is full, so for a single file it holds exactly one URI,
        // which firstUri takes.
        return loadFiles(source, Collections.singletonList(file), progress).map(CacheManager::firstUri);
    }

    private static Uri firstUri(List<Uri> uris) {
        return uris.get(0);
    }

    public synchronized Observable<List<Uri>> loadFiles(@NonNull OpenableSource source, @NonNull List<FileEntity> files, @Nullable final Action1<Integer> progress) {
        // Files from a local source are not copied; their own paths are returned in one emission
        // that completes at once.
        if (SourceUtils.isLocalSource(source)) {
            final List<Uri> uris = new ArrayList<>();
            for (FileEntity file : files) {
                uris.add(file.getFullPath());
            }

            return Observable.just(uris);
        }

        // Starts with an empty list. Each collector appends to that same list instance and
        // re-emits it, so the list grows by one URI per finished file.
        final BehaviorSubject<List<Uri>> subject = BehaviorSubject.create(new ArrayList<>());

        // Runs before the checks below. It skips the names of the requested files, so their
        // existing copies survive to be reused.
        this.freeSpaceFor(files);

        final List<FileEntity> newFiles = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            final FileEntity file = files.get(i);
            // Cache files are named by file name only, so same-named files from different folders
            // are copied to one cache file; it is reused only if it was last copied from this path.
            final File cachedFile = this.getCachedFile(file);

            if (cachedFile.exists() && file.getFullPath().equals(cachedSources.get(cachedFile.getName()))) {
                this.cacheSingleFile(subject, source, file, cachedFile);
            } else if (this.isCached(file)) {
                final Uri fullPath = file.getFullPath();
                // Not null here, because isCached has just found a key that contains this path.
                final PendingOperation pending = this.findPendingOperation(fullPath);

                this.awaitPendingResult(subject, file, pending.getSubject());
            } else {
                // all other files
                newFiles.add(file);
            }
        }

        // one operation for all files that are not cached yet
        if (!newFiles.isEmpty()) {
            // Progress is reported only for this batch. Files answered from the cache or from
            // another pending operation add no progress events.
            this.startBatchOperation(subject, source, newFiles, progress);
        }

        // filter hides partial lists and takeUntil completes after the first full one. Example:
        // three files emit lists of size 0, 1, 2 and 3; only the size-3 list passes, then the
        // stream completes. With an empty file list, the initial empty list already matches.
        // Because a BehaviorSubject replays its latest value, a list filled synchronously from the
        // cache still reaches a later subscriber.
        return subject
                .takeUntil(sources -> sources.size() == files.size())
                .filter(sources -> sources.size() == files.size());
    }

    public void cancelOperation(final Uri uri) {
        final List<Uri> keys = Collections.singletonList(uri);

        // Matches only an operation whose key is exactly this one URI. A URI that is part of a
        // larger batch is not found.
        if (pendingOperations.containsKey(keys)) {
            // Cancellation is only requested here. The CANCELED result arrives later through
            // onOperationFinished.
            operationsModel.requestCancelOperation(pendingOperations.get(keys).getOperation());
        }
    }

    public void cancelOperations(@NonNull final List<Uri> uris) {
        // List equality needs the same URIs in the same order as at startBatchOperation.
        if (pendingOperations.containsKey(uris)) {
            operationsModel.requestCancelOperation(pendingOperations.get(uris).getOperation());
        }
    }

    @NonNull
    public File getCacheDir() {
        return cacheDir;
    }

    // Utils

    private boolean isCached(FileEntity file) {
        // True when any running operation includes the path, whatever the state of the cache
        // folder.
        for (List<Uri> key : pendingOperations.keySet()) {
            if (key.contains(file.getFullPath())) {
                return true;
            }
        }

        return false;
    }

    private void awaitPendingResult(BehaviorSubject<List<Uri>> subject, FileEntity file, PublishSubject<CacheEntry> pendingSubject) {
        // The filter keeps only this file's entry from a batch that may carry others. An error
        // from the whole batch is passed on to this caller too.
        pendingSubject
                .filter(entry -> entry.getSource().equals(file.getFullPath()))
                .subscribe(entry -> CacheManager_collectUri(subject, entry), subject::onError);
    }

    private static void CacheManager_collectUri(BehaviorSubject subject, CacheEntry entry) {
        ((List) subject.getValue()).add(entry.getCachedUri());
        subject.onNext(subject.getValue());
    }

    @Nullable
    private PendingOperation findPendingOperation(Uri fullPath) {
        for (Map.Entry<List<Uri>, PendingOperation> entry : pendingOperations.entrySet()) {
            if (entry.getKey().contains(fullPath)) {
                return entry.getValue();
            }
        }

        return null;
    }

    private void clearCacheFolder() {
        log.debug("Try to clear cache folder");

        // Removes only the direct children of the folder. Counts and sizes include only deletions
        // that succeeded. If listFiles returns null, the catch logs the failure instead of
        // throwing into the connection stream.
        if (cacheDir.exists()) {
            try {
                File files[] = cacheDir.listFiles();
                long filesRemoved = 0;
                long spaceFreed = 0;

                for (File file : files) {
                    long size = file.length();
                    boolean removed = file.delete();
                    if (removed) {
                        filesRemoved++;
                        spaceFreed += size;
                    }
                }

                log.debug("Cache folder cleared, items: {}, size: {}", filesRemoved, spaceFreed);
            } catch (Exception e) {
                log.error("Can't remove file", e);
            }
        }
    }

    private void cacheSingleFile(BehaviorSubject<List<Uri>> subject, @NonNull OpenableSource source, FileEntity file, File cachedFile) {
        // Only the subject of this operation is used. The operation is neither given to
        // operationsModel nor stored in pendingOperations, so no copy runs.
        final PendingOperation pendingOperation = this.createOperation(source, file);
        pendingOperation.getSubject().subscribe(entry -> CacheManager_collectSingleUri(subject, entry), subject::onError);

        // offer uri
        pendingOperation.getSubject().onNext(new CacheEntry(file.getFullPath(), Uri.fromFile(cachedFile)));
    }

    private static void CacheManager_collectSingleUri(BehaviorSubject subject, CacheEntry entry) {
        ((List) subject.getValue()).add(entry.getCachedUri());
        subject.onNext(subject.getValue());
    }

    private void startBatchOperation(BehaviorSubject<List<Uri>> subject, @NonNull OpenableSource source, List<FileEntity> newFiles, @Nullable Action1<Integer> progress) {
        PendingOperation pendingOperation = this.createPendingOperation(source, newFiles);
        // The collector subscribes before the operation starts, so that no entry sent by
        // handlePending is lost.
        pendingOperation.getSubject().subscribe(entry -> CacheManager_collectBatchUri(subject, entry), subject::onError);

        if (progress != null) {
            this.observeProgress(pendingOperation.getOperation(), progress);
        }
        operationsModel.propagateOperation(pendingOperation.getOperation());
        // The key lists URIs in the same order as the operation's sources, because
        // onOperationFinished rebuilds it from operation.getSource() and looks it up by list
        // equality.
        final List<Uri> keys = CollectionUtils.mapAll(newFiles, FileEntity::getFullPath);
        pendingOperations.put(keys, pendingOperation);
    }

    private static void CacheManager_collectBatchUri(BehaviorSubject subject, CacheEntry entry) {
        ((List) subject.getValue()).add(entry.getCachedUri());
        subject.onNext(subject.getValue());
    }

    @NonNull
    private PendingOperation createOperation(@NonNull OpenableSource source, @NonNull FileEntity file) {
        return this.createPendingOperation(source, Collections.singletonList(file));
    }

    private PendingOperation createPendingOperation(@NonNull OpenableSource source, @NonNull List<FileEntity> files) {
        final FileOperation operation = this.buildOperation(source, files);
        final PublishSubject<CacheEntry> subject = PublishSubject.create();
        return new PendingOperation(operation, subject);
    }

    /**
     * Converts each file into a FILE item on its source and targets cacheFolder. The cache folder
     * is recreated if a reset or external deletion removed it.
     */
    private FileOperation buildOperation(@NonNull OpenableSource source, @NonNull List<FileEntity> files) {
        // transform source file to explorer item
        final List<ExplorerItem> explorerItemList = CollectionUtils.mapAll(files, file -> toExplorerItem(source, file));
        // create custom cache folder

        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }

        // CACHE operation with hidden flag
        FileOperation operation = new FileOperation.Builder()
                .operationType(FileOperation.Type.CACHE)
                .visibility(false)
                .addSources(explorerItemList)
                .destination(this.cacheFolder)
                .build();

        // With a strategy set, FileNameConflictsManager.detectStrategy returns REPLACE without
        // prompting. An older or same-named cache file is overwritten silently.
        operation.setMergeFilesStrategy(MergeFilesStrategy.REPLACE);

        return operation;
    }

    private static ExplorerItem toExplorerItem(@NonNull OpenableSource source, FileEntity file) {
        return new ExplorerItem(ExplorerItem.Type.FILE, file, source);
    }

    @SuppressLint("CheckResult")
    private void observeProgress(FileOperation operation, @NonNull Action1<Integer> progress) {
        // This subscription is not added to subscriptions. It lasts as long as the operation's
        // progress stream.
        operation.getProgressStream().subscribe(event -> notifyProgress(progress, event));
    }

    private static void notifyProgress(@NonNull Action1 progress, FileOperationProgressEvent event) {
        progress.call(event.getProgress());
    }

    @SuppressLint("CheckResult")
    private void observeOperations() {
        // Receives every finished CACHE operation. Those with no map entry, such as ones started
        // elsewhere, are ignored in onOperationFinished.
        this.subscriptions.subscribe(this.operationsModel.observeAllFinishedOperations()
                .filter(operation -> isCacheOperation(operation)), operation -> onOperationFinished(operation));
    }

    private static Boolean isCacheOperation(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.CACHE;
    }

    private void onOperationFinished(FileOperation operation) {
        // Matches the stored key only if the operation still lists the same URIs in the same order
        // as when it was started.
        final List<Uri> keys = CollectionUtils.mapAll(operation.getSource(), item -> toUri(item));

        PendingOperation pendingOperation = pendingOperations.get(keys);
        if (pendingOperation != null) {
            this.handlePending(pendingOperation);
        }

        // The entry is dropped whatever the outcome, so a later load of these files starts a new
        // copy unless the copy remains on disk.
        pendingOperations.remove(keys);
    }

    private static Uri toUri(ExplorerItem item) {
        return item.getFileEntity().getFullPath();
    }

    @SuppressLint("CheckResult")
    private void observeConnection() {
        this.subscriptions.subscribe(this.hummingBirdState
                .subscribeToConnectionState()
                .filter(state -> isConnectionReset(state)), state -> onConnectionReset(state));
    }

    private static Boolean isConnectionReset(HbConnectionStateDto state) {
        // On a new or lost connection the whole folder is emptied. cachedSources is left alone,
        // but loadFiles checks exists() first, so entries for deleted files are not reused.
        return state.getState() == HbConnectionStateDto.State.INITIATED || state.getState() == HbConnectionStateDto.State.DISCONNECTED;
    }

    private void onConnectionReset(HbConnectionStateDto state) {
        this.clearCacheFolder();
    }

    private void handlePending(PendingOperation pendingOperation) {
        final FileOperation operation = pendingOperation.getOperation();
        final PublishSubject<CacheEntry> subject = pendingOperation.getSubject();

        // DONE emits one entry per source and completes. ERROR and CANCELED both end with an error
        // and delete the partial copies.
        switch (operation.getState()) {
            case DONE:
                for (final ExplorerItem source : operation.getSource()) {
                    final File file = getCachedFile(source.getFileEntity());
                    // Records the source each cache name now holds. A later same-named file
                    // overwrites this entry, so loadFiles reuses a copy only for its latest
                    // source.
                    cachedSources.put(file.getName(), source.getFileEntity().getFullPath());
                    subject.onNext(new CacheEntry(source.getFileEntity().getFullPath(), Uri.fromFile(file)));
                }

                subject.onCompleted();
                break;
            case ERROR:
                // No break: ERROR falls through so the cache files below are also deleted. The
                // state check that follows keeps a second onError from being sent.
                subject.onError(operation.getErrorReason());
            case CANCELED:
                if (operation.getState() == FileOperation.State.CANCELED) {
                    subject.onError(new CancellationException("Cache operation canceled"));
                }

                // clear cache files
                for (final ExplorerItem source : operation.getSource()) {
                    this.getCachedFile(source.getFileEntity()).delete();
                }
                break;
        }
    }

    private File getCachedFile(FileEntity file) {
        final String fileName = file.getName();
        // Uses the file name only. Example: /a/x.jpg and /b/x.jpg both map to cache/x.jpg.
        return new File(cacheFolder.getFileEntity().getAbsolutePath(), fileName);
    }

    private void freeSpaceFor(List<FileEntity> files) {
        long size = 0L;
        List<String> fileNames = new ArrayList<>();

        for (FileEntity file : files) {
            // The total size is what the load needs to fit. The names protect the requested files'
            // existing copies from eviction.
            size += file.getSize();
            fileNames.add(file.getName());
        }

        this.freeSpace(size, fileNames);
    }

    private void freeSpace(long size, List<String> fileNames) {
        log.debug("Try to free up cache space");

        // Nothing is evicted for an empty list, for files that all report size 0, or when the
        // folder is missing.
        if ((size <= 0) || !cacheDir.exists()) {
            return;
        }

        if (cacheDir.exists()) {
            try {
                final File files[] = cacheDir.listFiles();
                // Ascending lastModified, so the oldest files are deleted first.
                Arrays.sort(files, CacheManager::compareByModified);
                // 500 * 1024 * 1024 = 524,288,000 bytes, which fits in int arithmetic.
                final long maxCacheSize = 500 * 1024 * 1024; // 500 Mb

                long totalSize = directorySize(cacheDir);

                for (final File file : files) {
                    // Example: 480 MB cached and 40 MB requested makes 520 MB. Deleting a 30 MB
                    // oldest file gives 450 + 40 = 490 MB, which returns. If every other file is
                    // gone and the total is still too large, the loop ends and the load goes ahead
                    // anyway.
                    if (size + totalSize <= maxCacheSize) {
                        return;
                    }

                    // skip if file in list
                    if (fileNames.contains(file.getName())) {
                        continue;
                    }

                    long fileSize = file.length();
                    boolean removed = file.delete();
                    if (removed) {
                        totalSize -= fileSize;
                        log.debug("Cache space freed up, file '{}' removed, cleared = {} bytes", file.getName(), fileSize);
                    }
                }
            } catch (Exception e) {
                log.error("Can't remove file ", e);
            }
        }
    }

    private static int compareByModified(File obj1, File obj2) {
        return Long.compare(obj1.lastModified(), obj2.lastModified());
    }

    /**
     * Adds file lengths recursively, so nested folders count toward the cache total.
     */
    private long directorySize(File dir) {
        long size = 0L;

        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                size += directorySize(file);
            }
        } else {
            size = dir.length();
        }

        return size;
    }

    /**
     * Pairs a CACHE operation with the subject through which its CacheEntry values reach waiting
     * callers.
     */
    private static class PendingOperation {
        @NonNull
        private FileOperation operation;

        @NonNull
        private PublishSubject<CacheEntry> subject;

        public PendingOperation(@NonNull FileOperation operation, @NonNull PublishSubject<CacheEntry> subject) {
            this.operation = operation;
            this.subject = subject;
        }

        @NonNull
        public FileOperation getOperation() {
            return operation;
        }

        @NonNull
        public PublishSubject<CacheEntry> getSubject() {
            return subject;
        }
    }

    /**
     * Links a source URI to the file URI of its cache copy, so a waiter can pick its own file out
     * of a batch.
     */
    private static class CacheEntry {
        private final Uri source;
        private final Uri cachedUri;

        public CacheEntry(Uri source, Uri cachedUri) {
            this.source = source;
            this.cachedUri = cachedUri;
        }

        public Uri getSource() {
            return source;
        }

        public Uri getCachedUri() {
            return cachedUri;
        }
    }
}
