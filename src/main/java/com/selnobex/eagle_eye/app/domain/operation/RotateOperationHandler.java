/*
 * Runs rotate operations on a single image. It accepts only ROTATE operations that are ready to be
 * queued and have a first source file, and it refuses to start while another rotate keyed by the
 * same file name is running. After an access check, the processor rotates the image on the IO
 * scheduler. On success the file-changes interactor is told whether a raw image was rotated. On
 * failure, out-of-space causes are mapped to a dedicated operation exception before the operation
 * is marked failed or cancelled.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.RotateOperationProcessor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.exception.SdCardAccessDeniedException;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import org.apache.jackrabbit.webdav.DavException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RotateOperationHandler extends FileOperationHandler {

    protected final Logger logger = LoggerFactory.getLogger("RotateFileOperationHandler");

    private final RotateOperationProcessor dataStore;

    private final StorageAccessManager fileResolver;

    private final FileChangesInteractor explorerItemUpdater;

    public RotateOperationHandler(FileOperationsModel operationsModel,
                                  RotateOperationProcessor dataStore,
                                  StorageAccessManager fileResolver,
                                  FileChangesInteractor explorerItemUpdater) {
        super(operationsModel);
        this.dataStore = dataStore;
        this.fileResolver = fileResolver;
        this.explorerItemUpdater = explorerItemUpdater;
    }

    @Override
    public void handle(final FileOperation operation) {
        logger.debug("check if file operation is new");
        if (!isNewOperation(operation)) {
            logger.warn("Operation has not been prepared: {}", operation.getState());
            return;
        }

        if (operation.getOperationType() != FileOperation.Type.ROTATE) {
            logger.warn("Illegal file operation type: {}", operation.getOperationType());
            return;
        }

        // A rotate needs a first source item with a file entity; anything else is logged and
        // ignored.
        if (operation.getSource().isEmpty() || operation.getSource().get(0).getFileEntity() == null) {
            logger.warn("There is not image for rotate");
            return;
        }

        // Keyed by file name only, so a second rotate of a file with the same name, even in
        // another folder, is rejected while one is running.
        String key = "rotate_image_" + operation.getSource().get(0).getFileEntity().getName();
        if (rxHelper.isRunning(key)) {
            logger.warn("Rotating is already started");
            return;
        }

        operation.setState(FileOperation.State.EXECUTING);
        model.propagateOperation(operation);
        // The keyed subscribe lets isRunning above detect a rotate still in progress.
        rxHelper.subscribe(key, fileResolver.checkAccess(operation.getModifiedFiles())
                .flatMap(v -> rotateRemote(operation, v)),
                result -> onRotateDone(operation, result),
                exception -> onRotateError(operation, exception));
    }

    private rx.Observable<Long> rotateRemote(FileOperation operation, Void v) {
        return dataStore.execute(operation, true)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void onRotateDone(FileOperation operation, Long result) {
        logger.debug("Rotate operation done");

        ExplorerItem source = operation.getSource().get(0);
        // The raw flag is read from the first source item's file type before the updater is
        // notified.
        boolean isRotatedRaw = source.getFileType().isRawImage();
        // State becomes DONE before the updater is notified and before progress is sent and the
        // operation propagated.
        operation.setState(FileOperation.State.DONE);
        explorerItemUpdater.notifyFileRotated(source, isRotatedRaw);
        operation.sendProgress(0L, 100);

        model.propagateOperation(operation);

    }

    private void onRotateError(FileOperation operation, Throwable exception) {
        logger.warn("Error while rotate: ", exception);

        // Mapping looks at the cause, not the exception itself; when the cause is not a space
        // error, the original exception is stored as the reason.
        Throwable exceptionMapped = mapToOperationException(exception.getCause());
        operation.setErrorReason(exceptionMapped != null ? exceptionMapped : exception);

        // A denied SD card access leads to a cancel request instead of the ERROR state.
        if (exception instanceof SdCardAccessDeniedException) {
            model.requestCancelOperation(operation);
        } else {
            operation.setState(FileOperation.State.ERROR);
            operation.sendProgress(0L, 100);
            model.propagateOperation(operation);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void cancelOperation(final FileOperation fileOperation) {
        logger.warn("Rotate operation can not be cancelled");
    }

    @Override
    protected boolean isNewOperation(FileOperation fileOperation) {
        return fileOperation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return null;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.ROTATE;
    }

    /**
     * Recognises out-of-space failures from the local disk or a WebDAV server and replaces them
     * with a NOT_ENOUGH_SPACE operation exception; returns null for anything else.
     */
    private Throwable mapToOperationException(Throwable cause) {

        boolean needErrorConstruction = AndroidUtils.isDiskFullError(cause);
        // 507: WebDAV "Insufficient Storage"
        needErrorConstruction |= cause instanceof DavException && ((DavException) cause).getErrorCode() == 507;

        return needErrorConstruction ? new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE) : null;
    }

}
