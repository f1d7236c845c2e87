/*
 * Fetches a firmware file into a directory under the app's external files area. If the directory
 * already holds a file whose MD5 matches, that file is returned at once; otherwise the file is
 * downloaded through DownloadHelper, its MD5 is checked, and the file is deleted on mismatch or
 * error. Each download builds a FileOperation and pushes it on the state stream whenever its state
 * changes; progress is polled once a second. A matching DOWNLOAD operation passed to emitUpdate
 * cancels the running download. The operation, progress and cancel subscriptions are single
 * fields, so one instance tracks one download at a time and each new download replaces them.
 */
package com.selnobex.eagle_eye.app.domain.firmware;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.selnobex.eagle_eye.app.domain.common.helper.DownloadHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.DownloadManagerException;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareDownloader {
    private static final Logger LOG = LoggerFactory.getLogger("UpgradeDownloadDelegate");

    private DownloadHelper downloadHelper;
    private File downloadDir;
    private boolean cancelled;
    /**
     * Receives the current operation at start, on entering EXECUTING, and on DONE, ERROR or
     * CANCELED.
     */
    private final PublishSubject<FileOperation> stateSubject = PublishSubject.create();
    /**
     * Fed only by emitUpdate and read only by the cancellation listener.
     */
    private final PublishSubject<FileOperation> updateSubject = PublishSubject.create();
    /**
     * Set by each startDownload; every callback below mutates and re-emits this same object.
     */
    private FileOperation operation;
    private RxHelper subscriptions = new RxHelper();
    private Subscription progressSubscription;
    private Subscription cancelSubscription;
    /**
     * Holds the directory name relative to the download helper's root, while downloadDir is the
     * same name resolved under getExternalFilesDir and is used for lookup and deletion.
     */
    private String fileName;

    public FirmwareDownloader(Context context, String downloadDirName) {
        this.downloadHelper = new DownloadHelper(context);
        // Download notifications are turned off on the helper.
        this.downloadHelper.setNotificationVisible(false);
        this.fileName = downloadDirName;
        this.downloadDir = new File(context.getExternalFilesDir(null), downloadDirName);
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public Observable<Uri> download(Uri uri, String md5, Action0 onError, Action0 onCancel) {
        return downloadWithChecksum(uri, null, md5, onError, onCancel);
    }

    /**
     * A cached file is returned without creating an operation or emitting any state. Only the
     * first file whose MD5 matches is used. If listFiles returns null, the exception is caught and
     * logged, and a fresh download starts.
     */
    public Observable<Uri> downloadWithChecksum(Uri uri, String userAgent, String md5,
                                         Action0 onError, Action0 onCancel) {
        if (downloadDir.exists()) {
            try {
                File[] list = downloadDir.listFiles();
                for (File file : list) {
                    Uri verifiedUrl = Uri.fromFile(file);
                    if (FileUtils.verifyMd5(verifiedUrl, md5)) {
                        return Observable.just(verifiedUrl);
                    }
                }
            } catch (Exception e) {
                LOG.warn("Error occurred while getting list of files");
            }
        }
        // The downloaded file only reaches the caller after its MD5 matches.
        return startDownload(uri, userAgent, onCancel).flatMap(targetUri -> verifyChecksum(md5, uri, onError, targetUri));
    }

    /**
     * onError runs only on an MD5 mismatch, not on download failures, which go through
     * onDownloadError instead.
     */
    private Observable verifyChecksum(String md5, Uri uri,
                               Action0 onError, Uri targetUri) {
        if (FileUtils.verifyMd5(targetUri, md5)) {
            return Observable.just(targetUri);
        } else {
            deleteCorruptedFile(uri);
            CallbackUtils.consumeIfNotNull(onError, Action0::call);
            return Observable.error(new IllegalStateException("MD5 does not match"));
        }
    }

    /**
     * Returns false until a download has started, because operation is still null then.
     */
    public boolean isCurrentDownload(FileOperation fileOperation) {
        return fileOperation.getOperationType() == FileOperation.Type.DOWNLOAD &&
                operation != null &&
                fileOperation.getId() == operation.getId();
    }

    /**
     * An update with type DOWNLOAD and the current operation's id cancels the running download
     * once.
     */
    public void emitUpdate(FileOperation fileOperation) {
        updateSubject.onNext(fileOperation);
    }

    public Observable<FileOperation> getStateObservable() {
        return stateSubject.asObservable();
    }

    public Observable<FileOperation> getUpdateObservable() {
        return updateSubject.asObservable();
    }

    /**
     * The local fileName shadows the field and names the target as the URI's last segment with a
     * leading dot. For example, ".../fw.bin" becomes "<dirName>/.fw.bin". Nothing downloads until
     * the returned observable is subscribed.
     */
    private Observable<Uri> startDownload(Uri uri, String userAgent, Action0 onCancel) {
        String directory = fileName;
        String fileName = "." + FileUtils.getFileNameFromUri(uri);
        String destFile = new File(directory, fileName).getPath();

        // The operation must exist before the cancellation listener starts, because
        // matchesCurrentDownload reads its id.
        operation = createDownloadOperation();
        subscribeCancellation(uri.toString(), onCancel);

        // Subscribing emits the operation and starts polling. The helper's path string is parsed
        // into a Uri and marks completion, an error marks failure, and unsubscribing stops
        // polling.
        return downloadHelper
                .download(uri.toString(), destFile, userAgent)
                .doOnUnsubscribe(() -> progressSubscription.unsubscribe())
                .doOnSubscribe(() -> onDownloadStarted(uri))
                .map(Uri::parse)
                .doOnNext(this::onDownloadComplete)
                .doOnError((Throwable error) -> onDownloadError(uri, error));
    }

    private void onDownloadStarted(Uri uri) {
        // Clears any cancel flag left from an earlier download.
        cancelled = false;
        stateSubject.onNext(operation);
        progressSubscription = trackProgress(uri.toString(), stateSubject);
    }

    private void onDownloadComplete(Uri targetUri) {
        LOG.debug("Firmware upgrade downloaded");
        // Stopping the cancel listener here means a later cancel update has no effect on a
        // finished download.
        progressSubscription.unsubscribe();
        subscriptions.unsubscribe(cancelSubscription);
        operation.setState(FileOperation.State.DONE);
        stateSubject.onNext(operation);
    }

    private void onDownloadError(Uri uri, Throwable error) {
        LOG.warn("Error while loading firmware: ", error);
        progressSubscription.unsubscribe();
        subscriptions.unsubscribe(cancelSubscription);
        // Download manager error 1006 is reported as file operation error 7
        if (error instanceof DownloadManagerException && ((DownloadManagerException) error).getCode() == 1006) {
            error = new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE);
        }
        operation.setState(FileOperation.State.ERROR);
        operation.setErrorReason(error);
        stateSubject.onNext(operation);
        // Removes the dot-prefixed partial file, using the same name rule as startDownload.
        deleteCorruptedFile(uri);
    }

    /**
     * Polls the helper every second for a pair of percent (Integer) and speed (Long, logged per
     * second). Only changed percentages are forwarded to operation.sendProgress. Errors are
     * logged, and polling stops when the subscription is cancelled.
     */
    private Subscription trackProgress(String id, PublishSubject publishSubject) {
        // Starts at 0, so a first reading of 0% is dropped and a reading of 12% passes and is
        // stored.
        AtomicInteger previousProgress = new AtomicInteger(0);
        return subscriptions.subscribe(Observable.interval(1L, TimeUnit.SECONDS)
                        .doOnSubscribe(() -> markExecuting(publishSubject))
                        .map(ignored -> queryProgress(id, ignored))
                        .filter(inputCase -> {
                            return hasProgressChanged(previousProgress, inputCase);
                        }),
                inputCase -> updateProgress(previousProgress, inputCase),
                FirmwareDownloader::logProgressError);
    }

    private void markExecuting(PublishSubject publishSubject) {
        operation.setState(FileOperation.State.EXECUTING);
        publishSubject.onNext(operation);
    }

    /**
     * The tick count is ignored; the download id keys the helper's lookup.
     */
    private Pair queryProgress(String id, Long ignored) {
        return downloadHelper.getProgress(id);
    }

    private static Boolean hasProgressChanged(AtomicInteger previousProgress, Pair inputCase) {
        return previousProgress.get() != ((Integer) inputCase.first);
    }

    private void updateProgress(AtomicInteger previousProgress, Pair inputCase) {
        String speed = FileUtils.formatFileSize(((Long) inputCase.second));
        LOG.debug("Firmware download progress: {}%, {}/s", inputCase.first, speed);
        previousProgress.set((Integer) inputCase.first);
        operation.sendProgress(((Long) inputCase.second), previousProgress.intValue());
    }

    private static void logProgressError(Throwable it) {
        LOG.warn("Error occurred while updating progress: ", it);
    }

    /**
     * take(1) means only the first matching update cancels; later ones are ignored.
     */
    private void subscribeCancellation(String id, Action0 onCancel) {
        cancelSubscription = subscriptions
                .subscribe(updateSubject
                                .filter(this::matchesCurrentDownload)
                                .take(1),
                        fileOp -> this.onCancelled(id, onCancel, fileOp));
    }

    private Boolean matchesCurrentDownload(FileOperation fileOp) {
        return fileOp.getOperationType() == FileOperation.Type.DOWNLOAD && fileOp.getId() == operation.getId();
    }

    /**
     * Emits CANCELED before stopping polling and cancelling the helper's download, then runs
     * onCancel if it is non-null.
     */
    private void onCancelled(String id, Action0 onCancel, FileOperation fileOp) {
        cancelled = true;
        operation.setState(FileOperation.State.CANCELED);
        stateSubject.onNext(operation);
        progressSubscription.unsubscribe();
        downloadHelper.cancel(id);
        CallbackUtils.consumeIfNotNull(onCancel, Action0::call);
    }

    /**
     * Each new operation starts as READY_TO_BE_QUEUED and moves to EXECUTING on the first poll
     * subscription.
     */
    private FileOperation createDownloadOperation() {
        return new FileOperation.Builder()
                .operationType(FileOperation.Type.DOWNLOAD)
                .state(FileOperation.State.READY_TO_BE_QUEUED)
                .build();
    }

    /**
     * Resolves the dot-prefixed name against downloadDir. A failed delete, such as when the file
     * is absent, is silently ignored apart from the missing log line.
     */
    private void deleteCorruptedFile(Uri uri) {
        String fileName = "." + FileUtils.getFileNameFromUri(uri);
        File file = new File(downloadDir, fileName);
        boolean isDeleted = file.delete();
        if (isDeleted) {
            LOG.warn("Corrupted firmware file has been deleted");
        }
    }
}
