/*
 * Runs delete operations at once, without a queue. A ready operation is marked EXECUTING and
 * published to the model, and storage access for its files is checked. Only then does the deleter
 * run on the IO scheduler. The result returns through onDeleteDone or onDeleteError, which set the
 * final state and publish it again. Subscriptions are held by the inherited rxHelper, so stop
 * disposes any delete still running.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.operations.DeleteFileOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.SdCardAccessDeniedException;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeleteFileOperationHandler extends FileOperationHandler {

    protected final Logger logger = LoggerFactory.getLogger("DeleteOperationHandler");

    private final DeleteFileOperationProcessor deleter;
    private final StorageAccessManager fileSource;

    public DeleteFileOperationHandler(FileOperationsModel model, DeleteFileOperationProcessor deleter,
                                      StorageAccessManager fileSource) {
        super(model);
        this.deleter = deleter;
        this.fileSource = fileSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void handle(FileOperation operation) {
        logger.debug("check if file operation is new");
        if (!isNewOperation(operation)) return;
        // A rejected non-DELETE operation keeps its READY_TO_BE_QUEUED state and is not published.
        if (operation.getOperationType() != FileOperation.Type.DELETE) {
            logger.error("Illegal file operation type: {}", operation.getOperationType());
            return;
        }
        operation.setState(FileOperation.State.EXECUTING);
        model.propagateOperation(operation);
        // flatMap chains the deletion after checkAccess, so no file is touched if the access check
        // fails; that failure lands in onDeleteError.
        rxHelper.subscribe(fileSource.checkAccess(operation.getModifiedFiles())
                        .flatMap(it -> deleteFiles(operation, it)),
                it -> onDeleteDone(operation, it),
                it -> onDeleteError(operation, it));
    }

    /**
     * The Void value from checkAccess is ignored. execute receives true as its second argument,
     * and subscribeOn moves the deletion off the calling thread onto the IO scheduler.
     */
    private rx.Observable<Long> deleteFiles(final FileOperation operation, Void it) {
        return deleter.execute(operation, true)
                        .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void onDeleteDone(FileOperation operation, Long it) {
        logger.debug("Remove operation done");
        operation.setState(FileOperation.State.DONE);
        operation.sendProgress(0L, 100);
        model.propagateOperation(operation);
    }

    private void onDeleteError(FileOperation operation, Throwable throwable) {
        logger.warn("Error while delete: ", throwable);
        // The reason is stored before branching, so both the cancel path and the ERROR path carry
        // it.
        operation.setErrorReason(throwable);
        // Denied SD card access asks the model to cancel the operation instead of marking it
        // ERROR.
        if (throwable instanceof SdCardAccessDeniedException) {
            logger.warn("Access denied");
            model.requestCancelOperation(operation);
        } else {
            logger.warn("Remove operation error", throwable);
            operation.setState(FileOperation.State.ERROR);
            operation.sendProgress(0L, 100);
            model.propagateOperation(operation);
        }
    }

    @Override
    public void cancelOperation(FileOperation operation) {
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return deleter;
    }

    @Override
    protected boolean isNewOperation(FileOperation operation) {
        return operation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.DELETE;
    }
}
