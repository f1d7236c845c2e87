/*
 * Starts ingest and clone jobs on a connected device over its API, then tracks them by polling the
 * device's job list. handle sends a start request guarded by a per-device, per-type tag. On
 * success, a new tracked operation with the device-assigned job id goes into activeJobs and a
 * job-list fetch follows. Each fetch converts the reported jobs, marks their files as used or
 * released in the explorer, propagates changes to the operations model, and starts or stops a
 * one-second poll depending on whether any job is unfinished. Cancelling calls the device and then
 * releases the job; the async work runs through string-tagged subscriptions in tagGuard, which
 * shutdown drops.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.request.JobStartRequest;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStartResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.JobOperationConverter;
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

public class JobFileOperationHandler extends FileOperationHandler {

    private final Logger logger = LoggerFactory.getLogger("JobFileOperationHandler");

    /**
     * Runs asynchronous calls under string tags so a tag can be checked with isInProgress and
     * unsubscribed later; start, cancel, fetch and poll subscriptions all use tags built below.
     */
    private final RxHelper tagGuard = new RxHelper();

    /**
     * Jobs known to be running on the device, each added with the job id from its start response;
     * it is touched from API callbacks and the poll thread, hence the synchronized wrapper.
     */
    private final List<JobFileOperation> activeJobs = Collections.synchronizedList(new ArrayList<>());

    /**
     * Finished jobs already processed by clearFinishedJob while still unread, so repeated poll
     * reports of the same job do not release its files again.
     */
    private final List<JobFileOperation> clearedJobs = Collections.synchronizedList(new ArrayList<>());

    private final ApiHolder apiService;

    private final LocalLocationManager systemProvider;
    private final FileExplorerModel explorerModel;
    private final HummingBirdDeviceStateModel deviceStateModel;
    private final FileChangesInteractor explorerCache;
    private final FileStateInteractor explorerUpdater;
    private final FileBrowsingInteractor folderRefresher;

    JobFileOperationHandler(FileOperationsModel fileOperationsModel, ApiHolder apiService,
                            LocalLocationManager systemProvider, FileExplorerModel explorerModel,
                            HummingBirdDeviceStateModel deviceStateModel, FileChangesInteractor explorerCache,
                            FileStateInteractor explorerUpdater, FileBrowsingInteractor folderRefresher) {

        super(fileOperationsModel);

        this.apiService = apiService;
        this.systemProvider = systemProvider;
        this.explorerModel = explorerModel;
        this.deviceStateModel = deviceStateModel;

        this.explorerCache = explorerCache;
        this.explorerUpdater = explorerUpdater;
        this.folderRefresher = folderRefresher;
    }

    @Override
    public void handle(FileOperation fileOperation) {
        logger.debug("onNewOperation: {}", fileOperation);

        JobFileOperation jobOperation = (JobFileOperation) fileOperation;

        // Only operations still in READY_TO_BE_QUEUED are started; a re-delivered operation that
        // has moved on is dropped.
        if (!isNewOperation(jobOperation)) {
            logger.warn("Not new operation. Ignore.");
            return;
        }

        final String tag = jobStartTag(jobOperation);

        // A start for the same device and job type is still awaiting its response, so this
        // duplicate is closed as read and DONE instead of sending a second request.
        if (tagGuard.isInProgress(tag)) {
            logger.warn("The same job operation is starting. Ignore.");

            jobOperation.setRead(true);
            jobOperation.setState(FileOperation.State.DONE);

            model.propagateOperation(jobOperation);

            return;
        }

        // Three-way flag: null when no ingest type is set, true for INCREMENTAL, false for any
        // other type.
        Boolean incremental = (jobOperation.getIngestType() == null) ? null :
                (jobOperation.getIngestType() == JobFileOperation.IngestType.INCREMENTAL);

        List<String> positionInfo = systemProvider.getLocationCoordinates();
        // Every operation type other than INGEST is started as a CLONE job.
        JobType jobType = (jobOperation.getOperationType() == FileOperation.Type.INGEST) ?
                JobType.INGEST : JobType.CLONE;

        JobStartRequest request = new JobStartRequest(jobType, jobOperation.getDeviceId(),
                positionInfo, incremental, jobOperation.getVolumes());

        // Set to QUEUED before the request goes out, so a second handle call with the same object
        // fails isNewOperation.
        jobOperation.setState(FileOperation.State.QUEUED);

        // Success and failure both report on the request operation passed in here; the tracked job
        // object is created only in onJobStarted.
        tagGuard.subscribe(tag, apiService.startJob(request),
                (final IngestStartResponse jobStartResp) -> onJobStarted(jobOperation, jobStartResp),
                (final Throwable e) -> onJobStartFailed(jobOperation, e));
    }

    /**
     * Closes the request operation as DONE and replaces it with a fresh tracked operation whose
     * job id is the last path segment of the response location; for example, a location ending in
     * /jobs/42 gives job id 42.
     */
    private void onJobStarted(JobFileOperation operation, IngestStartResponse response) {
        logger.debug("Job operation successfully started: {}", operation);

        operation.setState(FileOperation.State.DONE);
        model.propagateOperation(operation);

        JobFileOperation active = JobFileOperation.Companion.createJobOperation(operation.getDeviceId(),
                operation.getDeviceName(), operation.getDeviceType(), operation.getOperationType(),
                operation.getVolumes(), false);

        String ingestId = Uri.parse(response.getLocation()).getLastPathSegment();

        active.setJobId(ingestId);
        active.setState(FileOperation.State.QUEUED);

        // Skips adding when a tracked job already has this id, so a repeated start response does
        // not create a duplicate entry.
        if (findActiveJob(active) == null) {
            logger.debug("Seems to be new job operation: {}", active);

            activeJobs.add(active);
            model.propagateOperation(active);
        }

        // Fetches the job list at once; that fetch also starts periodic polling while any job is
        // unfinished.
        // A fetch already in flight was sent before the start and would report the job as unknown
        // to the device, so it is replaced rather than waited for.
        tagGuard.subscribe("tag_job_update", apiService.getAllJobs(), this::onJobsFetched, this::onJobsFetchError);
        // For ingest jobs this refreshes the Backups folder view right away.
        onOperationFinished(active);
    }

    /**
     * Marks the request operation ERROR with the raw throwable as its reason. For an HTTP error
     * whose body parses to an API error, it then swaps in a FileOperationException carrying that
     * error's code.
     */
    private void onJobStartFailed(JobFileOperation operation, Throwable throwable) {
        logger.warn("Error while starting new ingest operation", throwable);

        operation.setState(FileOperation.State.ERROR);
        operation.setErrorReason(throwable);

        if (throwable instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) throwable;
            ApiErrorDto errorDto = ApiHolder.parseApiError(httpException.response());

            if (errorDto != null) {
                // A not-found answer is reported as no data access, tagged with the source device
                // id.
                if (errorDto.getCode() == ApiErrorDto.Type.RESOURCE_NOT_FOUND) {
                    FileOperationException exception = new FileOperationException(FileOperationException.NO_DATA_ACCESS);
                    exception.setSourceDeviceId(operation.getDeviceId());
                    operation.setErrorReason(exception);
                } else {
                    operation.setErrorReason(new FileOperationException(errorDto.getCode().getCodeNumber()));
                }
            }
        }

        model.propagateOperation(operation);
        activeJobs.remove(operation);
    }

    @Override
    public void cancelOperation(FileOperation fileOperation) {
        final JobFileOperation jobOperation = (JobFileOperation) fileOperation;

        logger.debug("Try to cancel job operation: {}", fileOperation);

        if (activeJobs.remove(jobOperation)) {
            // When the device is safe to disconnect or already disconnected, no API call is made
            // and the stream is just one null item.
            final boolean safeToDisconnect = deviceStateModel.isSafeToDisconnect() ||
                    deviceStateModel.isDisconnected();

            // Otherwise the job is cancelled, then deleted on the device after a 500 ms pause. On
            // either path, finishCancel is attached through doOnUnsubscribe, so the model is told
            // and the files are released when the subscription ends, whether by success or error.
            tagGuard.subscribe(jobCancelTag(jobOperation.getDeviceId()),
                    (safeToDisconnect ? rx.Observable.just((Void) null) :
                            apiService.cancelJob(jobOperation.getJobId())
                                    .flatMap((final Void aVoid) -> delayCancel(jobOperation, aVoid)))
                            .doOnUnsubscribe(() -> finishCancel(jobOperation)),
                    (Object ignored) -> onCancelSuccess(jobOperation, safeToDisconnect, ignored),
                    (final Throwable e) -> onCancelFailed(jobOperation, e));
        }
    }

    /**
     * Waits 500 ms after the cancel call before the delete request sent by fetchJobStatus.
     */
    private rx.Observable delayCancel(JobFileOperation job, Void aVoid) {
        return rx.Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap((Long value) -> fetchJobStatus(job, value));
    }

    /**
     * Sends deleteJob for the job's id.
     */
    private rx.Observable fetchJobStatus(JobFileOperation job, Long value) {
        return apiService.deleteJob(job.getJobId());
    }

    /**
     * Runs once the cancel subscription ends: it informs the model, clears used marks on sources,
     * destinations and Backups, and refreshes Backups for ingest jobs.
     */
    private void finishCancel(JobFileOperation job) {
        model.notifyOperationCancelled(job);
        releaseOperation(job, false);
        onOperationFinished(job);
    }

    /**
     * The flag is the safeToDisconnect value from cancelOperation. Only when it is true are
     * polling, the pending fetch and this job's start dropped and the job removed from the session
     * list.
     */
    private void onCancelSuccess(JobFileOperation job, boolean disconnected, Object ignored) {
        logger.debug("Ingest successfully canceled: id = {}", job.getId());

        if (disconnected) {
            stopPeriodicUpdate();
            tagGuard.unsubscribe("tag_job_update");
            tagGuard.unsubscribe(jobStartTag(job));

            model.removeSessionFileOperation(job);
        }
    }

    private void onCancelFailed(JobFileOperation job, Throwable throwable) {
        logger.warn("Error while canceling ingest", throwable);

        // With no known connection state or a DISCONNECTED one, processed items are set to -1 and
        // verification is turned off for the job; polling stops in every case.
        final HbConnectionStateDto deviceState = deviceStateModel.getConnectionState();

        if (deviceState == null || deviceState.getState() == HbConnectionStateDto.State.DISCONNECTED) {
            job.getProcessedItems().set(-1);
            job.setIngestVerification(false);
        }

        stopPeriodicUpdate();
        tagGuard.unsubscribe("tag_job_update");
    }

    @Override
    protected boolean isNewOperation(FileOperation fileOperation) {
        return fileOperation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    public boolean canHandle(FileOperation fileOperation) {
        return FileOperationUtils.isIngestOrClone(fileOperation);
    }

    @Override
    public void start() {
        // Don't need to start polling for ingest operations until our operations will start.
    }

    /**
     * Polls the job list every second, with the first tick at once, on the computation scheduler;
     * the in-progress check keeps a single ticker, so repeated calls from onJobsFetched add
     * nothing.
     */
    public void startPeriodicUpdate() {
        final String tag = "tag_periodical_job_update";

        if (tagGuard.isInProgress(tag)) {
            logger.warn("Periodical ingest in progress");
            return;
        }

        logger.debug("Start periodical ingest operations update");

        tagGuard.subscribe(tag, rx.Observable.interval(0L, 1L, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation()),
                (Long value) -> onPeriodicTick(value),
                (Throwable e) -> onPeriodicError(e));
    }

    private void onPeriodicTick(Long value) {
        refreshJobs();
    }

    private void onPeriodicError(Throwable throwable) {
        logger.warn("Error while updating ingest operations", throwable);
    }

    /**
     * Unsubscribes the tagged subscriptions: poll, fetch, starts and cancels.
     */
    public void shutdown() {
        tagGuard.unsubscribeAll();
    }

    // Internal --------------------------------------------------------------------------------------------------------

    private String jobStartTag(JobFileOperation operation) {
        // The key is the device id plus the type's string form, e.g. device d1 with INGEST gives
        // tag_job_start_ + d1 + INGEST; onJobsFetched builds the same strings, so both must change
        // together.
        return "tag_job_start_" + operation.getDeviceId() + operation.getOperationType();
    }

    /**
     * Allows one cancel per device at a time; onJobsFetched checks this tag to leave that device's
     * jobs alone.
     */
    private String jobCancelTag(String deviceId) {
        return "tag_job_cancel_" + deviceId;
    }

    /**
     * Matches by job id only; an operation with a null or empty id never matches, so it is treated
     * as new.
     */
    private FileOperation findActiveJob(JobFileOperation operation) {
        for (JobFileOperation o : activeJobs) {
            if (!TextUtils.isEmpty(operation.getJobId()) && TextUtils.equals(operation.getJobId(), o.getJobId()))
                return o;
        }

        return null;
    }

    private void stopPeriodicUpdate() {
        logger.debug("Stop periodical job operations update");
        tagGuard.unsubscribe("tag_periodical_job_update");
    }


    /**
     * Skips a tick while the previous fetch is still pending, so slow responses do not pile up
     * requests.
     */
    private void refreshJobs() {
        if (tagGuard.isInProgress("tag_job_update")) {
            logger.warn("Update job in progress");
            return;
        }

        tagGuard.subscribe("tag_job_update", apiService.getAllJobs(),
                this::onJobsFetched,
                this::onJobsFetchError);
    }

    /**
     * Reconciles the device's job list with local state. allCompleted stays true only if no job is
     * executing, queued, ignored or waiting on its start response.
     */
    private void onJobsFetched(List<JobOperation> operations) {
        // Runs before conversion, so completed jobs that the device already marks read, or has
        // dropped, are propagated as read first.
        markCompleteUnreadAsRead(operations);

        boolean allCompleted = true;

        for (JobOperation operation : operations) {
            // While a cancel for this device is in flight, only the processed-item count is
            // carried over to the model's operation; state changes wait for the cancel to finish.
            if (tagGuard.isInProgress(jobCancelTag(operation.getDeviceId()))) {
                logger.warn("Ignore, cancellation for '{}' is started", operation.getDeviceId());

                JobFileOperation activeOperation = model.getJobOperationBy(operation.getJobId());

                if (activeOperation != null) {
                    copyProcessedItems(operation, activeOperation);
                }

                continue;
            }

            // A job of a device whose start response is not handled yet is left to the fetch that
            // onJobStarted sends; taken here, it would be an unknown job that the model marks read.
            if (tagGuard.isInProgress("tag_job_start_" + operation.getDeviceId() + FileOperation.Type.INGEST) ||
                    tagGuard.isInProgress("tag_job_start_" + operation.getDeviceId() + FileOperation.Type.CLONE)) {
                allCompleted = false;
                continue;
            }

            JobFileOperation jobOperation = convertToOperation(operation);

            switch (jobOperation.getState()) {
                // EXECUTING has no break, so after sending progress it also runs the QUEUED steps:
                // polling stays alive, the job's files are marked used, and its device is passed
                // to ignoreJobOffer.
                case EXECUTING:
                    jobOperation.sendProgress(operation.getSpeed(), operation.getProgress());
                    allCompleted = false;
                case QUEUED:
                    allCompleted = false;
                    releaseOperation(jobOperation, true);
                    SimpleOpenableSource source = new SimpleOpenableSource(jobOperation.getDeviceId(),
                            jobOperation.getDeviceType(), null, jobOperation.getDeviceName());

                    deviceStateModel.ignoreJobOffer(source);
                    break;
                // Finished jobs release their files and announce their destinations through
                // clearFinishedJob.
                case ERROR:
                case DONE:
                case CANCELED:
                    clearFinishedJob(jobOperation);
                    break;
                // IGNORE skips the read handling below but still counts as unfinished, so polling
                // continues.
                case IGNORE:
                    logger.warn("Ingest ignored: {}", jobOperation);
                    allCompleted = false;
                    continue;
            }

            // Unread changes are propagated only for jobs this handler tracks; finished ones are
            // then dropped from tracking and released.
            if (!jobOperation.isRead()) {
                if (activeJobs.contains(jobOperation)) {
                    model.propagateOperation(jobOperation);

                    if (jobOperation.isCompleted() || jobOperation.isCancelled()) {
                        activeJobs.remove(jobOperation);

                        releaseOperation(jobOperation, false);
                        onOperationFinished(jobOperation);
                    }
                }
            } else {
                // Jobs already read are deleted on the device; this subscription has no tag, so no
                // in-progress check applies to it.
                logger.debug("{} is already cancelled or marked as read, don't propagate it", jobOperation);

                tagGuard.subscribe(apiService.deleteJob(jobOperation.getJobId()),
                        (Void value) -> onMarkedRead(jobOperation, value),
                        this::onMarkReadError);
            }
        }

        //
        // Ingest operations list is empty. There is no any ingestion operations on the HB.
        //
        if (operations.isEmpty()) {
            // Polling stops, and any executing job operation holding a job id is one the device no
            // longer knows, so a cancel is requested for it.
            stopPeriodicUpdate();

            for (FileOperation operation : model.getExecutingOperations()) {
                if ((operation instanceof JobFileOperation) &&
                        !TextUtils.isEmpty(((JobFileOperation) operation).getJobId())) {
                    logger.warn("There is an active INGEST operation, which is not known to the HB: {}", operation);
                    model.requestCancelOperation(operation);
                }
            }
        } else if (allCompleted) {
            // allCompleted is consulted only for a non-empty list.
            stopPeriodicUpdate();
        } else {
            startPeriodicUpdate();
        }
    }

    private void onMarkedRead(JobFileOperation operation, Void value) {
        logger.debug("{} marked as read", operation.getDeviceId());
    }

    private void onMarkReadError(Throwable throwable) {
        logger.warn("Failed to mark ingest as read: ", throwable);
    }

    private void onJobsFetchError(final Throwable e) {
        logger.warn("Error while getting ingest operations", e);

        // After a failed fetch, polling resumes only when startPeriodicUpdate is called again or a
        // later start fetches.
        stopPeriodicUpdate();
    }

    /**
     * used true marks sources, destinations and the Backups folder as in use for the operation
     * type; false clears those marks.
     */
    private void releaseOperation(JobFileOperation operation, boolean used) {
        releaseSources(operation, used);
        releaseDestinations(operation, used);
    }

    private void releaseSources(FileOperation operation, boolean used) {
        // Each source item and all of its children get the used reason.
        for (ExplorerItem sourceItem : operation.getSource()) {
            final FileOperation.Type operationType = operation.getOperationType();

            explorerUpdater.changeFileUsedReason(sourceItem, used, operationType);
            explorerUpdater.changeChildrenUsedReason(sourceItem, used, operationType);
        }
    }

    private void releaseDestinations(JobFileOperation operation, boolean used) {
        if (operation != null) {
            operation.getDestinationPaths();
            // Each destination's lock and used state follow the flag, and its parent folder gets
            // the used reason.
            for (ExplorerItem destinationItem : operation.getDestinationPaths()) {
                final FileOperation.Type operationType = operation.getOperationType();

                explorerUpdater.changeFileLockAndUsedState(destinationItem, used, operationType);
                explorerUpdater.changeFileUsedReason(destinationItem.getParent(), used, operationType);
            }

            // The Backups folder is marked as well, even when the job has no destination paths.
            ExplorerItem backupsExplorerItem = createBackupsFolderItem();

            explorerUpdater.changeFileUsedReason(backupsExplorerItem, used, operation.getOperationType());
        }
    }

    /**
     * Builds a folder item at the current domain plus /dav/internal/Backups. With several
     * HUMMINGBIRD sources the last one wins, and with none the item's source is null.
     */
    private ExplorerItem createBackupsFolderItem() {
        String domain = deviceStateModel.getCurrentDomain();
        List<FileSource> fileSources = deviceStateModel.getFileSources();

        FileSource backupsSource = null;

        if (fileSources != null) {
            for (FileSource source : fileSources) {
                if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
                    backupsSource = source;
                }
            }
        }

        Uri fileUri = Uri.parse(domain + "/dav/internal/Backups");

        FileEntity fileEntity = new FileEntity(fileUri, true);

        return new ExplorerItem(ExplorerItem.Type.FOLDER, fileEntity, backupsSource);
    }

    /**
     * An unread finished job is processed once: the first report adds it to clearedJobs and later
     * unread reports return early. A read job always passes, is removed from both lists, and is
     * processed on each report that still lists it.
     */
    private void clearFinishedJob(JobFileOperation operation) {
        if (operation.isRead() || !clearedJobs.contains(operation)) {
            clearedJobs.add(operation);
        } else {
            return;
        }

        logger.debug("Finished job is cleared: ingestId = {}, isRead = {}",
                operation.getJobId(), operation.isRead());

        if (operation.isRead()) {
            this.activeJobs.remove(operation);

            clearedJobs.remove(operation);
        }

        //
        // We need to notify the file manager about all new files from ingestion job
        //

        for (ExplorerItem properFile : operation.getDestinationPaths()) {
            explorerCache.notifyFileAdded(properFile);
        }

        releaseOperation(operation, false);
        onOperationFinished(operation);
    }

    /**
     * Only ingest jobs refresh the Backups view; clone jobs change nothing here.
     */
    private void onOperationFinished(JobFileOperation operation) {
        if (operation.getOperationType() == FileOperation.Type.INGEST) {
            refreshBackupsFolder();
        }
    }

    private void refreshBackupsFolder() {
        final ExplorerItem currentFolder = explorerModel.getCurrentFolder();

        // Refreshes silently only while the current folder path is exactly /dav/internal/Backups.
        if (currentFolder != null && currentFolder.getFileEntity() != null &&
                TextUtils.equals(currentFolder.getFileEntity().getAbsolutePath(),
                        "/dav/internal/Backups")) {
            folderRefresher.refreshSilently();
        }
    }

    /**
     * Builds a new converter per call, so the WebDAV prefix and file sources reflect device state
     * at that moment; tracked jobs are handed to it too.
     */
    private JobFileOperation convertToOperation(final JobOperation operation) {
        String webDavPrefix = deviceStateModel.getWebDavPrefix();
        List<FileSource> fileSources = deviceStateModel.getFileSources();
        JobOperationConverter operationConverter = new JobOperationConverter(
                webDavPrefix, fileSources, activeJobs);

        return operationConverter.fromDto(operation);
    }

    private void markCompleteUnreadAsRead(final List<JobOperation> operationDtoList) {
        //
        // Mark complete unread jobs as read when the device reports them read or no longer lists them.
        //
        for (JobFileOperation jobFileOperation : activeJobs) {
            if (jobFileOperation.isCompleteUnreadIngest()) {
                logger.debug("{} is complete unread job", jobFileOperation);

                // Defaults to true, so a job missing from the device list counts as read;
                // otherwise the first entry with the same job id decides.
                boolean relatedIsRead = true;

                for (JobOperation jobOperation : operationDtoList) {
                    if (TextUtils.equals(jobOperation.getJobId(), jobFileOperation.getJobId())) {
                        relatedIsRead = jobOperation.getRead();

                        logger.debug("Related job: {}", jobOperation);

                        break;
                    }
                }

                if (relatedIsRead) {
                    logger.debug("{} is now read", jobFileOperation);

                    jobFileOperation.setRead(true);
                    // The model gets the read state right away, before the fetched list is
                    // processed.
                    model.propagateOperation(jobFileOperation);
                }
            }
        }
    }

    /**
     * Runs a full conversion of the fresh DTO just to read its processed-item count.
     */
    private void copyProcessedItems(JobOperation operation, JobFileOperation activeOperation) {
        JobFileOperation temp = convertToOperation(operation);
        // copy processed items from the fresh state into the active operation
        activeOperation.getProcessedItems().set(temp.getProcessedItems().get());
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return null;
    }
}
