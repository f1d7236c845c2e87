/*
 * Drives the bottom progress panel for the current session of file operations. attach subscribes
 * to the model's operation list, and each update refreshes a snapshot of session operations. It
 * then redraws the title, subtitle, icon and button, and resubscribes to the merged progress
 * streams of those operations. An unread failure in a session of several operations switches the
 * panel to an error state for one second; updates are skipped meanwhile, then the normal view
 * returns. The panel, the snapshot list and the showingError flag are shared by all these
 * callbacks, and detach cancels every subscription, including the two-second title rotation.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.event.file_operations.FileOperationProgressEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProgressPresenter {

    private static final Logger logger = LoggerFactory.getLogger("ProgressPresenter");

    FileOperationsModel operationsModel;

    FirmwareUpgradeManager interactor;

    private ProgressPanel panel;

    /**
     * Holds the long-lived subscriptions: operation updates, failures, the error timer and the
     * title rotation; all are dropped on detach.
     */
    private final RxHelper subscriptions = new RxHelper();
    /**
     * Holds only the merged progress stream, which is replaced whenever the snapshot is refreshed.
     */
    private final RxHelper progressSubscriptions = new RxHelper();
    /**
     * Null whenever no rotation runs; the null check in startTitleRotation keeps at most one
     * rotation at a time.
     */
    private Subscription titleSubscription;
    /**
     * Snapshot of the model's session operations, cleared and refilled in place; this same list
     * object is passed to the progress and error callbacks, so they read its current contents
     * rather than a copy taken earlier.
     */
    private final List<FileOperation> sessionOperations = new ArrayList<>();
    /**
     * True while the one-second error display is up; it makes onOperationsUpdated skip the redraw.
     */
    private final AtomicBoolean showingError = new AtomicBoolean();

    ProgressPresenter() {
        ComponentHolder.getUiComponent().inject(this);
    }

    void attach(ProgressPanel panel) {
        logger.debug("onAttached");

        this.panel = panel;
        // Cleared and reset here so that a panel attached after an error starts in the normal
        // style.
        showingError.set(false);
        this.panel.resetProgressStyle();

        subscriptions.subscribe(
                operationsModel.getFileOperationsObservable(),
                this::onOperationsUpdated,
                ProgressPresenter::logUpdateError);

        // A failure passes only if it is not yet marked read, which hideErrorProgress does after
        // showing it, and only while the snapshot holds more than one operation; a failure of a
        // lone operation is never flashed.
        subscriptions.subscribe(
                operationsModel.observeFailedOperations()
                        .filter(ProgressPresenter::isUnread)
                        .filter(this::hasMultipleSessions),
                this::onFailedOperation,
                ProgressPresenter::logFailedError);
    }

    private void onOperationsUpdated(List<FileOperation> activeOperations) {
        // Refilled from the model rather than from the emitted list, which is only logged.
        sessionOperations.clear();
        sessionOperations.addAll(operationsModel.getSessionFileOperations());

        logger.debug("Count of active operations: " + activeOperations.size());
        logger.debug("Count of session operations: " + sessionOperations.size());

        // The snapshot is still refreshed during an error, so the delayed redraw after the error
        // uses current data.
        if (showingError.get()) {
            return;
        }

        refreshPanel();
        if (sessionOperations.size() > 1) {
            panel.showCancelButton();
        } else {
            panel.showMoreButton();
        }

        subscribeToProgress(sessionOperations);
    }

    private static void logUpdateError(Throwable e) {
        logger.warn("Error while observing operation updates: ", e);
    }

    private static Boolean isUnread(FileOperation operation) {
        return !operation.isRead();
    }

    /**
     * Ignores its argument; the result depends only on the snapshot size at the moment the failure
     * arrives.
     */
    private Boolean hasMultipleSessions(FileOperation operation) {
        return sessionOperations.size() > 1;
    }

    private void onFailedOperation(FileOperation operation) {
        showErrorProgress(sessionOperations, operation);
    }

    private static void logFailedError(Throwable e) {
        logger.warn("Error while observing failed operations: ", e);
    }

    void detach() {
        logger.debug("onDetached");
        subscriptions.unsubscribe();
        progressSubscriptions.unsubscribe();
        stopTitleRotation();
    }

    /**
     * Acts only on the first executing operation. A download gets one of two cancel dialogs,
     * depending on whether the firmware manager treats it as a firmware upload. Every other type
     * gets the general operation dialog. With nothing executing it only logs.
     */
    void cancelExecutingOperation() {
        List<FileOperation> operations = operationsModel.getExecutingOperations();
        if (operations.size() < 1) {
            logger.warn("Cannot cancel operation, there is no active operations");
            return;
        }

        FileOperation operation = operations.get(0);
        if (operation.getOperationType() == FileOperation.Type.DOWNLOAD) {
            if (interactor.isFirmwareUpload(operation)) {
                panel.showCancelDownloadDialog(operation);
            } else {
                panel.showCancelAppDownloadDialog(operation);
            }
        } else {
            panel.showOperationDialog(operation);
        }
    }

    void cancelOperation(FileOperation operation) {
        operationsModel.requestCancelOperation(operation);
    }

    private void subscribeToProgress(List<FileOperation> operationsList) {
        logger.debug("resubscribeToProgress. operationsList.size: " + operationsList.size());
        // Drops the streams of the previous snapshot before merging the new ones, so removed
        // operations stop driving the bar.
        progressSubscriptions.unsubscribe();

        List<rx.Observable<FileOperationProgressEvent>> observableList = new ArrayList<>();
        for (FileOperation operation : operationsList) {
            observableList.add(operation.getProgressStream());
        }
        // An event from any operation triggers a full recompute of the average; the event's own
        // value is not used.
        progressSubscriptions.subscribe(rx.Observable.merge(observableList),
                event -> ProgressPresenter.this.onProgressEvent(operationsList, event),
                ProgressPresenter::logProgressError);

        // Merging an empty list emits no events, so the bar is set to zero here instead.
        if (operationsList.isEmpty()) {
            panel.setProgress(0);
        }
    }

    private void onProgressEvent(List<FileOperation> operationsList, FileOperationProgressEvent event) {
        // E.g. progresses of 100, 50 and 25 sum to 175, and integer division by 3 gives 58.
        int panelProgress = averageProgress(operationsList);
        logger.debug("Panel progress: {}", panelProgress);
        panel.setProgress(panelProgress);
        // Only a single-operation session has its title refreshed on each event; titles for
        // several operations come from refreshPanel or the rotation.
        if (sessionOperations.size() == 1) {
            panel.updateTitle(operationsList.get(0), true);
        }
    }

    private static void logProgressError(Throwable e) {
        logger.warn("Error occurred while progress: ", e);
    }

    private void showErrorProgress(List<FileOperation> sessionOperations, FileOperation failed) {
        FileOperation errorOperation = null;

        // Matched by identity, not equals; a failed operation that is not in the snapshot shows
        // nothing.
        for (FileOperation operation : sessionOperations) {
            if (operation == failed) {
                errorOperation = operation;
                break;
            }
        }

        if (errorOperation != null) {
            logger.debug("Show error progress bar for {}", errorOperation);
            showingError.set(true);
            panel.showError(errorOperation);
            // Rotation and progress updates are stopped so that nothing overwrites the error while
            // it is shown.
            stopTitleRotation();
            progressSubscriptions.unsubscribe();

            // Tracked in subscriptions, so a detach before the second has elapsed cancels both the
            // hide and the redraw.
            subscriptions.subscribeTracked(
                    rx.Observable.timer(1000L, TimeUnit.MILLISECONDS),
                    delay -> {
                        // Clears the flag so that later operation updates redraw again, then
                        // rebuilds the normal view from the snapshot as it stands after the delay.
                        hideErrorProgress(failed);
                        onErrorDelayElapsed(sessionOperations, delay);
                    },
                    ProgressPresenter::logErrorDisplayError);
        }
    }

    private void hideErrorProgress(FileOperation operation) {
        logger.debug("Hide error progress bar");
        showingError.set(false);

        panel.resetProgressStyle();
        // Marking it read makes the isUnread filter in attach drop this operation if the failure
        // stream emits it again.
        operation.setRead(true);
    }

    private void onErrorDelayElapsed(List<FileOperation> operationsList, Long time) {
        refreshPanel();
        subscribeToProgress(operationsList);
    }

    private static void logErrorDisplayError(Throwable e) {
        logger.warn("Error while showing of error: ", e);
    }

    private void refreshPanel() {
        updateDetailPanel();
        updateCountLabel();
        updateIconState();
        updateTitle();
    }

    private void updateDetailPanel() {
        // Only visible, executing operations count here. Exactly one is shown directly, two or
        // more rotate, and none stops the rotation and leaves the last title in place.
        List<FileOperation> activeOperations = activeVisibleOperations(sessionOperations);
        if (activeOperations.size() == 1) {
            stopTitleRotation();
            panel.updateTitle(activeOperations.get(0), sessionOperations.size() == 1);
        } else if (activeOperations.size() > 1) {
            startTitleRotation();
        } else {
            stopTitleRotation();
        }
    }

    private void updateCountLabel() {
        if (sessionOperations.size() > 1) {
            // E.g. five operations with two completed or cancelled pass 3 and 5: the finished ones
            // plus the one in progress, followed by the total.
            panel.showSubtitle(finishedCountWithCurrent(sessionOperations), sessionOperations.size());
        } else {
            panel.hideSubtitle();
        }
    }

    private void updateIconState() {
        int icon = -1;
        int color = -1;

        // An error wins and ends the scan; a cancel only marks a warning and the scan goes on, so
        // [CANCELED, ERROR] shows the red error icon.
        for (FileOperation operation : sessionOperations) {
            if (operation.getState() == FileOperation.State.ERROR) {
                icon = R.drawable.ic_error;
                color = R.color.red;
                break;
            } else if (operation.getState() == FileOperation.State.CANCELED) {
                icon = R.drawable.ic_warning;
                color = R.color.yellow;
            }
        }

        if (icon != -1) {
            panel.showIcon(icon, color);
        } else {
            panel.hideIcon();
        }
    }

    private void updateTitle() {
        // With no operations, the previous description is left as it is.
        if (sessionOperations.isEmpty()) {
            return;
        }

        int labelRes;

        // Several operations share one generic label; a single operation is labelled by its type,
        // with a default label for any other type.
        if (sessionOperations.size() > 1) {
            labelRes = R.string.panel_device_found;
        } else {
            FileOperation operation = sessionOperations.get(0);
            switch (operation.getOperationType()) {
                case COPY:
                    labelRes = R.string.panel_progress_copy;
                    break;
                case MOVE:
                    labelRes = R.string.panel_progress_move;
                    break;
                case INGEST:
                    labelRes = R.string.panel_progress_ingest;
                    break;
                case DOWNLOAD:
                    labelRes = R.string.panel_progress_download;
                    break;
                default:
                    labelRes = R.string.panel_default;
            }
        }

        panel.setDescription(labelRes);
    }

    private void startTitleRotation() {
        // Starts only if no rotation is running, so repeated refreshes neither restart the
        // two-second cycle nor stack tickers.
        if (titleSubscription == null) {
            titleSubscription = subscriptions.subscribeTracked(
                    rx.Observable.interval(2000L, TimeUnit.MILLISECONDS),
                    second -> {
                        FileOperation operation = pickRotatingOperation(second);
                        if (operation != null) {
                            showRotatingOperation(operation);
                        }
                    },
                    ProgressPresenter::logTitleError);
        }
    }

    /**
     * The tick value modulo the current count picks the operation, e.g. tick 7 with 3 active
     * operations gives index 1. The list is rebuilt each tick, so the count can change. With no
     * active operations it returns null.
     */
    private FileOperation pickRotatingOperation(Long second) {
        List<FileOperation> operations = activeVisibleOperations(sessionOperations);
        if (operations.isEmpty()) {
            return null;
        }
        return operations.get((int) (second % operations.size()));
    }

    private void showRotatingOperation(FileOperation operation) {
        // A rotation runs only while two or more active operations are in the snapshot, so the
        // flag passed here is false in that case.
        panel.updateTitle(operation, sessionOperations.size() == 1);
    }

    private static void logTitleError(Throwable e) {
        logger.warn("Error while changing title: ", e);
    }

    private void stopTitleRotation() {
        if (titleSubscription != null) {
            titleSubscription.unsubscribe();
        }
        titleSubscription = null;
    }

    private int averageProgress(List<FileOperation> operationsList) {
        int sum = 0;
        for (int i = 0; i < operationsList.size(); i++) {
            sum += operationsList.get(i).getProgressEvent().getProgress();
        }
        return (operationsList.size() != 0) ? (sum / operationsList.size()) : 0;
    }

    private List<FileOperation> activeVisibleOperations(List<FileOperation> sessionOperations) {
        List<FileOperation> filtered = new ArrayList<>();
        for (FileOperation operation : sessionOperations) {
            if (operation.isVisible()
                    && operation.getState() == FileOperation.State.EXECUTING) {
                filtered.add(operation);
            }
        }

        return filtered;
    }

    private int finishedCountWithCurrent(List<FileOperation> sessionOperations) {
        // Adds one for the operation in progress and caps the result at the total: with four
        // operations all finished, 4 + 1 becomes 4.
        return Math.min(countFinished(sessionOperations) + 1, sessionOperations.size());
    }

    private int countFinished(List<FileOperation> sessionOperations) {
        int count = 0;
        for (FileOperation operation : sessionOperations) {
            if (operation.isCompleted() || operation.isCancelled()) {
                count++;
            }
        }

        return count;
    }
}
