/*
 * Mirrors ingest jobs that run on a remote device as JobFileOperation objects in the shared
 * operations model. handle sends a start request, and its success callback registers a queued
 * operation whose job id comes from the response location, then fetches the device's ingest queue.
 * Each fetched queue is converted entry by entry; it sets explorer item lock and used states,
 * keeps a once-per-second polling loop running while entries are active, and deletes the media of
 * read or cancelled ingests. All async work goes through one RxHelper keyed by tags, and the
 * callbacks check whether a tag is still subscribed to tell whether a start, cancel or fetch is in
 * flight. pendingOperations and finishedOperations are shared between these callbacks.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.request.IngestStartRequest;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStartResponse;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.IngestOperationConverter;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SimpleOpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class IngestFileOperationHandler extends FileOperationHandler {
    protected final Logger logger = LoggerFactory.getLogger("IngestFileOperationHandler");

    /**
     * CANCEL and START are prefixes joined to a device id, so each device has its own start and
     * cancel subscription; UPDATE tags the single queue fetch and PERIODICAL_UPDATE the polling
     * timer.
     */
    private static final String TAG_CANCEL = "tag_ingest_cancel_";
    private static final String TAG_START = "tag_ingest_start_";
    private static final String TAG_UPDATE = "tag_ingest_update";
    private static final String TAG_PERIODICAL_UPDATE = "tag_periodical_ingest_update";

    /**
     * Holds every subscription this handler makes, keyed by tag; isSubscribed on a tag is used as
     * an "in flight" check.
     */
    private final RxHelper taskHelper = new RxHelper();

    /**
     * Ingest jobs known by job id. It is passed to IngestOperationConverter for each fetched
     * entry, searched for duplicates after a start, and entries leave it on start error, on
     * cancel, or once finished and read.
     */
    private final List<JobFileOperation> pendingOperations
            = Collections.synchronizedList(new ArrayList<JobFileOperation>());
    /**
     * Finished ingests already handled, so an unread finished ingest is processed only once across
     * repeated fetches.
     */
    private final List<JobFileOperation> finishedOperations
            = Collections.synchronizedList(new ArrayList<JobFileOperation>());
    private final ApiHolder hummingBirdApi;
    /**
     * Supplies the location coordinates sent with each start request.
     */
    private final LocalLocationManager systemInfoProvider;
    private final HummingBirdDeviceStateModel deviceStateModel;
    private final FileExplorerModel explorerModel;
    private final FileChangesInteractor explorerItemCache;
    private final FileStateInteractor itemStateUpdater;
    /**
     * Refreshed silently only while the Backups folder is the current folder.
     */
    private final FileBrowsingInteractor backupsRefresher;

    public IngestFileOperationHandler(FileOperationsModel operationsModel,
                                      LocalLocationManager systemInfoProvider,
                                      ApiHolder hummingBirdApi,
                                      HummingBirdDeviceStateModel deviceStateModel,
                                      FileExplorerModel explorerModel,
                                      FileChangesInteractor explorerItemCache,
                                      FileStateInteractor itemStateUpdater,
                                      FileBrowsingInteractor backupsRefresher) {
        super(operationsModel);
        this.systemInfoProvider = systemInfoProvider;
        this.hummingBirdApi = hummingBirdApi;
        this.deviceStateModel = deviceStateModel;
        this.explorerModel = explorerModel;
        this.explorerItemCache = explorerItemCache;
        this.itemStateUpdater = itemStateUpdater;
        this.backupsRefresher = backupsRefresher;
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return null;
    }


    /**
     * Starts new ingest operation.
     *
     * @param operation {@link JobFileOperation}
     */
    @Override
    public void handle(FileOperation operation) {
        logger.debug("check if file operation is new: {}", operation);
        // canHandle checks only the operation type, so an INGEST operation that is not a
        // JobFileOperation fails here with a ClassCastException.
        JobFileOperation jobOperation = (JobFileOperation) operation;
        // Only READY_TO_BE_QUEUED operations start; because the state becomes QUEUED below before
        // the request is sent, a repeated handle call for the same operation is ignored.
        if (!isNewOperation(jobOperation)) {
            logger.debug("Not new operation. Ignore.");
            return;
        }

        // Three-valued flag: null when no ingest type is set, true for INCREMENTAL, false for any
        // other type.
        Boolean incremental = jobOperation.getIngestType() != null
                ? jobOperation.getIngestType() ==
                JobFileOperation.IngestType.INCREMENTAL : null;


        jobOperation.setState(FileOperation.State.QUEUED);
        // While this per-device start subscription exists, onIngestOperationsReceived skips queue
        // entries for that device and keeps polling alive.
        taskHelper.subscribe(startTag(jobOperation),
                hummingBirdApi.startIngestSession(
                        new IngestStartRequest(jobOperation,
                                systemInfoProvider.getLocationCoordinates(), incremental)
                ),
                response -> onIngestStarted(jobOperation, response),
                error -> onStartError(jobOperation, error));
    }

    /**
     * The start request operation is finished as DONE, and a separate operation is created to
     * represent the running ingest on the device.
     */
    private void onIngestStarted(JobFileOperation operation,
                                 IngestStartResponse response) {
        logger.debug("Ingest operation successfully started: {}", operation);
        operation.setState(FileOperation.State.DONE);
        model.propagateOperation(operation);

        JobFileOperation newOperation = JobFileOperation.Companion.createIngestOperation(
                operation.getDeviceId(),
                operation.getDeviceName(),
                operation.getDeviceType(), false
        );
        // The job id is the last path segment of the returned location, e.g. a location ending in
        // "/ingest/42" gives "42".
        String ingestId = Uri.parse(response.getLocation()).getLastPathSegment();
        newOperation.setJobId(ingestId);
        newOperation.setState(FileOperation.State.QUEUED);
        // Deduplicates by job id against pendingOperations, so an ingest already registered is
        // neither added nor propagated twice.
        if (findExistingOperation(newOperation) == null) {
            logger.debug("Seems to be new ingest operation: {}", newOperation);
            pendingOperations.add(newOperation);
            model.propagateOperation(newOperation);
        }
        // A fetch already in flight was sent before the start and would report the ingest as
        // unknown to the device, so it is replaced rather than waited for.
        taskHelper.subscribe(TAG_UPDATE, hummingBirdApi.getIngestQueue(), this::onIngestOperationsReceived, this::onFetchError);
        refreshBackupsIfCurrent();
    }

    /**
     * The error reason starts as the raw throwable and is replaced only when an HTTP error body
     * parses into an ApiErrorDto: RESOURCE_NOT_FOUND becomes NO_DATA_ACCESS tagged with the source
     * device id, any other type becomes a FileOperationException carrying its numeric code.
     */
    private void onStartError(JobFileOperation operation,
                              Throwable error) {
        logger.warn("Error while starting new ingest operation", error);
        operation.setState(FileOperation.State.ERROR);
        operation.setErrorReason(error);
        if (error instanceof retrofit2.HttpException) {
            retrofit2.HttpException exception = (retrofit2.HttpException) error;
            ApiErrorDto errorDto = ApiHolder.parseApiError(exception.response());
            if (errorDto != null) {
                if (errorDto.getCode() == ApiErrorDto.Type.RESOURCE_NOT_FOUND) {
                    FileOperationException foe = new FileOperationException(FileOperationException.NO_DATA_ACCESS);
                    foe.setSourceDeviceId(operation.getDeviceId());
                    operation.setErrorReason(foe);
                } else {
                    int code = errorDto.getCode().getCodeNumber();
                    operation.setErrorReason(new FileOperationException(code));
                }
            }
        }

        model.propagateOperation(operation);
        // List.remove returns false when the operation is absent, so this is harmless for
        // operations never added.
        pendingOperations.remove(operation);
    }

    @Override
    protected boolean isNewOperation(FileOperation operation) {
        return operation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    public void start() {
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.INGEST;
    }

    @Override
    public void cancelOperation(FileOperation operation) {
        JobFileOperation jobOperation = (JobFileOperation) operation;
        // Only operations still pending are cancelled; the removal also makes a second cancel of
        // the same operation do nothing.
        if (pendingOperations.remove(jobOperation)) {
            boolean safeToRemove = deviceStateModel.isSafeToDisconnect();
            rx.Observable<Void> cancel;
            // A device that is safe to disconnect gets no remote call: a single null emission
            // completes the cancel locally. Otherwise the ingest is cancelled and its job media
            // then deleted.
            if (safeToRemove) {
                cancel = rx.Observable.just((Void) null);
            } else {
                cancel = hummingBirdApi.cancelIngest(jobOperation.getJobId())
                        .flatMap(aVoid -> cancelIngestJob(jobOperation, aVoid));
            }
            // onCancelRequested is attached to unsubscription rather than to success, so the model
            // is notified and item states released once this subscription is unsubscribed, whether
            // the stream succeeded or failed. The per-device cancel tag also makes queue fetches
            // skip this device meanwhile.
            taskHelper.subscribe(cancelTag(jobOperation.getDeviceId()), cancel.doOnUnsubscribe(() -> onCancelRequested(jobOperation)),
                    result -> onCancelSuccess(operation, safeToRemove, jobOperation, result),
                    error -> onCancelError(jobOperation, error));
        }
    }

    /**
     * Second step of a remote cancel; the value emitted by cancelIngest is ignored.
     */
    private rx.Observable<Void> cancelIngestJob(JobFileOperation operation, Void aVoid) {
        return hummingBirdApi.deleteMedia(operation.getJobId());
    }

    private void onCancelRequested(JobFileOperation operation) {
        model.notifyOperationCancelled(operation);
        updateOperationItems(operation, false);
        refreshBackupsIfCurrent();
    }

    /**
     * Only the local, safe-to-disconnect path tears down polling, the pending fetch and the
     * device's start subscription and removes the session operation; after a remote cancel,
     * polling keeps running.
     */
    private void onCancelSuccess(FileOperation operation, boolean safeToRemove, JobFileOperation jobOperation, Object result) {
        logger.debug("Ingest successfully canceled: id = {}", operation.getId());
        if (safeToRemove) {
            stopPeriodicUpdate();
            taskHelper.unsubscribe(TAG_UPDATE);
            taskHelper.unsubscribe(startTag(jobOperation));
            model.removeSessionFileOperation(jobOperation);
        }
    }

    /**
     * When the connection state is unknown or DISCONNECTED, the processed item count is set to -1
     * and ingest verification turned off; in every case polling and any in-flight fetch are
     * stopped.
     */
    private void onCancelError(JobFileOperation operation, Throwable error) {
        logger.warn("Error while canceling ingest", error);
        HbConnectionStateDto connectionState = deviceStateModel.getConnectionState();
        if (connectionState == null || connectionState.getState() == HbConnectionStateDto.State.DISCONNECTED) {
            operation.getProcessedItems().set(-1);
            operation.setIngestVerification(false);
        }
        stopPeriodicUpdate();
        taskHelper.unsubscribe(TAG_UPDATE);
    }

    /**
     * Idempotent: a second call while polling runs only logs. The interval fires immediately and
     * then every second on the computation scheduler, each tick starting a queue fetch.
     */
    public void startPeriodicUpdate() {
        if (taskHelper.isSubscribed(TAG_PERIODICAL_UPDATE)) {
            logger.warn("Periodical ingest in progress");
            return;
        }
        logger.debug("Start periodical ingest operations update");
        taskHelper.subscribe(TAG_PERIODICAL_UPDATE, rx.Observable.interval(0L, 1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation()),
                this::onPeriodicTick, this::onPeriodicError);
    }

    private void onPeriodicTick(Long tick) {
        refreshIngestOperations();
    }

    private void onPeriodicError(Throwable error) {
        logger.warn("Error while updating ingest operations", error);
    }

    /**
     * Drops every tagged subscription, including polling and any start or cancel; the pending and
     * finished lists are left as they are.
     */
    public void cancelAll() {
        taskHelper.unsubscribeAll();
    }

    private void refreshIngestOperations() {
        // At most one queue fetch runs at a time; a tick arriving while a fetch is in flight is
        // skipped rather than queued.
        if (taskHelper.isSubscribed(TAG_UPDATE)) {
            logger.warn("Update ingest in progress");
            return;
        }
        taskHelper.subscribe(TAG_UPDATE, hummingBirdApi.getIngestQueue(),
                this::onIngestOperationsReceived, this::onFetchError);
    }

    private void onIngestOperationsReceived(List<IngestOperation> operations) {
        // Runs before the loop, on the raw queue, so pending operations just marked read are
        // treated as read by the conversion below.
        markCompleteUnreadAsRead(operations);
        // Stays true only when every entry processed lands in ERROR, DONE or CANCELED; entries
        // skipped for a cancel in progress leave it unchanged.
        boolean allFinished = true;
        for (IngestOperation ingestOperation : operations) {
            if (taskHelper.isSubscribed(cancelTag(ingestOperation.getDeviceId()))) {
                logger.warn("Ignore, cancellation for '{}' is started", ingestOperation.getDeviceId());
                continue;
            }
            // An ingest of a device whose start response is not handled yet is left to the refresh
            // that onIngestStarted sends; taken here, it would be an unknown ingest marked read.
            if (taskHelper.isSubscribed(TAG_START + ingestOperation.getDeviceId())) {
                allFinished = false;
                continue;
            }
            JobFileOperation operation = toJobOperation(ingestOperation);
            // Example: an EXECUTING entry reports speed and progress, then falls through to the
            // QUEUED branch, which marks its items in progress and ignores new job offers from
            // that device. Terminal states go to onIngestFinished; IGNORE skips the propagation
            // below.
            switch (operation.getState()) {
                case EXECUTING:
                    operation.sendProgress(ingestOperation.getSpeed().longValue(),
                            ingestOperation.getProgress().intValue());
                    allFinished = false;
                    // falls through
                case QUEUED:
                    allFinished = false;
                    updateOperationItems(operation, true);
                    OpenableSource openableSource = new SimpleOpenableSource(operation.getDeviceId(),
                            operation.getDeviceType(), null, operation.getDeviceName());
                    deviceStateModel.ignoreJobOffer(openableSource);
                    break;
                case ERROR:
                case DONE:
                case CANCELED:
                    onIngestFinished(operation);
                    break;
                case IGNORE:
                    allFinished = false;
                    logger.warn("Ingest ignored: {}", operation);
                    continue;
            }
            // Read ingests, and cancelled ones no longer pending (e.g. cancelled locally and
            // already removed from pendingOperations), have their media deleted through an
            // untagged subscription so several deletions can run at once. A cancelled ingest still
            // pending is handed to the model to cancel; anything else is propagated.
            boolean canceledAndNotPending = operation.getState() == FileOperation.State.CANCELED
                    && !pendingOperations.contains(operation);
            if (operation.isRead() || canceledAndNotPending) {
                logger.debug("{} is already cancelled or marked as read, don't propagate it", operation);
                taskHelper.subscribeWithoutTag(hummingBirdApi.deleteMedia(operation.getJobId()),
                        aVoid -> onMarkedRead(operation, aVoid), this::onMarkReadError);
            } else if (operation.getState() == FileOperation.State.CANCELED) {
                model.requestCancelOperation(operation);
            } else {
                model.propagateOperation(operation);
            }
        }
        // An empty queue stops polling and cancels each executing JobFileOperation in the model
        // that has a non-empty job id, since the device reports no ingest for it; operations
        // without a job id are left alone.
        if (operations.isEmpty()) {
            stopPeriodicUpdate();
            for (FileOperation operation : model.getExecutingOperations()) {
                if (operation instanceof JobFileOperation) {
                    String jobId = ((JobFileOperation) operation).getJobId();
                    if (!TextUtils.isEmpty(jobId)) {
                        logger.warn("There is an active INGEST operation, which is not known to the HB: {}", operation);
                        model.requestCancelOperation(operation);
                    }
                }
            }
        } else if (allFinished) {
            stopPeriodicUpdate();
        } else {
            startPeriodicUpdate();
        }
    }

    private void onMarkedRead(JobFileOperation operation, Void aVoid) {
        logger.debug("{} marked as read", operation.getDeviceId());
    }

    private void onMarkReadError(Throwable error) {
        logger.warn("Failed to mark ingest as read: ", error);
    }

    /**
     * A failed fetch stops polling; it restarts only when a later fetch returns active entries or
     * startPeriodicUpdate is called.
     */
    private void onFetchError(Throwable error) {
        logger.warn("Error while getting ingest operations", error);
        stopPeriodicUpdate();
    }

    private void onIngestFinished(JobFileOperation operation) {
        // Example: an unread DONE ingest is added and handled on the first fetch, then returns
        // early on later fetches; once it is read it is handled again and dropped from both lists.
        if (!operation.isRead() && finishedOperations.contains(operation)) {
            return;
        } else {
            finishedOperations.add(operation);
        }
        logger.debug("Finished ingest is cleared: " +
                " ingestId = {}, isRead = {}", operation.getJobId(), operation.isRead());
        if (operation.isRead()) {
            pendingOperations.remove(operation);
            finishedOperations.remove(operation);
        }
        // Each destination item is reported to the cache as an added file before the item states
        // are released.
        for (ExplorerItem explorerItem : operation.getDestinationPaths()) {
            explorerItemCache.notifyFileAdded(explorerItem);
        }
        updateOperationItems(operation, false);
        refreshBackupsIfCurrent();
    }

    private JobFileOperation toJobOperation(IngestOperation ingestOperation) {
        // Reads the current WebDAV prefix and file sources on each call, so changes between
        // fetches are picked up.
        String webDavPrefix = deviceStateModel.getWebDavPrefix();
        List<FileSource> fileSources = deviceStateModel.getFileSources();
        IngestOperationConverter converter
                = new IngestOperationConverter(webDavPrefix, fileSources, pendingOperations);
        return converter.fromDto(ingestOperation);
    }

    /**
     * For each pending operation that is a complete unread ingest, the matching queue entry is
     * looked up by job id. With no match, unread stays true and the operation is marked read; with
     * a match, the entry's own read flag decides.
     */
    private void markCompleteUnreadAsRead(List<IngestOperation> operations) {
        for (JobFileOperation operation : pendingOperations) {
            if (!operation.isCompleteUnreadIngest()) {
                continue;
            }
            logger.debug("{} is complete unread ingest", operation);
            boolean unread = true;
            for (IngestOperation ingest : operations) {
                if (TextUtils.equals(ingest.getIngestId(), operation.getJobId())) {
                    logger.debug("Related ingest: {}", ingest);
                    unread = ingest.isRead();
                    break;
                }
            }
            if (unread) {
                logger.debug("{} is now read", operation);
                operation.setRead(true);
                model.propagateOperation(operation);
            }
        }
    }

    private void stopPeriodicUpdate() {
        logger.debug("Stop periodical ingest operations update");
        taskHelper.unsubscribe(TAG_PERIODICAL_UPDATE);
    }

    /**
     * One tag per device, so a new start for a device reuses the tag of any earlier one.
     */
    private String startTag(JobFileOperation operation) {
        return TAG_START + operation.getDeviceId();
    }

    private String cancelTag(String deviceId) {
        return TAG_CANCEL + deviceId;
    }

    /**
     * true marks source and destination items as in use by this operation; false releases them.
     */
    private void updateOperationItems(JobFileOperation operation, boolean isInProgress) {
        updateSourceItems(operation, isInProgress);
        updateDestinationItems(operation, isInProgress);
    }

    private void updateSourceItems(FileOperation operation, boolean isInProgress) {
        for (ExplorerItem item : operation.getSource()) {
            itemStateUpdater.changeFileUsedReason(item, isInProgress, operation.getOperationType());
        }
    }

    private void updateDestinationItems(JobFileOperation operation, boolean isInProgress) {
        if (operation == null) {
            return;
        }
        if (operation.getDestinationPaths() != null) {
            for (ExplorerItem item : operation.getDestinationPaths()) {
                itemStateUpdater.changeFileLockAndUsedState(item, isInProgress, operation.getOperationType());
                itemStateUpdater.changeFileUsedReason(item.getParent(), isInProgress, operation.getOperationType());
            }
        }
        // The Backups folder item is marked along with the operation's own items.
        ExplorerItem currentFolder = createBackupFolderItem();
        itemStateUpdater.changeFileUsedReason(currentFolder, isInProgress, operation.getOperationType());
    }

    private void refreshBackupsIfCurrent() {
        ExplorerItem currentFolder = explorerModel.getCurrentFolder();
        // Matches only when the current folder's absolute path equals the Backups path exactly.
        if (currentFolder != null && currentFolder.getFileEntity() != null &&
                TextUtils.equals(currentFolder.getFileEntity().getAbsolutePath(),
                        "/dav/internal/Backups")) {
            backupsRefresher.refreshSilently();
        }
    }

    /**
     * An operation with an empty job id never matches, so the result is null for it and for an
     * empty pending list.
     */
    private FileOperation findExistingOperation(JobFileOperation mockOperation) {
        for (JobFileOperation existingOperation : pendingOperations) {
            if (TextUtils.isEmpty(mockOperation.getJobId())) {
                continue;
            }
            if (TextUtils.equals(mockOperation.getJobId(), existingOperation.getJobId())) {
                return existingOperation;
            }
        }
        return null;
    }

    private ExplorerItem createBackupFolderItem() {
        String currentDomain = deviceStateModel.getCurrentDomain();
        List<FileSource> sources = deviceStateModel.getFileSources();
        FileSource backupSource = null;
        // The last HUMMINGBIRD source in the list wins; the folder gets a null source when there
        // is none or the list is null.
        if (sources != null) {
            for (FileSource source : sources) {
                if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
                    backupSource = source;
                }
            }
        }
        // The folder URI is the current domain with the Backups path appended.
        Uri backupsRootUri = Uri.parse(currentDomain + "/dav/internal/Backups");
        FileEntity backupFolderEntity = new FileEntity(backupsRootUri, true);
        ExplorerItem backupFolder = new ExplorerItem(ExplorerItem.Type.FOLDER, backupFolderEntity, backupSource);
        return backupFolder;
    }
}
