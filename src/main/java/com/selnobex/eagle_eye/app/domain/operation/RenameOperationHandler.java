/*
 * Runs rename operations. It accepts only RENAME operations that are ready to be queued and marks
 * them as executing. It then checks access to the modified files, runs the rename through the
 * processor on the IO scheduler, and updates the virtual file records of local items before the
 * operation is marked done. Failures store the error on the operation and either request
 * cancellation, when SD card access is denied, or mark it as failed. Every state change is
 * published through the shared operations model.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import android.database.sqlite.SQLiteException;

import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.RenameOperationProcessor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.SdCardAccessDeniedException;
import com.selnobex.eagle_eye.app.domain.model.exception.UnresolvedFilenameConflictException;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenameOperationHandler extends FileOperationHandler {

    protected final Logger logger = LoggerFactory.getLogger("RenameOperationHandler");

    private final RenameOperationProcessor dataStore;

    private final StorageAccessManager fileResolver;

    private final VirtualFileDao virtualFileRenamer;

    public RenameOperationHandler(FileOperationsModel operationsModel,
                                  RenameOperationProcessor dataStore,
                                  StorageAccessManager fileResolver,
                                  VirtualFileDao virtualFileRenamer) {
        super(operationsModel);
        this.dataStore = dataStore;
        this.fileResolver = fileResolver;
        this.virtualFileRenamer = virtualFileRenamer;
    }

    @Override
    public void handle(final FileOperation operation) {
        logger.debug("check if file operation is new");
        // Operations in any other state return silently, which also stops a second handle call
        // after the state below has changed.
        if (!isNewOperation(operation)) {
            return;
        }

        if (operation.getOperationType() != FileOperation.Type.RENAME) {
            logger.error("Illegal file operation type: {}", operation.getOperationType());
            return;
        }

        // Marked EXECUTING and published before the asynchronous work starts, so observers see it
        // running and isNewOperation rejects repeats.
        operation.setState(FileOperation.State.EXECUTING);
        model.propagateOperation(operation);

        // Order: access check, then the remote rename, then virtual file updates in doOnNext,
        // which run before the subscriber's onRenameDone for the same emission.
        rxHelper.subscribe(fileResolver.checkAccess(operation.getModifiedFiles())
                .flatMap(v -> renameRemote(operation, v))
                .doOnNext((rx.functions.Action1<Long>) result -> onFilesModified(operation, result)),
                result -> onRenameDone(operation, result),
                exception -> onRenameError(operation, exception));
    }

    private rx.Observable<Long> renameRemote(FileOperation operation, Void v) {
        return dataStore.execute(operation, true)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void onFilesModified(FileOperation operation, Long l) {
        renameVirtualFiles(operation);
    }

    private void onRenameDone(FileOperation operation, Long result) {
        logger.debug("Rename operation done");

        operation.setState(FileOperation.State.DONE);
        operation.sendProgress(0L, 100);
        model.propagateOperation(operation);
    }

    private void onRenameError(FileOperation operation, Throwable exception) {
        logger.warn("Error while rename: ", exception);

        operation.setErrorReason(exception);

        // A filename conflict asks the model to rename the first source item, and then still
        // reaches the ERROR handling below.
        if (exception instanceof UnresolvedFilenameConflictException) {
            model.sendRenameRequest(operation.getSource().get(0));
        }

        // A denied SD card access leads to a cancel request instead of the ERROR state.
        if (exception instanceof SdCardAccessDeniedException) {
            logger.warn("Access denied");
            model.requestCancelOperation(operation);
        } else {
            logger.warn("Rename operation error", exception);

            operation.setState(FileOperation.State.ERROR);
            operation.sendProgress(0L, 100);
            model.propagateOperation(operation);
        }
    }

    @Override
    public void start() {

    }

    @Override
    protected boolean isNewOperation(FileOperation fileOperation) {
        return fileOperation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return dataStore;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.RENAME;
    }

    @Override
    public void cancelOperation(FileOperation operation) {
        // Only logs; the running rename is not stopped.
        logger.debug("Can not cancel rename");
    }

    private void renameVirtualFiles(FileOperation operation) {
        for (ExplorerItem explorerItem :operation.getSource()) {
            // Only items with a local source have virtual file records to update; items with a
            // null source are skipped.
            if (explorerItem.getSource() != null && SourceUtils.isLocalSource(explorerItem.getSource())) {
                try {
                    String path = new File(explorerItem.getFileEntity().getAbsolutePath()).getParent();
                    // Both paths use the item's parent folder. For example, /a/b/x.jpg renamed to
                    // y.jpg updates /a/b/x.jpg to /a/b/y.jpg.
                    String prevNoMediaFileAbsolutePath = new File(path, explorerItem.getFileEntity().getName()).getAbsolutePath();
                    String newNoMediaFileAbsolutePath = new File(path, operation.getNewName()).getAbsolutePath();
                    virtualFileRenamer.updateFile(prevNoMediaFileAbsolutePath, operation.getNewName(), newNoMediaFileAbsolutePath);
                } catch (SQLiteException e) {
                    logger.warn("Error while renaming of virtual file: ", e);
                }
            }
        }
    }
}
