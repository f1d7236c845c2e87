/*
 * Queues cache-type file operations and runs them one at a time through a LocalCopyMoveProcessor,
 * reusing the queue logic of QueuedFileOperationHandler. Unlike the base handle, every new
 * operation goes into this handler's own queue whatever its visibility. The base completion and
 * error callbacks then remove it and pull the next entry.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessor;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheFileOperationHandler extends QueuedFileOperationHandler {

    protected final Logger cacheLogger = LoggerFactory.getLogger("CacheFileOperationHandler");

    /**
     * Unbounded FIFO that the base class reaches through getQueue. The head stays in place while
     * it runs and is removed on finish or error.
     */
    private final BlockingQueue<FileOperation> queue = new LinkedBlockingQueue<>();
    private final LocalCopyMoveProcessor cacheProcessor;

    public CacheFileOperationHandler(FileOperationsModel model, LocalCopyMoveProcessor cacheProcessor) {
        super(model);
        this.cacheProcessor = cacheProcessor;
    }

    @Override
    public void handle(FileOperation operation) {
        cacheLogger.debug("check if file operation is new");
        if (!isNewOperation(operation)) return;
        // The equality-based contains drops a repeat submission of an operation that is already
        // waiting or running.
        if (!getQueue().contains(operation)) {
            cacheLogger.debug("Add operation to cache queue: {}", operation);
            operation.setState(FileOperation.State.QUEUED);
            model.propagateOperation(operation);
            getQueue().offer(operation);
            processNext();
        }
    }

    @Override
    protected BlockingQueue<FileOperation> getQueue() {
        return queue;
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return cacheProcessor;
    }

    @Override
    public boolean canHandle(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.CACHE;
    }

}
