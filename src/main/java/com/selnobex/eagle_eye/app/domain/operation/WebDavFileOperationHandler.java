/*
 * Queues copy, move and save operations between external sources. It runs them one at a time
 * through a WebdavCopyMoveProcessor and relies on QueuedFileOperationHandler for ordering,
 * progress and error handling.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.data.webdav.WebdavCopyMoveProcessor;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WebDavFileOperationHandler extends QueuedFileOperationHandler {

    /**
     * This handler's own FIFO queue, read by the base class through getQueue.
     */
    private final BlockingQueue<FileOperation> queue = new LinkedBlockingQueue<>();
    private final WebdavCopyMoveProcessor webDavProcessor;

    public WebDavFileOperationHandler(FileOperationsModel model, WebdavCopyMoveProcessor webDavProcessor) {
        super(model);
        this.webDavProcessor = webDavProcessor;
    }

    @Override
    protected BlockingQueue<FileOperation> getQueue() {
        return queue;
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return webDavProcessor;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        // The null and empty checks come before get(0). Only the first source entry is tested, so
        // a mixed source list is judged by its first element.
        return isTransfer(operation)
                && operation.getSource() != null
                && !operation.getSource().isEmpty()
                && SourceUtils.isExternalSource(operation.getSource().get(0).getSource())
                && operation.getDestination() != null
                && SourceUtils.isExternalSource(operation.getDestination().getSource());
    }

}
