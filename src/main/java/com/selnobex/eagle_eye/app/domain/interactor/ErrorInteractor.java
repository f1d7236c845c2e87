/*
 * Turns API errors, local errors and failed file operations into error entries for the user
 * interface. Pending dialog errors are kept as one set inside a behavior subject: each show or
 * dismiss copies the current set, changes the copy and emits it, so getErrors and every observer
 * see the whole pending list. API errors arrive from the device state model's stream.
 * File-operation failures are sorted by error code into dialogs, toasts or job errors. Job errors
 * go out on a separate stream that keeps no last value.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.dto.LocalErrorDto;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobError;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.NoDataAccessDialogError;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.exception.MakeFolderException;
import com.selnobex.eagle_eye.app.domain.model.exception.OperationPartiallyDone;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorInteractor {

    protected final Logger logger = LoggerFactory.getLogger("ErrorInteractor");

    private final HummingBirdDeviceStateModel deviceStateModel;

    private final ResourceProvider resources;

    /**
     * Seeded with an empty set, so getErrors has a value before the first error arrives and a new
     * subscriber at once receives the current pending set.
     */
    private final rx.subjects.BehaviorSubject<Set<DialogError>> errorsSubject = rx.subjects.BehaviorSubject.create(new HashSet<>());

    /**
     * Publish subject: a job error reaches only the subscribers present when it is emitted, and
     * nothing is replayed to later ones.
     */
    private final rx.subjects.PublishSubject<JobError> jobErrorsSubject = rx.subjects.PublishSubject.create();

    public ErrorInteractor(HummingBirdDeviceStateModel deviceStateModel, ResourceProvider resources) {
        this.deviceStateModel = deviceStateModel;
        this.resources = resources;

        // This subscription lasts for the interactor's whole lifetime. Because of the 300 ms
        // debounce, an API error followed by another within 300 ms is dropped. For example, three
        // errors 100 ms apart produce a single dialog, for the last one.
        deviceStateModel.observeApiErrors()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::handleApiError);
    }

    public rx.Observable<Set<DialogError>> observeErrors() {
        return errorsSubject.asObservable();
    }

    public rx.Observable<JobError> observeJobErrors() {
        return jobErrorsSubject.asObservable();
    }

    public Set<DialogError> getErrors() {
        return errorsSubject.getValue();
    }

    /**
     * Synchronized together with showError, so a dismiss and a show cannot both copy the same old
     * set and lose each other's change.
     */
    public synchronized void dismissError(final int errorId) {
        Set<DialogError> errors = new HashSet<>(errorsSubject.getValue());
        DialogError dismissed = CollectionUtils.findFirst(errors, e -> errorId == e.getId());

        // A new set is emitted only when an entry was really removed, so a dismiss that removes
        // nothing leaves observers untouched.
        boolean removed = errors.remove(dismissed);
        if (removed) {
            logger.debug("Error pop-up is marked as shown: {}", dismissed);
            errorsSubject.onNext(errors);
        }
    }

    public void handleLocalError(LocalErrorDto localError) {
        // Only FILE_NOT_FOUND produces a dialog; other local error types match no case and are
        // ignored.
        switch (localError.getType()) {
            case FILE_NOT_FOUND:
                String message = resources.getString(R.string.dialog_folder_not_found);
                showError(new DialogError(0, null, message));
                break;
        }
    }

    public void showPartiallyDoneError(FileOperation fileOperation) {
        // Any other error reason produces no dialog. MOVE selects the move texts, and every other
        // operation type, not only copy, gets the copy texts.
        if (fileOperation.getErrorReason() instanceof OperationPartiallyDone) {
            String errorMsgTitle = fileOperation.getOperationType() == FileOperation.Type.MOVE ?
                    resources.getString(R.string.dialog_operation_move_partially_title)
                    : resources.getString(R.string.dialog_operation_copy_partially_title);
            String errorMsg = fileOperation.getOperationType() == FileOperation.Type.MOVE ?
                    resources.getString(R.string.dialog_operation_move_partially_message)
                    : resources.getString(R.string.dialog_operation_copy_partially_message);
            showError(new DialogError(0, errorMsgTitle, errorMsg));
        }
    }

    public void handleOperationError(FileOperation operation) {
        // Only operations in ERROR state that carry a reason are handled; everything else is
        // logged and skipped.
        if (operation.getState() != FileOperation.State.ERROR) {
            logger.warn("File operation is not failed: {}", operation);
            return;
        } else if (operation.getErrorReason() == null) {
            logger.warn("File operation error reason is null, can not handle! {}", operation);
            return;
        }

        Throwable operationError = operation.getErrorReason();

        if (operationError instanceof FileOperationException) {
            FileOperationException operationException = (FileOperationException) operationError;
            DialogError operationDialog = null;
            switch (operationException.getErrorCode()) {
                case FileOperationException.TOO_BIG_FILE:
                    // More than one source item selects the plural title and message; one item, or
                    // none, selects the singular forms.
                    boolean many = operation.getSource().size() > 1;
                    String title = many ?
                            resources.getString(R.string.dialog_too_big_multiple_files_title) :
                            resources.getString(R.string.dialog_too_big_single_file_title);
                    // The message is filled with the operation's display name and the name of the
                    // destination's source.
                    String message = resources.getFormattedString(many ?
                                    R.string.dialog_too_big_multiple_files_message :
                                    R.string.dialog_too_big_single_file_message,
                            new Object[]{resources.getString(operation.getOperationType().getUiOperationName()),
                            operation.getDestination().getSource().getSourceName()});
                    operationDialog = new DialogError(operationException.getErrorCode(), title, message);
                    break;
                case FileOperationException.NO_DATA_ACCESS:
                    String sourceId = operationException.getSourceDeviceId();
                    String permissionMessageTitle = resources.getString(R.string.dialog_not_data_access_title);
                    String permissionMessage = resources.getString(R.string.dialog_not_data_access_message);
                    // The source device id is kept next to the texts in this dialog subtype.
                    operationDialog = new NoDataAccessDialogError(permissionMessageTitle, permissionMessage, sourceId);
                    break;
                case FileOperationException.SOURCE_DEVICE_FAILED:
                case FileOperationException.DESTINATION_DEVICE_FAILED:
                case FileOperationException.VERIFICATION_FAILED:

                    // Only ingest verification jobs get the verification dialogs. For any other
                    // operation these three codes hit no break and fall through into default,
                    // where they are treated as API error codes.
                    if (operation instanceof JobFileOperation && ((JobFileOperation)operation).isIngestVerification()) {

                        int errorTextResId;
                        int errorCode = operationException.getErrorCode();
                        if (errorCode == FileOperationException.SOURCE_DEVICE_FAILED) {
                            errorTextResId = R.string.dialog_verification_error_source_message;
                        } else if (errorCode == FileOperationException.DESTINATION_DEVICE_FAILED) {
                            errorTextResId = R.string.dialog_verification_error_destination_message;
                        } else {
                            errorTextResId = R.string.dialog_verification_error_not_match_message;
                        }
                        String warningTitle = resources.getString(R.string.verification_failed);
                        String warningMessage = resources.getString(errorTextResId);
                        operationDialog = new DialogError(operationException.getErrorCode(), warningTitle, warningMessage);
                        // This break sits inside the if, so it ends the switch only in the ingest
                        // verification case.
                        break;
                    }
                default:
                    // Consider not verification errors as API errors:
                    ApiErrorDto errorDto = new ApiErrorDto(ApiErrorDto.Type.getTypeByCode(operationException.getErrorCode()));
                    // When no API error type matches the code, no dialog is produced and only the
                    // warning at the end is logged.
                    if (errorDto.getCode() != null) {

                        // A clone that runs out of ingest space is reported as an
                        // insufficient-space job error rather than a dialog. The cast in
                        // reportInsufficientSpace needs every CLONE operation that reaches this
                        // point to be a JobFileOperation.
                        if (operation.getOperationType() == FileOperation.Type.CLONE &&
                            errorDto.getCode() == ApiErrorDto.Type.INGEST_NO_SPACE_LEFT) {

                            reportInsufficientSpace((JobFileOperation) operation);

                        } else if (errorDto.getCode().hasMessage()) {
                            // Clone failures that refer to a source no longer among the device's
                            // file sources are not shown.
                            if (!hasMissingCloneSource(operation)) {
                                String errorTitle = resources.getString(errorDto.getCode().getTitleId());
                                String errorMessage = resources.getString(errorDto.getCode().getMessageId());
                                operationDialog = new DialogError(operationException.getErrorCode(), errorTitle, errorMessage);
                            }
                        }
                    }
            }
            // Stays null when a branch decides that nothing should be shown.
            if (operationDialog != null)
                showError(operationDialog);
        }
        else if (operationError instanceof MakeFolderException) {
            // Shown as a toast with an empty title, keyed by the operation id instead of an error
            // code.
            int errorId = operation.getId();
            String message = resources.getString(R.string.create_folder_error);
            showError(new DialogError(errorId, "", message, DialogError.Type.TOAST));
        }
        // Logged for every error-state operation that has a reason, whether or not anything was
        // shown.
        logger.warn("File operation error:", operationError);
    }

    public void handleJobError(JobError jobError) {
        logger.debug("Job error: {}", jobError);
        jobErrorsSubject.onNext(jobError);
    }

    /**
     * Fed by the debounced API error stream. Errors with no type, or with no text resources, are
     * logged and dropped.
     */
    private void handleApiError(ApiErrorDto apiError) {
        ApiErrorDto.Type errorType = apiError.getCode();

        if (errorType == null) {
            logger.warn("Error code is 'null': {}", apiError);
            return;
        } else if (!errorType.hasMessage()) {
            logger.warn("There is not message for error: {}", apiError);
            return;
        }
        // The numeric code doubles as the dialog id, so dismissError called with that code removes
        // this entry.
        int errorId = apiError.getCode().getCodeNumber();
        String errorTitle = resources.getString(errorType.getTitleId());
        String errorMessage = resources.getString(errorType.getMessageId());

        DialogError dialogError = new DialogError(errorId, errorTitle, errorMessage);

        showError(dialogError);
    }

    /**
     * Adds to a copy of the current set and emits that copy, so subscribers always receive
     * the full pending list.
     */
    private synchronized void showError(DialogError dialogError) {
        logger.debug("Error pop-up will shown as soon as possible: {}", dialogError);
        Set<DialogError> errors = new HashSet<>(errorsSubject.getValue());
        errors.add(dialogError);
        errorsSubject.onNext(errors);
    }

    /**
     * Builds the job error's source from the operation's device id, type and name, then passes it
     * through handleJobError so it is logged and published like any other job error.
     */
    private void reportInsufficientSpace(JobFileOperation operation) {
        FileSource source = new FileSource(
                operation.getDeviceId(),
                operation.getDeviceType(),
                operation.getDeviceName());

        JobError jobError = new JobError(JobError.Type.INSUFFICIENT_SPACE, JobType.CLONE, source);
        handleJobError(jobError);
    }

    private boolean hasMissingCloneSource(FileOperation operation) {
        // Only clone operations are checked against the device's current file sources
        if (operation.getOperationType() == FileOperation.Type.CLONE) {
            return FileOperationUtils.referencesMissingSource(operation, deviceStateModel.getFileSources());
        }

        return false;
    }
}
