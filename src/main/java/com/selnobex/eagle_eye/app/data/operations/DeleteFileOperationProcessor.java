/*
 * Deletes a list of explorer items through the data source that matches each item's source type.
 * execute validates up front and defers the deletion into an Observable callable. deleteItems
 * tries every item, notifies the change listener for each one removed and, for local files, also
 * drops the matching virtual-file entry. Any failed item ends the whole operation in the ERROR
 * state with an exception.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeleteFileOperationProcessor extends FileOperationProcessor {

    protected final Logger logger = LoggerFactory.getLogger("DeleteFileOperationProcessor");

    /**
     * Set after construction by DeleteFileOperationProcessorMembersInjector; only used for items
     * on a local source.
     */
    VirtualFileDao virtualFileStore;

    /**
     * Validation runs eagerly, so a bad request comes back as an Observable error without invoking the
     * callable. Only the deletion itself runs in the callable.
     */
    @Override
    public rx.Observable<Long> execute(final FileOperation operation, boolean sourceIsVirtual) {
        try {
            validateOperation(operation);
        } catch (IllegalArgumentException | FileOperationException e) {
            return rx.Observable.error(e);
        }

        return rx.Observable.fromCallable(
                (Callable<Long>) () -> executeDelete(operation)
        );
    }

    private Long executeDelete(FileOperation operation) throws Exception {
        operation.setState(FileOperation.State.EXECUTING);

        boolean result = false;

        // Any operation type other than DELETE leaves result false and so ends as an error.
        if (operation.getOperationType() == FileOperation.Type.DELETE) {
            result = deleteItems(operation.getSource());
        }

        if (result) {
            return null;
        } else {
            operation.setState(FileOperation.State.ERROR);
            throw new Exception("Some operations were unsuccessful");
        }
    }

    @Override
    public void cancel(int id) {
        logger.warn("Operation cancellation is not applicable to DELETE operations");
    }

    private boolean deleteItems(List<ExplorerItem> fileItems) {
        // Starts true so the loop can AND in each outcome; an empty list would report success.
        boolean result = true;

        for (ExplorerItem item : fileItems) {
            try {
                boolean deleted = getDataSource(item.getSource().getType()).deleteFile(item.getFileEntity().getId());
                // Failures do not stop the loop, so later items are still tried. Example: outcomes
                // true, false, true give false overall, yet the first and third items are removed
                // and notified.
                result &= deleted;
                if (deleted) {
                    fileActionListener.notifyFileRemoved(item);
                    if (SourceUtils.isLocalSource(item.getSource())) {
                        try {
                            virtualFileStore.removeByPath(item.getFileEntity().getAbsolutePath());
                        } catch (Exception e) {
                            // A failure here is only logged and does not change the result, since
                            // deleting the file itself succeeded.
                            logger.warn("Error while removing of virtual file: ", e);
                        }
                    }
                }
            } catch (IOException e) {
                logger.warn("Can not remove file '{}': {}", item, e.getMessage());
                result = false;
            }
        }

        return result;
    }

    private void validateOperation(FileOperation operation) throws FileOperationException {
        if (operation.getSource() == null || operation.getSource().isEmpty()) {
            throw new IllegalArgumentException("List of remove files is empty");
        }

        // Only the first item's source is checked for being read-only.
        SourceUtils.checkNotReadOnly(operation.getSource().get(0).getSource());
    }
}
