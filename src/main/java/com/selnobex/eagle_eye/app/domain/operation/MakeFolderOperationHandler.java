/*
 * Creates a folder for MAKE_FOLDER operations. Storage access for the target item is checked
 * first, then the processor runs on the IO scheduler and the result becomes DONE or ERROR in the
 * operations model. A filename conflict triggers a new make-folder request for the same item, and
 * an SD-card access denial requests cancellation instead of an error state.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.MakeFolderOperationProcessor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.SdCardAccessDeniedException;
import com.selnobex.eagle_eye.app.domain.model.exception.UnresolvedFilenameConflictException;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Operation handler for making a folder. Execution begins as soon as the operation
 * is handled, without a queue.
 */
public class MakeFolderOperationHandler extends FileOperationHandler {

    protected final Logger logger = LoggerFactory.getLogger("MakeFolderOperationHandler");

    private MakeFolderOperationProcessor folderRepository;

    private final StorageAccessManager itemsRepository;

    public MakeFolderOperationHandler(FileOperationsModel fileOperationsModel,
                                      MakeFolderOperationProcessor makeFolderRepository,
                                      StorageAccessManager itemsRepository) {
        super(fileOperationsModel);
        this.folderRepository = makeFolderRepository;
        this.itemsRepository = itemsRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public void handle(final FileOperation fileOperation) {
        logger.debug("check if file operation is new");
        // Only READY_TO_BE_QUEUED operations start, so an operation already set to EXECUTING is
        // not run twice.
        if (!isNewOperation(fileOperation)) {
            return;
        }

        // handle may be called with any type; a non-MAKE_FOLDER operation is logged and left
        // untouched.
        if (!(fileOperation.getOperationType() == FileOperation.Type.MAKE_FOLDER)) {
            logger.error("Illegal file operation type: {}", fileOperation.getOperationType());
            return;
        }

        // The first source item is both the folder to create and the item whose access is checked.
        final ExplorerItem item = (ExplorerItem) fileOperation.getSource().get(0);

        // EXECUTING is set and propagated before the async work, which also keeps a second handle
        // call from starting it again.
        fileOperation.setState(FileOperation.State.EXECUTING);

        model.propagateOperation(fileOperation);

        // Creation starts only after checkAccess emits; an access error goes straight to
        // onFolderCreateError.
        rxHelper.subscribe(itemsRepository.checkAccess(Collections.singletonList(item))
                        .flatMap((Void aVoid) -> createFolder(fileOperation, aVoid)),
                (Long freeSpace) -> onFolderCreated(fileOperation, freeSpace),
                (Throwable throwable) -> onFolderCreateError(fileOperation, throwable));
    }

    /**
     * Runs the processor with its flag set to true, subscribed on the IO scheduler.
     */
    private rx.Observable<Long> createFolder(FileOperation operation, Void value) {
        return folderRepository.execute(operation, true).subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void onFolderCreated(FileOperation fileOperation, Long freeSpace) {
        logger.debug("Make folder operation done");
        fileOperation.setState(FileOperation.State.DONE);
        // Reports speed 0 and progress 100 to show completion.
        fileOperation.sendProgress(0, 100);
        model.propagateOperation(fileOperation);
    }

    private void onFolderCreateError(FileOperation fileOperation, Throwable throwable) {
        logger.warn("Error while making folder: ", throwable);
        fileOperation.setErrorReason(throwable);

        // After a conflict, the same item is sent back as a new make-folder request, and this
        // operation still ends in ERROR below.
        if (throwable instanceof UnresolvedFilenameConflictException) {
            model.sendMakeFolderRequest((ExplorerItem) (fileOperation.getSource().get(0)));
        }

        // An access denial becomes a cancel request; the error reason stays set, but no ERROR
        // state is propagated here.
        if (throwable instanceof SdCardAccessDeniedException) {
            logger.warn("Access denied");
            model.requestCancelOperation(fileOperation);
        } else {
            logger.warn("Rename operation error", throwable);

            fileOperation.setState(FileOperation.State.ERROR);
            fileOperation.sendProgress(0, 100);

            model.propagateOperation(fileOperation);
        }
    }

    @Override
    public void cancelOperation(final FileOperation fileOperation) {
        logger.debug("Can not cancel making folder");
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return folderRepository;
    }

    @Override
    protected boolean isNewOperation(FileOperation fileOperation) {
        return fileOperation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.MAKE_FOLDER;
    }
}
