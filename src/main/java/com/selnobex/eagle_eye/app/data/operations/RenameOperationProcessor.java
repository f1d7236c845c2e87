/*
 * Renames a single explorer item. execute validates the FileOperation, then wraps executeRename in
 * an Observable, so the rename runs only when someone subscribes. executeRename sets the
 * operation's state to EXECUTING, then to DONE or ERROR depending on what performRename returns.
 * performRename picks the final name, which may come from the conflict resolver, builds the source
 * and destination paths from the item's parent folder, and asks the data source for that source
 * type to rename the file. A name conflict is passed from performRename to executeRename as the
 * operation's error reason.
 */
package com.selnobex.eagle_eye.app.data.operations;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.exception.UnresolvedFilenameConflictException;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for file rename execution
 *
 */

public class RenameOperationProcessor extends FileOperationProcessor {
    protected final Logger log = LoggerFactory.getLogger("RenameFileOperationProcessor");


    /**
     * Main function for rename
     * @param operation - FileOperation object
     * @return Rx observable to perform operation in background
     */
    @Override
    public rx.Observable<Long> execute(FileOperation operation, boolean async) {

        try {
            // Validation failures are handed to Observable.error instead of escaping from execute, so the
            // caller gets them through the returned value.
            validate(operation);
        } catch (IllegalArgumentException | FileOperationException e) {
            return rx.Observable.error(e);
        }

        // Index 0 exists here because validate has already required exactly one source.
        ExplorerItem sourceItem = (ExplorerItem) operation.getSource().get(0);
        // The rename is wrapped in a Callable given to Observable.fromCallable rather than being run here.
        return rx.Observable.fromCallable((Callable<Long>) () -> executeRename(operation, sourceItem));
    }


    /**
     * Try to execute rename operation
     *
     * @return null on success, throws an exception if operation fails
     */
    private Long executeRename(FileOperation operation, ExplorerItem sourceItem) throws Exception {
        // The state is set on the FileOperation itself before any file work starts; DONE or ERROR
        // replaces it below.
        operation.setState(FileOperation.State.EXECUTING);

        if (performRename(sourceItem, operation)) {
            operation.setState(FileOperation.State.DONE);
            // getNewName is read after performRename has stored the resolved name, so the listener
            // gets the name actually written. That name can differ from the requested one when the
            // conflict resolver changed it.
            fileActionListener.notifyFileRenamed(sourceItem, operation.getNewName());
            return null;
        } else {
            operation.setState(FileOperation.State.ERROR);
            // performRename records a name conflict as the error reason and returns false. That
            // exception is rethrown as it is, so subscribers can tell a conflict apart from other
            // failures, such as the data source refusing the rename.
            if (operation.getErrorReason() instanceof UnresolvedFilenameConflictException) {

                throw (UnresolvedFilenameConflictException)operation.getErrorReason();
            }

            throw new Exception("Unknown error");
        }
    }

    @Override
    public void cancel(int operationId) {
        // Nothing is stopped; a cancel request for a rename is only logged.
        log.warn("Operation cancellation is not applicable to RENAME operations");
        // no implementation necessary
    }

    /**
     * Just checking input parameters
     *
     * @param operation FileOperation object
     * @throws FileOperationException The exception with error reason
     */
    private void validate(FileOperation operation) throws FileOperationException {
        // A null list, or any count other than one including zero, is rejected. These
        // IllegalArgumentExceptions are unchecked and are caught in execute together with
        // FileOperationException.
        if ((operation.getSource() == null) || (operation.getSource().size() != 1)) {
            throw new IllegalArgumentException("Can not rename multiple file at a time");
        }

        if (TextUtils.isEmpty(operation.getNewName())) {
            throw new IllegalArgumentException("Empty file's new name");
        }
        ExplorerItem item = (ExplorerItem) operation.getSource().get(0);
        String newName = operation.getNewName();

        // Names that start with a dot, such as ".cache", are refused.
        if (TextUtils.isEmpty(newName) || newName.startsWith(".")) {
            log.warn("Incorrect new name: {}", newName);
            throw new IllegalArgumentException("Incorrect new name");
        }
        if ((item == null) || (item.getSource() == null)) {
            log.warn("Incorrect source file");
            throw new IllegalArgumentException("Incorrect source file");
        }
        // The comparison is exact and case-sensitive: "a.jpg" to "a.jpg" is rejected, while
        // "a.jpg" to "A.jpg" passes on to performRename.
        if (TextUtils.equals(item.getFileEntity().getName(), newName)) {
            log.debug("Name is the same");
            throw new IllegalArgumentException("Name is the same");
        }

        // This check runs last, so argument errors are reported before a read-only source. It is
        // the only call here that can raise the declared FileOperationException.
        SourceUtils.checkNotReadOnly(item.getSource());
    }

    private boolean performRename(ExplorerItem item, FileOperation op) throws IOException {
        FileOperations dataSource = getDataSource(item.getSource().getType());
        String newName = null;
        // When FileNameValidator.isSameName reports the old and new names as the same name,
        // conflict checking is skipped and the requested name is used unchanged. Otherwise the
        // conflict resolver supplies the final name.
        boolean validateCase = !isSameNameIgnoreCase(item, op.getNewName());

        if (!validateCase) {
            newName = op.getNewName();
            log.debug("Just change some letters case: {} -> {}", item.getFileEntity().getName(), op.getNewName());
        }

        if (validateCase) {
            try {
                // The resolver may return a name other than the requested one. Its result, not
                // op.getNewName(), is the name the file receives.
                newName = fileEntityRepository.resolveParentConflict(op, item);
            } catch (UnresolvedFilenameConflictException e) {
                log.warn("Can not rename {} to {}", item.getFileEntity().getName(), op.getNewName());
                op.setErrorReason(e);
                return false;
            }
        }

        String srcPath = null;
        String parentPath = new File(item.getFileEntity().getAbsolutePath()).getParent();
        // Virtual items are addressed by their entity id. Other sources rebuild the path from the
        // parent folder and the current name.
        if (item.getSource().getType() == OpenableSource.Type.VIRTUAL) {
            srcPath = item.getFileEntity().getId();
        } else {
            srcPath = new File(parentPath, item.getFileEntity().getName()).getAbsolutePath();
        }
        // The destination stays in the same folder: "/pics/a.jpg" renamed to "b.jpg" gives
        // "/pics/b.jpg".
        String dst =  new File(parentPath, newName).getAbsolutePath();
        // A false result leaves no error reason set, so executeRename reports it as the generic
        // error.
        if (!dataSource.renameFile(srcPath, dst)) {
            return false;
        } else {
            op.setNewName(newName);
            return true;
        }
    }

    private boolean isSameNameIgnoreCase(ExplorerItem item, String newName) {
        return FileNameValidator.isSameName(item.getFileEntity().getName(), newName);
    }
}
