/*
 * Routes ingest and clone operations to one of two delegate handlers that it builds itself. A
 * JobFileOperationHandler is used when the job feature preference is on, otherwise an
 * IngestFileOperationHandler. The preference is read on every call, so handle and cancelOperation
 * pick a delegate from the setting at that moment. A JobFileOperation flagged as a check operation
 * is not forwarded: it starts the chosen delegate's periodic update and is then marked read and
 * DONE.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public class RoutingFileOperationHandler extends FileOperationHandler {

    private final AppPreferences preferences;
    private final IngestFileOperationHandler standardHandler;
    private final JobFileOperationHandler deviceHandler;

    public RoutingFileOperationHandler(FileOperationsModel model, ApiHolder apiHolder, LocalLocationManager localLocationManager,
                                       FileExplorerModel fileExplorerModel, HummingBirdDeviceStateModel deviceStateModel,
                                       AppPreferences preferences, FileChangesInteractor fileChangesInteractor,
                                       FileStateInteractor fileStateInteractor, FileBrowsingInteractor fileBrowsingInteractor) {
        super(model);
        this.preferences = preferences;
        // Both delegates receive the same FileOperationsModel as this router, so their state
        // changes go through one model.
        standardHandler = new IngestFileOperationHandler(model, localLocationManager, apiHolder, deviceStateModel,
                fileExplorerModel, fileChangesInteractor, fileStateInteractor, fileBrowsingInteractor);
        deviceHandler = new JobFileOperationHandler(model, apiHolder, localLocationManager, fileExplorerModel,
                deviceStateModel, fileChangesInteractor, fileStateInteractor, fileBrowsingInteractor);
    }

    @Override
    public void start() {
        // Do nothing
    }

    @Override
    public void handle(FileOperation operation) {
        // Check operations are consumed here: they trigger a periodic update and are finished at
        // once rather than executed.
        if (operation instanceof JobFileOperation && ((JobFileOperation) operation).isCheckOperation()) {
            checkOperations();
            markChecked(operation);
        } else if (isDeviceConnected()) {
            deviceHandler.handle(operation);
        } else {
            standardHandler.handle(operation);
        }
    }

    @Override
    public void cancelOperation(FileOperation operation) {
        // The preference is read again here. If it changed since handle, the cancel goes to a
        // different delegate than the one that received the operation.
        if (isDeviceConnected()) {
            deviceHandler.cancelOperation(operation);
        } else {
            standardHandler.cancelOperation(operation);
        }
    }

    @Override
    protected boolean isNewOperation(FileOperation operation) {
        return operation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return FileOperationUtils.isIngestOrClone(operation);
    }

    @Override
    public void stop() {
        // Disposes the router's own subscriptions first, then shuts down the job delegate and
        // cancels everything in the ingest delegate.
        super.stop();
        deviceHandler.shutdown();
        standardHandler.cancelAll();
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return null;
    }

    private void checkOperations() {
        if (isDeviceConnected()) {
            deviceHandler.startPeriodicUpdate();
        } else {
            standardHandler.startPeriodicUpdate();
        }
    }

    private void markChecked(FileOperation operation) {
        operation.setRead(true);
        operation.setState(FileOperation.State.DONE);
        model.propagateOperation(operation);
    }

    private boolean isDeviceConnected() {
        // The result reflects only the job feature preference, not a live device check.
        return preferences.isJobFeatureEnabled();
    }

}
