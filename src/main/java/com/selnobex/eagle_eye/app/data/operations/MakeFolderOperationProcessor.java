/*
 * Creates one folder inside a parent folder given as the operation's first source item. execute
 * validates the parent and the requested name up front, returns any failure as an Observable
 * error, and defers creation into a callable. Creation asks the conflict manager for a final name
 * and has the parent's data source ensure the directory exists. It then either marks the operation
 * DONE and notifies listeners, or marks it ERROR and throws.
 */
package com.selnobex.eagle_eye.app.data.operations;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.exception.MakeFolderException;
import com.selnobex.eagle_eye.app.domain.model.exception.UnresolvedFilenameConflictException;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MakeFolderOperationProcessor extends FileOperationProcessor {

    private static final Logger logger = LoggerFactory.getLogger("MakeFolderOperationProcessor");

    @Override
    public rx.Observable<Long> execute(FileOperation operation, boolean sourceIsVirtual) {
        // Read before validation and captured by the callable, so the parent checked there is the
        // one used for creation.
        ExplorerItem parentFolder = operation.getSource().get(0);

        try {
            validateOperation(operation);
        } catch (Throwable e) {
            // Catching Throwable turns any validation failure, including the read-only check, into
            // an error emission instead of a thrown exception.
            return rx.Observable.error(e);
        }

        return rx.Observable.fromCallable((Callable<Long>) () -> executeCreate(operation, parentFolder));
    }

    private Long executeCreate(FileOperation operation,
            ExplorerItem parentFolder)
            throws MakeFolderException, UnresolvedFilenameConflictException {
        operation.setState(FileOperation.State.EXECUTING);

        String folderName = resolveFolderName(operation, parentFolder);

        if (folderName != null) {
            // Operation is executed
            operation.setState(FileOperation.State.DONE);

            // Example: parent path /data/Docs and resolved name New give /data/Docs/New.
            ExplorerItem newFolder =
                    new ExplorerItem(parentFolder, new File(parentFolder.getFileEntity().getAbsolutePath(),
                            folderName).getAbsolutePath(), true, parentFolder.getSource());

            // Listeners hear about the item as added first, then as a created folder.
            fileActionListener.notifyFileAdded(newFolder);

            fileActionListener.notifyFolderCreated(newFolder);

            return null;
        } else {
            operation.setState(FileOperation.State.ERROR);

            // A name conflict stored by resolveFolderName is rethrown as itself; every other
            // failure becomes MakeFolderException with code 0.
            if (operation.getErrorReason() instanceof UnresolvedFilenameConflictException) {
                throw (UnresolvedFilenameConflictException) operation.getErrorReason();
            }
            throw new MakeFolderException(0);
        }
    }

    @Override
    public void cancel(int id) {
        // Nothing to cancel
    }

    /**
     * The name from resolveNameConflict is returned only if the data source creates the joined
     * path or finds it existing. An IOException or a missing path gives null. A name conflict also
     * gives null and is stored on the operation.
     */
    private String resolveFolderName(FileOperation operation, ExplorerItem parentFolder) {
        // The parent's source type picks the data source, so the folder is made on the same
        // backend as its parent.
        FileOperations dataSource = getDataSource(parentFolder.getSource().getType());
        try {
            String folderName = fileEntityRepository.resolveNameConflict(operation, parentFolder);

            return (dataSource.ensureDirectory(new File(parentFolder.getFileEntity().getAbsolutePath(),
                    folderName).getAbsolutePath()) ? folderName : null);
        } catch (IOException e) {
            return null;
        } catch (UnresolvedFilenameConflictException e) {
            // Stored so that executeCreate can rethrow this exact exception after setting the
            // ERROR state.
            operation.setErrorReason(e);
            return null;
        }
    }

    private void validateOperation(FileOperation operation)
            throws FileOperationException,
            MakeFolderException {

        ExplorerItem parentFolder = operation.getSource().get(0);
        // The name checked here is getNewName, while the folder actually created uses whatever
        // resolveNameConflict returns.
        String newFolderName = operation.getNewName();

        if (parentFolder == null
                || parentFolder.getType() != ExplorerItem.Type.FOLDER
                || !parentFolder.getFileEntity().isDirectory()) {
            logger.warn("Source folder is not a directory: {}", parentFolder);
            throw new MakeFolderException(1);
        }

        // Null or empty names and names starting with a dot, such as .cache, fail with code 2; a
        // bad parent has already failed above with code 1.
        if (TextUtils.isEmpty(newFolderName) || newFolderName.startsWith(".")) {
            logger.warn("Incorrect new folder name: {}", newFolderName);
            throw new MakeFolderException(2);
        }

        SourceUtils.checkNotReadOnly(parentFolder.getSource());
    }
}
