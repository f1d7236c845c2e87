/*
 * Decides what happens when the operations screen's back button is pressed. It reads the active
 * ingest job states from the device state model. If any job is in the SHOW state, it shows an
 * error dialog whose title and message depend on the job types, then sends cancel requests for
 * those jobs. Otherwise it tells the view to carry on through bindNotificationsService. In both
 * cases it then clears session file operations if none is active.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class OperationsPresenter extends BasePresenter<OperationsView> {

    /**
     * Both models are filled by OperationsPresenterInjector, reached through injectDependencies.
     */
    HummingBirdDeviceStateModel deviceStateModel;
    FileOperationsModel fileOperationsModel;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    void trackInstallLater() {
        List<JobState> currentActiveIngestStates = deviceStateModel.getCurrentActiveIngestStates();
        // Only SHOW-state jobs decide whether the dialog appears and which jobs are cancelled. The
        // title and message, however, are chosen from all active states.
        List<JobState> showIngestStates = new ArrayList<JobState>();
        for (JobState state : currentActiveIngestStates) {
            if (state.getState() == JobState.State.SHOW) {
                showIngestStates.add(state);
            }
        }
        // -1 means no message has been chosen yet, so the first INGEST or CLONE state sets the
        // message without counting as a mix.
        int messageId = -1;
        int titleId = -1;
        // Mixed job types switch to the combined title and message
        for (JobState state : currentActiveIngestStates) {
            int clonedMessageId;

            switch (state.getJobType()) {
                case INGEST:
                    titleId = R.string.dialog_ingest_not_answered_title;
                    clonedMessageId = R.string.dialog_ingest_not_answered_message;
                    break;
                case CLONE:
                    titleId = R.string.settings_clone;
                    clonedMessageId = R.string.dialog_clone_not_answered_message;
                    break;
                default:
                    // For other job types the current message is kept, so they never trigger the
                    // mixed-type case.
                    clonedMessageId = messageId;
                    break;
            }

            // Example: the states are [INGEST, CLONE]. The first pass sets the ingest message. On
            // the second pass the clone message differs, so the combined title and message are
            // used and the loop stops.
            if (messageId != -1 && clonedMessageId != messageId) {
                titleId = R.string.dialog_ingest_clone_not_answered_title;
                messageId = R.string.dialog_ingest_clone_not_answered_message;
                break;
            }
            messageId = clonedMessageId;
        }

        if (!showIngestStates.isEmpty()) {
            getViewState().showErrorDialog(titleId, messageId);
            // Cancelling starts right after the dialog is shown. It does not wait for the user to
            // answer.
            cancelOperations(showIngestStates);
        } else {
            getViewState().bindNotificationsService();
        }

        // Runs in both branches, after the dialog or the back action is handled.
        observeDialogErrors();
    }

    void subscribeConnectionState() {
        getViewState().bindNotificationsService();
    }

    private void cancelOperations(List<JobState> showIngestStates) {
        // Each SHOW state becomes an operation. It is logged and sent as a cancel request, and the
        // requests are flattened into one stream. Each cancelled result is logged at debug level,
        // and any error is logged as a warning.
        getHelper().subscribe(
                Observable.from(showIngestStates)
                        .map(s -> toIngestOperation(s))
                        .doOnNext((Action1<JobFileOperation>) fileOperation -> logCancelOperation(fileOperation))
                        .flatMap(fileOperation -> requestCancelOperation(fileOperation)),
                fileOperation -> logOperationCanceled((FileOperation) fileOperation),
                throwable -> logUserInfoError(throwable)
        );
    }

    private static JobFileOperation toIngestOperation(JobState s) {
        // Whatever its job type, each state becomes an ingest operation built from the state's
        // device id, name and type.
        return JobFileOperation.Companion.createIngestOperation(s.getDeviceId(), s.getDeviceName(), s.getDeviceType(), true);
    }

    private void logCancelOperation(JobFileOperation fileOperation) {
        logger.debug("cancel operation " + fileOperation.getOperationType().name());
    }

    private Observable requestCancelOperation(JobFileOperation fileOperation) {
        return fileOperationsModel.requestCancelOperationObservable(fileOperation);
    }

    private void logOperationCanceled(FileOperation fileOperation) {
        logger.debug("Operation canceled: {}", fileOperation);
    }

    private void logUserInfoError(Throwable throwable) {
        logger.warn("Error while canceling operations: ", throwable);
    }

    private void observeDialogErrors() {
        // Session file operations are marked read and then cleared, but only when none of them is
        // still active.
        if (!fileOperationsModel.hasActiveSessionFileOperation()) {
            fileOperationsModel.markReadSessionFileOperations();
            fileOperationsModel.clearSessionFileOperations();
        }
    }
}
