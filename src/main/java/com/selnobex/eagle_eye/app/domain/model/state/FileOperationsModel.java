/*
 * Keeps the app's shared set of file operations and moves each operation through its states.
 * Callers hand an operation to propagateOperation, which, by the operation's state, adds it to or
 * removes it from the set held in fileOperationSubject, emits it on the started, canceled,
 * complete or failed subjects, locks or unlocks its files, and then publishes a fresh copy of the
 * set. Streams subscribed in the constructor (connection, ejection, device list, ingest, firmware
 * and app update) feed operations back into propagateOperation or into requestCancelOperation. A
 * separate session set holds visible queued or executing operations, and a list keeps finished
 * unread ingests until they are marked read.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.BaseAnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.OperationStatus2;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobError;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.SimpleOpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.domain.model.exception.OperationPartiallyDone;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileOperationsModel {
        private static final Logger log = LoggerFactory.getLogger("FileOperationsModel");

    private final HummingBirdDeviceStateModel deviceState;
    private final RxHelper rxHelper;
    private final ErrorInteractor errorInteractor;
    private final FirmwareUpgradeManager upgradeManager;
    private final AnalyticsHelper analyticsHelper;
    private final NotificationsDelegate notificationsDelegate;
    private final AppUpdateManager appUpdateManager;

    /**
     * Set only through setExplorerAppearanceInteractor after construction, so it is null for any
     * events handled before that call.
     */
    private FileExplorerAppearanceInteractor explorerAppearanceInteractor;
    /**
     * Set only through setFileStateInteractor after construction; every lock and used-state change
     * below goes through this reference.
     */
    private FileStateInteractor fileStateInteractor;

    /**
     * Starts with an empty set, so getValue returns a set even before the first emission.
     * propagateOperation edits the held set in place and then emits a copy of it.
     */
    private BehaviorSubject<Set<FileOperation>> fileOperationSubject =  BehaviorSubject.create(new HashSet<>());

    /**
     * At most one such operation is stored. The SELECT_DESTINATION branch of propagateOperation
     * sets it, and disableSelectDestinationModeIfNeeded clears it.
     */
    private FileOperation selectDestinationOperation; //operation, which has SELECT_DESTINATION state

    /**
     * These subjects replay their last operation to each new subscriber. hasOperationBeenFinished
     * compares an incoming operation against the last value of the canceled, failed and complete
     * subjects to drop repeated finish events.
     */
    private BehaviorSubject<FileOperation> startedOperationsSubject = BehaviorSubject.create();
    private BehaviorSubject<FileOperation> canceledOperationsSubject = BehaviorSubject.create();
    private BehaviorSubject<FileOperation> completeOperationsSubject = BehaviorSubject.create();
    private BehaviorSubject<FileOperation> failedOperationsSubject = BehaviorSubject.create();
    private BehaviorSubject<FileOperation> requestedCancelOperationsSubject = BehaviorSubject.create();
    private BehaviorSubject<JobFileOperation> readIngestsSubject = BehaviorSubject.create();
    /**
     * Unlike the behaviour subjects above, publish subjects replay nothing, so only subscribers
     * already attached when a request is sent receive it.
     */
    private PublishSubject<MergeFilesRequest> mergeFilesSubject = PublishSubject.create();
    private PublishSubject<JobFileOperation> ingestNoFilesSubject = PublishSubject.create();

    private final PublishSubject<ExplorerItem> renameRequestSubject = PublishSubject.create();
    private final PublishSubject<ExplorerItem> makeFolderRequestSubject = PublishSubject.create();

    /**
     * onOperationFinished adds completed unread ingests here, handleIngestPropagateOperation
     * removes them once they are read, and the ejection handler marks them read on the device.
     */
    private List<FileOperation> finishedIngestOperations = Collections.synchronizedList(new LinkedList<>()); //finished ingests that are not read yet

    /**
     * Visible operations that reached QUEUED or EXECUTING during this session. Finished ones stay
     * here until they are removed or cleared explicitly, or until propagateOperation clears the
     * set when it holds one operation and the main set is empty.
     */
    private final Set<FileOperation> sessionFileOperations = new HashSet<>();

    public FileOperationsModel(HummingBirdDeviceStateModel deviceState, RxHelper rxHelper,
                               ErrorInteractor errorInteractor,
                               FirmwareUpgradeManager upgradeManager,
                               AnalyticsHelper analyticsHelper,
                               NotificationsDelegate notificationsDelegate, AppUpdateManager appUpdateManager) {
        this.deviceState = deviceState;
        this.rxHelper = rxHelper;
        this.errorInteractor = errorInteractor;
        this.upgradeManager = upgradeManager;
        this.analyticsHelper = analyticsHelper;
        this.notificationsDelegate = notificationsDelegate;
        this.appUpdateManager = appUpdateManager;
        // The subscriptions start here, before either interactor setter can run, so events that
        // arrive early reach propagateOperation while fileStateInteractor and
        // explorerAppearanceInteractor are still null.
        subscribeToAll();

        // The job listener is registered only when a notifications delegate was supplied, and only
        // after the subscriptions above.
        CallbackUtils.consumeIfNotNull(notificationsDelegate, this::initNotificationListener);
    }

    public FileOperation getSelectDestinationOperation() {
        return selectDestinationOperation;
    }

    public void release() {
        // Ends the subscriptions that were registered through rxHelper.
        rxHelper.unsubscribeAll();
    }

    /**
     * General method for observing file operations changes.
     *
     * @return stream of the current operation lists
     */
    public rx.Observable<List<FileOperation>> getFileOperationsObservable() {
        // New subscribers first receive the current set, because the subject replays it. Each
        // emission is copied into a new ArrayList, so a subscriber that changes its list does not
        // change the set held here.
        return fileOperationSubject
                .asObservable()
                .onBackpressureBuffer()
                .map(ArrayList::new);
    }

    /**
     * Subscribe to this stream to observe canceled file operations
     */
    public rx.Observable<FileOperation> observeCanceledOperations() {
        return canceledOperationsSubject.asObservable();
    }

    /**
     * Subscribe to this stream to observe successfully done file operations
     */
    public rx.Observable<FileOperation> observeCompleteOperations() {
        return completeOperationsSubject.asObservable();
    }

    /**
     * Subscribe to this stream to observe failed file operations.
     */
    public rx.Observable<FileOperation> observeFailedOperations() {
        return observeFailedOperations(false);
    }

    /**
     * Create a stream that subscribes to the failed operations subject.
     */
    public rx.Observable<FileOperation> observeFailedOperations(boolean forceEmit) {
        // hasValue reports whether the subject already holds a failed operation. When it does and
        // forceEmit is true, skip(1) drops that replayed operation, so the subscriber sees only
        // later failures. For example, if operation A failed earlier,
        // observeFailedOperations(true) does not deliver A, while observeFailedOperations(false)
        // delivers A first.
        boolean hasSubscribers = failedOperationsSubject.hasValue();
        return failedOperationsSubject.skip(hasSubscribers && forceEmit ? 1 : 0)
                .asObservable();
    }

    /**
     * Subscribe to this stream to observe started file operations
     */
    public rx.Observable<FileOperation> observeStartedOperations() {
        return startedOperationsSubject.asObservable();
    }

    /**
     * Subscribe to this stream to observe any file operation upon its stop (complete, canceled, failed).
     */
    public rx.Observable<FileOperation> observeAllFinishedOperations() {
        // Each of the three subjects replays its last value on subscription, so up to three
        // operations that finished earlier can arrive at once, ahead of any new ones.
        return observeCanceledOperations()
                .mergeWith(observeCompleteOperations())
                .mergeWith(observeFailedOperations());
    }

    /**
     * Subscribe to this stream to observe operations whose cancellation was requested
     */
    public rx.Observable<FileOperation> observeRequestedCancelOperations() {
        return requestedCancelOperationsSubject.asObservable().onBackpressureBuffer();
    }

    /**
     * Subscribe to this stream to observe ingests that have been marked as read
     */
    public rx.Observable<JobFileOperation> observeReadIngests() {
        return readIngestsSubject.asObservable();
    }

    public rx.Observable<MergeFilesRequest> observerMergeFilesRequests() {
        return mergeFilesSubject.asObservable();
    }

    public rx.Observable<ExplorerItem> observeRenameRequests() {
        return renameRequestSubject.asObservable();
    }

    public rx.Observable<ExplorerItem> observeMakeFolderRequests() {
        return makeFolderRequestSubject.asObservable();
    }

    public rx.Observable<JobFileOperation> observeIngestNoFiles() {
        return ingestNoFilesSubject.asObservable();
    }

    public rx.Observable<Boolean> cancelExternalOperations() {
        // This is a snapshot taken at call time. Operations that start later are not tracked by
        // the returned stream.
        final List<FileOperation> currentOperations = getExternalExecutingOperations();

        if (currentOperations.isEmpty()) {
            return rx.Observable.just(true);
        }
        // Cancellation is requested only when the stream is subscribed. Each finished operation is
        // removed from the snapshot, and removing one that is not in it, such as a replayed old
        // value, does nothing. The stream emits false while listed operations remain and emits
        // true, then completes, once the snapshot is empty. For example, with A and B listed, A
        // cancelled gives false and B failed gives true. It never completes if a listed operation
        // never finishes.
        return observeAllFinishedOperations()
                .doOnSubscribe(() -> {
                    for (FileOperation operation : currentOperations) {
                        log.debug("Request operation cancellation: {}", operation);
                        requestCancelOperation(operation);
                    }
                })
                .doOnNext((rx.functions.Action1<FileOperation>) operation -> {
                    log.debug("Operation cancelled: {}", operation);
                    currentOperations.remove(operation);
                })
                .map(operation -> currentOperations.isEmpty())
                .takeUntil(bool -> bool);
    }

    /**
     * Cancel operations related to the source's device or to any of its volumes.
     *
     * @param source source related to current operations
     * @return a stream reporting the cancellation of all related operations
     */
    public rx.Observable<Boolean> cancelDeviceOperations(FileSource source) {
        // Collects the device id and then the id of each volume. For example, device d1 with
        // volumes v1 and v2 gives [d1, v1, v2], and a null volume list gives just [d1].
        List<String> idToClose = new ArrayList<>();
        idToClose.add(source.getDeviceId());
        if (source.getVolumes() != null) {
            for (VolumeDto dto : source.getVolumes()) {
                idToClose.add(dto.getId());
            }
        }
        return cancelDeviceOperations(idToClose);
    }

    public rx.Observable<Boolean> cancelDeviceOperations(final List<String> idToClose) {
        // Works like cancelExternalOperations, but the snapshot holds operations of any state that
        // reference one of these ids, as getOperationsByDeviceId(list, null) matches them.
        final List<FileOperation> currentOperations = getOperationsByDeviceId(idToClose, null);
        if (currentOperations.isEmpty()) {
            return rx.Observable.just(true);
        }
        return observeAllFinishedOperations()
                .doOnSubscribe(() -> {
                    for (FileOperation operation : currentOperations) {
                        log.debug("Request operation cancellation: {}", operation);
                        requestCancelOperation(operation);
                    }
                })
                .doOnNext((rx.functions.Action1<FileOperation>) operation -> {
                    log.debug("Operation cancelled: {}", operation);
                    currentOperations.remove(operation);
                })
                .map(operation -> currentOperations.isEmpty())
                .takeUntil(bool -> bool);
    }

    /**
     * @return all visible operations of the current session
     */
    public List<FileOperation> getSessionFileOperations() {
        // Returns a copy, so callers can change the list without touching the session set.
        return new ArrayList<>(sessionFileOperations);
    }

    public boolean hasActiveSessionFileOperation() {
        for (FileOperation operation : sessionFileOperations) {
            if (operation.isActive()) {
                return true;
            }
        }
        return false;
    }

    public void removeSessionFileOperation(FileOperation operation) {
        // Rebuilds the set without every element equal to the argument. The result is the same as
        // removing that element, and nothing changes when the argument is absent.
        Set<FileOperation> newList = new HashSet<>();
        for (FileOperation op : sessionFileOperations) {
            if (!op.equals(operation)) {
                newList.add(op);
            }
        }
        sessionFileOperations.clear();
        sessionFileOperations.addAll(newList);
    }

    public void markReadSessionFileOperations() {
        for (FileOperation operation : sessionFileOperations) {
            operation.setRead(true);

            // The cast below holds only when isIngestOrClone is true just for JobFileOperation
            // instances. The result of marking the job read on the device is only logged, and it
            // does not affect the read flag set above.
            if (FileOperationUtils.isIngestOrClone(operation)) {
                String jobId = ((JobFileOperation)operation).getJobId();
                rxHelper.execute(deviceState.getMarkIngestReadObservable(jobId),
                        response -> log.debug("Marking of the read job was successfully"),
                        throwable -> log.warn("Error while marking of the read job: ", throwable));
            }
        }
    }

    public void clearSessionFileOperations() {
        sessionFileOperations.clear();
    }

    /**
     * @return list of currently executing or queued operations
     */
    public List<FileOperation> getExecutingOperations() {
        // Both the running and the waiting operations count as executing here.
        return getOperationsByState(FileOperation.State.EXECUTING,
                FileOperation.State.QUEUED);
    }

    /**
     * Each operation is checked against each requested state. Passing the same state twice
     * therefore adds a matching operation twice, and passing no states gives an empty list.
     */
    public List<FileOperation> getOperationsByState(FileOperation.State... states) {
        final List<FileOperation> result = new ArrayList<>();
        final Set<FileOperation> currentOperations = fileOperationSubject.getValue();
        if (currentOperations == null) {
            return result;
        }
        for (FileOperation operation : currentOperations) {
            for(FileOperation.State state : states) {
                if (operation.getState() == state) {
                    result.add(operation);
                }
            }
        }
        return result;
    }

    public List<FileOperation> getAllOperations() {
        // Returns a copy, so callers can iterate over it while propagateOperation changes the held
        // set.
        final Set<FileOperation> currentOperations = fileOperationSubject.getValue();
        if (currentOperations == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(currentOperations);
    }

    /**
     * Returns the first job operation whose job id equals the argument, or null if there is none.
     * TextUtils.equals treats two nulls as equal, so a null jobId matches a job operation that has
     * no job id.
     */
    public JobFileOperation getJobOperationBy(String jobId) {
        for (FileOperation operation : getAllOperations()) {
            if (operation instanceof JobFileOperation) {
                JobFileOperation jobFileOperation = (JobFileOperation) operation;
                if (TextUtils.equals(jobFileOperation.getJobId(), jobId)) {
                    return jobFileOperation;
                }
            }
        }
        return null;
    }

    /**
     * Non-job operations are never reported as cancelled. A job operation counts as cancelled when
     * the current set no longer holds its job id, for example after it was removed on DONE, or
     * when the held entry is CANCELED.
     */
    public boolean isJobActuallyCancelled(FileOperation operation) {
        if (!(operation instanceof JobFileOperation)) {
            return false;
        }
        JobFileOperation ingestOperation = (JobFileOperation) operation;
        FileOperation currentOperation = getJobOperationBy(ingestOperation.getJobId());
        log.debug("Ingest operation: {}", currentOperation);
        return currentOperation == null ||
                currentOperation.getState() == FileOperation.State.CANCELED;
    }

    public List<FileOperation> getOperationsByDeviceId(String deviceId) {
        return getOperationsByDeviceId(Collections.singletonList(deviceId), null);
    }

    public List<FileOperation> getOperationsByDeviceId(String deviceId,
                                                       FileOperation.State stateFilter) {
        return getOperationsByDeviceId(Collections.singletonList(deviceId), stateFilter);
    }

    public List<FileOperation> getOperationsByDeviceId(List<String> deviceIdList,
                                                       FileOperation.State stateFilter) {
        // A set keeps an operation once even when several of its ids match.
        Set<FileOperation> filteredResult = new HashSet<>();
        final Set<FileOperation> currentOperations = fileOperationSubject.getValue();
        if (currentOperations == null) {
            return new ArrayList<>(filteredResult);
        }

        for (FileOperation operation : currentOperations) {
            // An operation matches when it is a job on one of the listed devices, or when its
            // destination's source is one of them, and when it also passes the state filter. A
            // null stateFilter accepts every state.
            if ((operation instanceof JobFileOperation
                    && deviceIdList.contains(((JobFileOperation) operation).getDeviceId())
                    || operation.getDestination() != null
                        && deviceIdList.contains(operation.getDestination().getSource().getId()))
                            && (stateFilter == null || operation.getState() == stateFilter)
            ) {
                filteredResult.add(operation);
            }

            // Source items are checked separately. Any item whose source id is in the list adds
            // the operation, again subject to the state filter.
            List<ExplorerItem> items = operation.getSource();
            if (items == null) {
                continue;
            }
            for(ExplorerItem item : items) {
                if (deviceIdList.contains(item.getSource().getId()))
                    if (stateFilter == null || operation.getState() == stateFilter)
                        filteredResult.add(operation);
            }
        }

        return new ArrayList<>(filteredResult);
    }

    public rx.Observable<FileOperation> requestCancelOperationObservable(final FileOperation operation) {
        // Nothing happens until subscription. The cancel request then runs on the subscribing
        // thread and the same operation is emitted.
        return rx.Observable
                .fromCallable((Callable<FileOperation>) () -> {
                    requestCancelOperation(operation);
                    return operation;
                });
    }

    public void requestCancelOperation(FileOperation operation) {
        // Subscribers, including the firmware and app-update handlers, and the explorer are told
        // before any state change, so they see the operation in its current state.
        requestedCancelOperationsSubject.onNext(operation);
        handleRequestedCanceledOperations(operation);

        // operations that have not been queued yet are cancelled right away
        if (operation.getState() == FileOperation.State.SELECT_DESTINATION ||
                operation.getState() == FileOperation.State.READY_TO_BE_QUEUED) {
            operation.setState(FileOperation.State.CANCELED);
            propagateOperation(operation);
        }
    }

    /**
     * Deferred until subscription. The stream emits a copy of the operation set as it is after
     * this operation was applied.
     */
    public rx.Observable<List<FileOperation>> propagateOperationObservable(FileOperation operation) {
        return rx.Observable
                .fromCallable((Callable<List<FileOperation>>) () -> {
                    propagateOperation(operation);
                    return new ArrayList<>(fileOperationSubject.getValue());
                });
    }

    public void propagateOperation(FileOperation operation) {
        log.debug("new operation {}", operation);

        // An operation equal in state to the last value of a finish subject has already been
        // handled, so a repeat is ignored. Ingest and clone jobs are excepted, because finished
        // jobs arrive again and are sorted out by handleIngestPropagateOperation.
        if (hasOperationBeenFinished(operation) &&
                !FileOperationUtils.isIngestOrClone(operation)) {
            log.warn("propagateOperation, complete operation '{}' is duplicated, ignore",
                    operation);
            return;
        }

        if (operation instanceof JobFileOperation) {
            final JobFileOperation ingestOperation = (JobFileOperation) operation;
            // Runs for every job state, so a job offer for the device is hidden as soon as its job
            // is ready, active or cancelled.
            disappearIngestOfferIfNeeded(ingestOperation);
            //finished ingests that are not in the current list need no further actions
            if (operation.isCompleted() && handleIngestPropagateOperation(ingestOperation)) {
                return;
            }
        }

        // This is the set held by the subject itself, so the adds and removes below change it
        // directly until the copy is emitted at the end.
        Set<FileOperation> propagatedList = fileOperationSubject.getValue();

        switch (operation.getState()) {

            case SELECT_DESTINATION:
                // A second operation waiting for a destination is dropped here, before any of its
                // files are locked or the set changes.
                if (selectDestinationOperation != null) {
                    log.warn("Can not store more than one operation with SELECT_DESTINATION status");
                    return;
                }
                // Only the items themselves are locked here, without their parents, and
                // destination selection mode is switched on in the explorer.
                changeFilesLockAndUsedState(operation.getSource(), true,
                        operation.getOperationType());
                selectDestinationOperation = operation;
                propagatedList.add(operation);
                handleDestinationMode(true);
                break;

            case READY_TO_BE_QUEUED:
                // Now that a destination is known, the sources are locked with their parents and
                // the destination's parent directories are marked used. If this is the operation
                // that was waiting for a destination, selection mode ends and the explorer may
                // return to the previous folder.
                changeFilesLockAndUsedState(operation.getSource(), true,
                        operation.getOperationType(), true);
                changeParentDirectoriesUsedReason(operation.getDestination(), true,
                        operation.getOperationType());
                disableSelectDestinationModeIfNeeded(operation, true);
                propagatedList.add(operation);
                break;

            case EXECUTING:
                // There is no break here: an executing operation is announced as started and then
                // falls through, so it is also added to the set and the session like a queued one.
                startedOperationsSubject.onNext(operation);
            case QUEUED:
                propagatedList.add(operation);
                if (operation.isVisible()) {
                    sessionFileOperations.add(operation);
                }
                break;

            case CANCELED:
                // A cancelled operation may still be the one waiting for a destination, so
                // selection mode is switched off before the files are released.
                disableSelectDestinationModeIfNeeded(operation, true);
                canceledOperationsSubject.onNext(operation);
                onOperationFinished(operation);
                propagatedList.remove(operation);
                break;

            case ERROR:
                // Finished operations are announced first, then their files are released in
                // onOperationFinished, and last they leave the set.
                failedOperationsSubject.onNext(operation);
                onOperationFinished(operation);
                propagatedList.remove(operation);
                break;

            case DONE:
                completeOperationsSubject.onNext(operation);
                // Checked before onOperationFinished, so a visible job that finished with zero
                // items raises the no-files event.
                checkIngestIncrementalNoFiles(operation);
                onOperationFinished(operation);
                propagatedList.remove(operation);
                break;
            default:
                log.error("Unknown file operation state: {}", operation.getState());
                break;
        }

        // Clears the session when the main set is empty and the session holds one operation. For
        // example, a single copy ending DONE leaves both sets empty. With two session operations,
        // both stay.
        if (propagatedList.isEmpty() && sessionFileOperations.size() == 1) {
            // the only session operation has already been removed from the main operation list
            clearSessionFileOperations();
        }

        // Emits a new set, which also becomes the held value, so later in-place edits do not touch
        // sets already handed out.
        fileOperationSubject.onNext(new HashSet<>(propagatedList));

        CallbackUtils.consumeIfNotNull(notificationsDelegate,
                d -> d.updateOperations(new ArrayList<>(propagatedList)));
    }

    public void notifyOperationCancelled(FileOperation operation) {
        // Unlike requestCancelOperation, this forces CANCELED whatever the current state is, and
        // it emits no cancel request.
        operation.setState(FileOperation.State.CANCELED);
        propagateOperation(operation);
    }

    private void onOperationFinished(FileOperation operation) {
        // Releases what the READY_TO_BE_QUEUED branch locked: the sources with their parents and
        // the destination's parent directories.
        changeFilesLockAndUsedState(operation.getSource(), false,
                operation.getOperationType(), true);
        changeParentDirectoriesUsedReason(operation.getDestination(), false,
                operation.getOperationType());

        // The contains check keeps a completed unread ingest from being stored twice when it is
        // propagated again.
        if (operation.isCompleteUnreadIngest() && !finishedIngestOperations.contains(operation)) {
            log.debug("New finished unread ingest. Save it to special list");
            finishedIngestOperations.add(operation);
        }

        // Devices are refreshed after every finished operation, whatever its outcome.
        deviceState.refreshDevices();
        CallbackUtils.consumeIfNotNull(notificationsDelegate, d -> d.updateOperation(operation));
    }

    /**
     * @return true, if current operation list contains operation with SELECT_DESTINATION state
     */
    public boolean isSelectDestinationOperationShowed() {
        // Scans the published set rather than reading selectDestinationOperation, so the two can
        // differ, for example after a SELECT_DESTINATION operation was cancelled.
        final Set<FileOperation> propagatedList = fileOperationSubject.getValue();
        if (propagatedList != null) {
            for (FileOperation operation : propagatedList) {
                if (operation.getState() == FileOperation.State.SELECT_DESTINATION) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no operation waits for a destination or it has no sources. Otherwise it
     * returns the parent of the first source item only.
     */
    public ExplorerItem getSelectDestinationSourceParent() {
        if (selectDestinationOperation == null) {
            return null;
        }
        final List<ExplorerItem> sourceItems = selectDestinationOperation.getSource();
        if (sourceItems == null || sourceItems.size() == 0) {
            return null;
        }
        return sourceItems.get(0).getParent();
    }

    public boolean isSelectDestinationForMove() {
        return selectDestinationOperation != null && selectDestinationOperation.getOperationType() == FileOperation.Type.MOVE;
    }

    public boolean hasOperationByType(FileOperation.Type type) {
        // There is no null check here. The method relies on the subject always holding a set,
        // which its initial empty value ensures.
        final Set<FileOperation> currentOperations = fileOperationSubject.getValue();
        for (FileOperation operation : currentOperations) {
            if (operation.getOperationType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends request for resolving file names conflicts
     *
     * @param operation request describing the conflict
     */
    public void onFileNamesConflict(MergeFilesRequest operation) {
        // Publish subject: the request is lost when nothing is subscribed at that moment.
        mergeFilesSubject.onNext(operation);
    }

    public void sendRenameRequest(ExplorerItem item) {
        renameRequestSubject.onNext(item);
    }

    public void sendMakeFolderRequest(ExplorerItem item) {
        makeFolderRequestSubject.onNext(item);
    }

    /**
     * @return copies of the source items of the operation that awaits a destination
     */
    public List<ExplorerItem> getSelectDestinationSources() {
        // Returns copies made with createCopy, so callers cannot change the items that the pending
        // operation holds. The result is empty when nothing waits for a destination.
        List<ExplorerItem> result = new ArrayList<>();
        if (selectDestinationOperation == null) {
            return result;
        }
        final List<ExplorerItem> sources = selectDestinationOperation.getSource();
        if (sources == null) {
            return result;
        }
        for (ExplorerItem sourceItem : selectDestinationOperation.getSource()) {
            result.add(sourceItem.createCopy());
        }
        return result;
    }

    private void disableSelectDestinationModeIfNeeded(FileOperation operation, boolean needToReturn) {
        // Acts only when the given operation has the same id as the stored one. Any other
        // operation leaves selection mode as it is.
        if (selectDestinationOperation == null
                || selectDestinationOperation.getId() != operation.getId()) {
            return;
        }
        handleDestinationMode(false);

        selectDestinationOperation = null;
        // needToReturn lets the caller end selection mode without going back. The operation's own
        // isNeedReturn flag must also be true for the explorer to restore its previous file list.
        if (needToReturn) {
            returnToPreviousFolderIfNeeded(operation);
        }
    }

    private void returnToPreviousFolderIfNeeded(FileOperation operation) {
        if (!operation.isNeedReturn()) {
            return;
        }
        restoreListFilesBeforeOperation(operation);
    }

    /**
     * @return list of active operations that involve a non-local source or are jobs
     */
    private List<FileOperation> getExternalExecutingOperations() {
        final List<FileOperation> result = new ArrayList<>();
        // Operations that have not yet reached READY_TO_BE_QUEUED, or that have already finished,
        // are left out.
        final Set<FileOperation> currentOperations = fileOperationSubject.getValue();
        if (currentOperations == null) {
            return result;
        }

        for (FileOperation operation : currentOperations) {
            if (operation.getState() != FileOperation.State.EXECUTING &&
                    operation.getState() != FileOperation.State.QUEUED &&
                    operation.getState() != FileOperation.State.READY_TO_BE_QUEUED) {
                continue;
            }

            final List<ExplorerItem> source = operation.getSource();
            // The destination is checked first and then only the first source item; ingest and
            // clone jobs always count. For example, a copy from a local folder to a non-local
            // destination is included, and so is a local-to-local job.
            boolean isExternalSource = operation.getDestination() != null
                    && !SourceUtils.isLocalSource(operation.getDestination().getSource());

            if (!isExternalSource && source != null && !source.isEmpty()) {
                isExternalSource = !SourceUtils.isLocalSource(source.iterator().next().getSource());
            }
            if (!isExternalSource && FileOperationUtils.isIngestOrClone(operation)) {
                isExternalSource = true;
            }

            if (isExternalSource) {
                result.add(operation);
            }
        }
        return result;
    }

    private boolean hasOperationBeenFinished(FileOperation operation) {
        // Only the latest value of each finish subject is compared, so a repeat of an operation
        // that finished before a later one is not caught here.
        return operation.equalsWithState(canceledOperationsSubject.getValue()) ||
                operation.equalsWithState(failedOperationsSubject.getValue()) ||
                operation.equalsWithState(completeOperationsSubject.getValue());
    }

    /**
     * Called from constructor to subscribe to all needed Rx streams
     */
    protected void subscribeToAll() {
        // Runs from the constructor, so every stream is subscribed before any caller can use the
        // model and before the interactors are set.
        subscribeToHbConnection();
        subscribeToEjectedDevices();
        subscribeToDevicesChanged();
        subscribeToErrors();
        subscribeToFirmwareUpgrade();
        subscribeToOperationAnalyticsEvents();
        subscribeToAppUpdate();
        subscribeToIngestEvents();
    }

    private void subscribeToHbConnection() {
        rxHelper.subscribe(
                deviceState.subscribeToConnectionState()
                    .doOnNext((rx.functions.Action1<HbConnectionStateDto>) (hbConnectionStateDto) -> {
                        // INITIATED triggers a job check, and DISCONNECTED cancels external
                        // operations. Other connection states only reach the log.
                        switch (hbConnectionStateDto.getState()) {
                            case INITIATED:
                                handleDeviceConnected();
                                break;
                            case DISCONNECTED:
                                handleDeviceDisconnected();
                                break;
                        }
                    }),
                (state) -> {log.info("HB connection state handled: {}", state);},
                (throwable) -> {log.warn("Error occurred while obtaining connection state: ", throwable);}
        );
    }

    private void disappearIngestOfferIfNeeded(final JobFileOperation operation) {

        // Covers operations that are about to queue, are running or are cancelled. All three mean
        // the offer for that device should no longer be shown.
        boolean isTerminalState = operation.getState() == FileOperation.State.READY_TO_BE_QUEUED
                || operation.isActive()
                || operation.isCancelled();
        boolean hasNeededData = operation.getOperationType() != null
                && operation.getDeviceId() != null
                && operation.getDeviceType() != null;

        // Without the operation type, device id and device type, no JobState can be built, so the
        // offer is left as it is.
        if (isTerminalState && hasNeededData) {
            JobState.Type jobType = JobState.Type.Companion.valueOf(operation.getOperationType());
            SimpleOpenableSource source = new SimpleOpenableSource(operation.getDeviceId(),
                    operation.getDeviceType(), null, operation.getDeviceName());
            JobState jobState = JobState.Companion.canceledState(source, jobType);
            deviceState.disappearJobOffer(jobState);
        }
    }

    private void subscribeToEjectedDevices() {
        rxHelper.subscribe(
                deviceState.subscribeToEjectedDevices(),
                (source) -> {
                    // Each finished unread ingest from the ejected device is marked read on the
                    // device and then announced on readIngestsSubject. It stays in
                    // finishedIngestOperations until handleIngestPropagateOperation sees it read.
                    for (FileOperation operation : finishedIngestOperations) {
                        if (operation instanceof JobFileOperation) {
                            if (TextUtils.equals(source.getDeviceId(),
                                    ((JobFileOperation)operation).getDeviceId())) {
                                log.debug("Device is ejected, so mark ingest read: {}",
                                        ((JobFileOperation)operation).getJobId());
                                rxHelper.subscribe(
                                        deviceState.getMarkIngestReadObservable(
                                                ((JobFileOperation) operation).getJobId()),
                                        (aVoid) -> {
                                            log.debug("ingest {} marked as read",
                                                    ((JobFileOperation) operation).getJobId());
                                            readIngestsSubject.onNext(
                                                    (JobFileOperation)operation);
                                        },
                                        (throwable) -> {
                                            log.warn("Error while marking ingest read",
                                                    throwable);
                                        }
                                );
                            }
                        }
                    }
                },
                (throwable) -> {
                    log.warn("Error while watching ejected devices", throwable);
                }
        );
    }

    private void subscribeToDevicesChanged() {
        rxHelper.observe(
                deviceState.subscribeToDevicesUpdates(),
                (devices) -> {
                    // Iterates over a copy because requestCancelOperation can reach
                    // propagateOperation, which changes the held set.
                    for (FileOperation operation : new ArrayList<>(fileOperationSubject.getValue())) {
                        // Jobs and operations whose sources are all still present are skipped. A
                        // clone whose device is gone also reports a DEVICE_UNPLUGGED error before
                        // it is skipped.
                        if (FileOperationUtils.isIngestOrClone(operation) ||
                                !FileOperationUtils.referencesMissingSource(operation, devices)) {
                            if (operation.getOperationType() == FileOperation.Type.CLONE &&
                                    FileOperationUtils.referencesMissingSource(operation, devices)) {
                                JobFileOperation fileOperation = (JobFileOperation) operation;
                                FileSource fileSource = new FileSource(fileOperation.getDeviceId(), fileOperation.getDeviceType(), fileOperation.getDeviceName());
                                JobError error = new JobError(JobError.Type.DEVICE_UNPLUGGED, JobType.CLONE, fileSource);
                                errorInteractor.handleJobError(error);
                            }
                            continue;
                        } else if (operation.getProcessedItems().get() > 0) {
                            operation.setState(FileOperation.State.DONE);
                            operation.setErrorReason(new OperationPartiallyDone());
                        } else if (operation.getState() != FileOperation.State.SELECT_DESTINATION) {
                            operation.setState(FileOperation.State.ERROR);
                            operation.setErrorReason(new IOException("File source is not available"));
                        }
                        // Cleared so that the cancellation does not move the explorer back to the
                        // folder the operation started from.
                        operation.setNeedReturn(false);
                        requestCancelOperation(operation);
                    }
                }
        );
    }

    /**
     * Handles finished ingests, that have or have not been seen before
     * @param operation for processing
     * @return true, means that ingest operation lifecycle has been finished or it's unknown
     * to us, so we ignoring the propagation of this ingest
     * false, operation needs to be propagated
     */
    private boolean handleIngestPropagateOperation(final JobFileOperation operation) {
        boolean isHandled = true;
        // A completed ingest that is still in the current set returns false, so propagateOperation
        // goes on to emit and remove it. Otherwise it is unknown and is marked read on the device,
        // or it is known and read and is announced and forgotten, or it is known and unread and is
        // kept.
        if (!fileOperationSubject.getValue().contains(operation)) {
            if (!finishedIngestOperations.contains(operation)) {
                log.debug("Unknown complete ingest. Ignore it!");
                // Without a job id, there is nothing to mark on the device.
                if (!TextUtils.isEmpty(operation.getJobId())) {
                    rxHelper.subscribe(
                            deviceState.getMarkIngestReadObservable(operation.getJobId()),
                            (aVoid -> {log.debug("Unknown ingest was marked read");}),
                            (throwable) -> {log.debug("Failed to mark read unknown ingest", throwable);}
                    );
                }
            } else if (operation.isRead()) {
                log.debug("Ingest was read. Notify subscribers and forget it.");
                readIngestsSubject.onNext(operation);
                finishedIngestOperations.remove(operation);
            } else {
                log.debug("Ingest is finished, but still not read. Ignore..");
            }
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    private void subscribeToFirmwareUpgrade() {
        // The manager is optional. Without it, none of the firmware subscriptions are made.
        final FirmwareUpgradeManager upgradeManager = this.upgradeManager;
        if (upgradeManager != null) {
            subscribeToFirmwareEvents(upgradeManager);
        }
    }

    private void subscribeToFirmwareEvents(final FirmwareUpgradeManager upgradeManager) {
        // Operations reported by the firmware manager enter the shared set like any other
        // operation.
        rxHelper.execute(
                upgradeManager.observeOperations(),
                this::propagateOperation,
                throwable -> log.warn("Error while observing operations: ", throwable)
        );
        // The manager receives every finished operation, not only its own, and decides from the
        // operation what applies to it.
        rxHelper.execute(
                observeAllFinishedOperations(),
                upgradeManager::handleFileOperation,
                throwable -> log.warn("Error while observing finished operations: ", throwable)
        );
        // A cancel request for a download is turned into CANCELED and passed straight to the
        // manager, without propagateOperation, so the shared set keeps the operation until a later
        // propagation.
        rxHelper.execute(
                observeRequestedCancelOperations()
                        .filter(operation -> operation.getOperationType() == FileOperation.Type.DOWNLOAD),
                operation -> {
                    operation.setState(FileOperation.State.CANCELED);
                    upgradeManager.handleFileOperation(operation);
                },
                throwable -> log.warn("Error while observing cancelled operations: ", throwable)
        );
    }
    private void subscribeToAppUpdate() {
        // Mirrors the firmware subscriptions, but without error handlers. When both managers
        // exist, each one receives every finished operation and every download cancel request.
        final AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager == null) return;

        rxHelper.execute(
                appUpdateManager.observeOperations(),
                this::propagateOperation
        );
        rxHelper.execute(
                observeAllFinishedOperations(),
                appUpdateManager::handleFileOperation
        );
        rxHelper.execute(
                observeRequestedCancelOperations()
                        .filter(operation -> operation.getOperationType() == FileOperation.Type.DOWNLOAD),
                operation -> {
                    operation.setState(FileOperation.State.CANCELED);
                    appUpdateManager.handleFileOperation(operation);
                }
        );

    }

    private void subscribeToErrors() {
        // Every completed operation is passed on, and the interactor receives them in the order
        // they complete.
        rxHelper.execute(this.observeCompleteOperations(),
                errorInteractor::showPartiallyDoneError);

        // Passes forceEmit, which has an effect only when the failed subject already holds a
        // value at this point in construction.
        rxHelper.execute(this.observeFailedOperations(true),
                errorInteractor::handleOperationError);
    }

    private void subscribeToIngestEvents() {
        // The event's value is not used. Each event propagates a fresh check-job operation, the
        // same one that a new connection triggers.
        rxHelper.observe(
                deviceState.subscribeToIngestEvents(),
                (v) -> {
                    FileOperation handmade = JobFileOperation.Companion.createCheckJobOperation();
                    propagateOperation(handmade);
                },
                throwable -> log.warn("Error while obtaining ingest event")
        );
    }

    private void handleDeviceConnected() {
        // A new connection propagates a fresh check-job operation, the same one that an ingest
        // event triggers.
        FileOperation handmade = JobFileOperation.Companion.createCheckJobOperation();
        propagateOperation(handmade);
    }

    private void handleDeviceDisconnected() {
        // When the device reports that it is safe to disconnect, running external operations are
        // left alone.
        if (deviceState.isSafeToDisconnect()) {
            return;
        }
        rxHelper.subscribe(
                cancelExternalOperations(),
                (v) -> {log.info("External operation canceled");},
                (throwable) -> log.warn("Error occurred while observing cancelling of external operations: ", throwable)
        );
    }

    /**
     * Subscribe to all file operations changes in order to send analytics event for started,
     * cancelled, done, failed actions. Skip ingest and clone jobs and caches.
     */
    protected void subscribeToOperationAnalyticsEvents() {
        // These four subscriptions are made with subscribe() directly rather than through
        // rxHelper. Ingest and clone jobs and CACHE operations send no analytics event.
        observeStartedOperations().subscribe(operation -> {
                    if (!FileOperationUtils.isIngestOrClone(operation) &&
                            operation.getOperationType() != FileOperation.Type.CACHE) {
                        analyticsHelper.sendOperation(BaseAnalyticsHelper.operationNameFor(operation),
                                OperationStatus2.STARTED);
                    }
                },
                error -> log.error("error", error));

        observeCanceledOperations().subscribe(operation -> {
            if (!FileOperationUtils.isIngestOrClone(operation) &&
                    operation.getOperationType() != FileOperation.Type.CACHE) {
                analyticsHelper.sendOperation(BaseAnalyticsHelper.operationNameFor(operation),
                        OperationStatus2.CANCELLED);
            }
        },
                error -> log.error("error", error));

        observeCompleteOperations().subscribe(operation -> {
            if (!FileOperationUtils.isIngestOrClone(operation) &&
                    operation.getOperationType() != FileOperation.Type.CACHE) {
                analyticsHelper.sendOperation(BaseAnalyticsHelper.operationNameFor(operation),
                        OperationStatus2.COMPLETED);
            }
        },
                error -> log.error("error", error));

        observeFailedOperations().subscribe(operation -> {
            if (!FileOperationUtils.isIngestOrClone(operation) &&
                    operation.getOperationType() != FileOperation.Type.CACHE) {
                analyticsHelper.sendOperation(BaseAnalyticsHelper.operationNameFor(operation),
                        OperationStatus2.FAILED);
            }
        },
                error -> log.error("error", error));
    }

    private void initNotificationListener(NotificationsDelegate notificationsDelegate) {
        notificationsDelegate.addListener(new NotificationsDelegate.JobEventListener() {
            @Override
            public void onIngestStarted(JobState jobState,
                                        JobFileOperation.IngestType ingestType,
                                        boolean ignoreSlowDevice) {
                // A slow source starts an ingest only when ignoreSlowDevice is set. Otherwise a
                // SLOW_DEVICE error is raised and the offer stays visible.
                if (ignoreSlowDevice || !SourceUtils.isSlowSource(jobState.getOpenableSource())) {
                    JobFileOperation fileOperation = JobFileOperation.Companion.createIngestOperation(jobState.getDeviceId(),
                            jobState.getDeviceName(), jobState.getDeviceType(), true);
                    fileOperation.setIngestType(ingestType);
                    propagateOperation(fileOperation);
                    deviceState.disappearJobOffer(jobState);
                } else {
                    // Three values: INCREMENTAL gives true, another ingest type gives false, and
                    // no type gives null.
                    Boolean incremental = (ingestType != null) ? ingestType == JobFileOperation.IngestType.INCREMENTAL : null;
                    JobError error = new JobError(JobError.Type.SLOW_DEVICE, JobType.INGEST, (FileSource) jobState.getOpenableSource(),null, incremental);
                    errorInteractor.handleJobError(error);
                }
            }

            @Override
            public void onCloneStarted(JobState jobState) {
                DeviceInfo info = deviceState.getDeviceInfo();
                // A clone needs a FileSource with exactly one volume. Anything else is only
                // logged.
                if (jobState.getOpenableSource() instanceof FileSource && ((FileSource) jobState.getOpenableSource()).getVolumesAmount() == 1) {
                    FileSource source = (FileSource) jobState.getOpenableSource();
                    VolumeDto volumeDto = source.getVolumes().get(0);
                    // A clone starts only when device info is available and reports external
                    // power, and a read-only volume is refused with an error instead.
                    if (info != null && info.getExternalPower()) {
                        if (volumeDto.isReadOnly()) {
                            errorInteractor.handleJobError(new JobError(JobError.Type.VOLUME_READ_ONLY, JobType.CLONE, source, volumeDto));
                        } else {
                            List<String> volumeIds = new ArrayList<>();
                            volumeIds.add(((FileSource) jobState.getOpenableSource()).getVolumes().get(0).getId());
                            FileOperation fileOperation = JobFileOperation.Companion.createCloneOperation(jobState.getDeviceId(), jobState.getDeviceName(), jobState.getDeviceType(), volumeIds,true);
                            propagateOperation(fileOperation);
                        }
                    } else {
                        errorInteractor.handleJobError(new JobError(JobError.Type.NO_POWER_CONNECTION, JobType.CLONE, source, volumeDto));
                    }
                } else {
                    log.warn("Cannot start clone operation: {}", jobState.getOpenableSource());
                }
            }

            @Override
            public void onIngestCancelled(JobState jobState) {
                FileOperation ingestOperation = null;
                // Picks the first queued or executing job on the same device. If there is none, a
                // freshly built ingest operation is cancelled instead, so the cancel request still
                // reaches its subscribers.
                for (FileOperation operation : getExecutingOperations()) {
                    if (operation instanceof JobFileOperation) {
                        JobFileOperation jobFileOperation = (JobFileOperation) operation;
                        if (TextUtils.equals(jobFileOperation.getDeviceId(), jobState.getDeviceId())) {
                            ingestOperation = jobFileOperation;
                            break;
                        }
                    }
                }
                if (ingestOperation == null) {
                    ingestOperation = JobFileOperation.Companion.createIngestOperation(jobState.getDeviceId(),
                            jobState.getDeviceName(), jobState.getDeviceType(), true);
                }
                requestCancelOperation(ingestOperation);
            }
        });
    }

    private void checkIngestIncrementalNoFiles(FileOperation operation) {
        // Only visible job operations with zero total items raise the event. Propagation calls
        // this for DONE operations only.
        if (operation instanceof JobFileOperation &&
                operation.getTotalItems() == 0 && operation.isVisible()) {
            ingestNoFilesSubject.onNext((JobFileOperation) operation);
        }
    }

    public void setFileStateInteractor(FileStateInteractor interactor) {
        this.fileStateInteractor = interactor;
    }

    public void setExplorerAppearanceInteractor(FileExplorerAppearanceInteractor interactor) {
        this.explorerAppearanceInteractor = interactor;
    }

    /**
     * This variant passes fetchParent on to the interactor, and the READY_TO_BE_QUEUED and finish
     * paths call it with true.
     */
    private void changeFilesLockAndUsedState(List<ExplorerItem> files, boolean mark, FileOperation.Type operationType,
                                             boolean fetchParent) {
        CallbackUtils.consumeIfNotNull(fileStateInteractor,
                (f) -> f.changeFilesLockAndUsedStateWithParents(files, mark, operationType, fetchParent));
    }

    /**
     * This variant has no parent flag and is used only for the SELECT_DESTINATION lock.
     */
    private void changeFilesLockAndUsedState(List<ExplorerItem> files, boolean mark,
                                             FileOperation.Type operationType) {
        CallbackUtils.consumeIfNotNull(fileStateInteractor,
                (f) -> f.changeFilesLockAndUsedState(files, mark, operationType));
    }

    private void changeParentDirectoriesUsedReason(ExplorerItem item, boolean mark,
                                                   FileOperation.Type operationType) {
        CallbackUtils.consumeIfNotNull(fileStateInteractor, (f) -> f.changeParentDirectoriesUsedReason(item, mark, operationType));
    }

    /**
     * Tells the explorer about the operation, in its unchanged state, whenever cancellation is
     * requested.
     */
    private void handleRequestedCanceledOperations(FileOperation operation) {
        CallbackUtils.consumeIfNotNull(explorerAppearanceInteractor,
                (f) -> f.onOperationStateChanged(operation));
    }

    private void restoreListFilesBeforeOperation(FileOperation operation) {
        CallbackUtils.consumeIfNotNull(explorerAppearanceInteractor,
                (f) -> f.restoreListFilesBeforeOperation(operation));
    }

    private void handleDestinationMode(boolean toEnable) {
        CallbackUtils.consumeIfNotNull(explorerAppearanceInteractor, (f) -> f.handleDestinationMode(toEnable));
    }
}
