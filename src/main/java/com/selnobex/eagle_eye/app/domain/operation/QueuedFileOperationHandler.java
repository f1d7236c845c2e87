/*
 * Runs file operations one at a time from a queue that subclasses supply. handle marks a ready
 * operation QUEUED, enqueues it and calls processNext, which starts the queue head through the
 * subclass processor. Progress, error and completion callbacks update the operation and publish it
 * via the model. Error and completion remove it from the queue and call processNext again, which
 * chains the operations. Invisible operations skip the queue, and recognised low-space or
 * permission failures are mapped to FileOperationException codes.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.local.error.DataException;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.jackrabbit.webdav.DavException;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class QueuedFileOperationHandler extends FileOperationHandler {

    protected final Logger logger = LoggerFactory.getLogger("BaseQueuedFileOperationHandler");

    public QueuedFileOperationHandler(FileOperationsModel model) {
        super(model);
    }

    @Override
    public void start() {

    }

    /**
     * With null here, processNext only logs a warning and returns; subclasses supply their queue
     * by overriding this.
     */
    protected BlockingQueue<FileOperation> getQueue() {
        return null;
    }

    @Override
    public void handle(FileOperation operation) {
        logger.debug("check if file operation is new");
        if (!isNewOperation(operation)) return;
        if (!getQueue().contains(operation)) {
            logger.debug("Add operation to queue: {}", operation);
            operation.setState(FileOperation.State.QUEUED);
            model.propagateOperation(operation);
            // Invisible operations start directly with immediate set to true and never enter the
            // queue, so they do not wait behind queued work.
            if (operation.isVisible()) {
                getQueue().offer(operation);
                processNext();
            } else {
                processOperation(operation, true);
            }
        }
    }

    @Override
    protected boolean isNewOperation(FileOperation operation) {
        return operation.getState() == FileOperation.State.READY_TO_BE_QUEUED;
    }

    @Override
    public void cancelOperation(FileOperation operation) {
        // Only an operation still in the queue is cancelled. remove returns false for one that has
        // finished or was never queued, and then nothing else happens.
        if (getQueue().remove(operation)) {
            logger.debug("Remove file operation {}", operation);
            getProcessor().cancel(operation.getId());
            model.notifyOperationCancelled(operation);
        }
    }

    protected void processOperation(FileOperation operation, boolean immediate) {
        try {
            // Skips an operation that is already EXECUTING, so repeated processNext calls while
            // the head runs do not start it a second time.
            if (operation.getState() == FileOperation.State.EXECUTING) return;
            // Per-subscription holders for the time and size of the previous progress update,
            // which the lambdas below can capture and change.
            final AtomicLong lastTime = new AtomicLong(System.currentTimeMillis());
            final AtomicLong lastSize = new AtomicLong(0L);
            rxHelper.subscribe(getProcessor().execute(operation, immediate),
                    it -> updateProgress(operation, lastTime, lastSize, it),
                    it -> handleError(operation, it),
                    () -> finishOperation(operation)
            );
        } catch (DataException e) {
            logger.warn("File operations processor is busy: {}", e.getMessage());
        }
    }


    private static void updateProgress(FileOperation operation, AtomicLong lastTime, AtomicLong lastSize, Long it) {
        operation.getProcessedSize().set(it == null ? 0 : it);
        // Elapsed milliseconds since the last update. For example, 500,000 new bytes over 250 ms
        // give 500,000 × 1000 / 250 = 2,000,000. A zero interval yields speed 0 instead of
        // dividing by zero.
        final long time = Duration.millis(Instant.now().getMillis()).minus(lastTime.get()).getMillis();
        // bytes per second since the previous progress update
        final long speed = time == 0 ? 0 : (operation.getProcessedSize().get() - lastSize.get()) * 1000 / time;
        operation.sendProgress(speed);
        lastTime.set(System.currentTimeMillis());
        lastSize.set(operation.getProcessedSize().get());
    }

    private void handleError(FileOperation operation, Throwable throwable) {
        logger.warn("Error while processing the operation", throwable);
        // Removing the failed head lets the processNext call below start the next operation
        // instead of the same one again.
        getQueue().remove(operation);
        operation.setState(FileOperation.State.ERROR);
        if (throwable instanceof FileOperationException) {
            operation.setErrorReason(throwable);
        } else {
            // Only the cause is mapped, so a bare DavException with no cause maps to null and
            // falls through to the fallback below.
            operation.setErrorReason(mapError(throwable.getCause()));
        }
        if (operation.getErrorReason() == null) {
            operation.setErrorReason(throwable.getCause() != null ? throwable.getCause() : throwable);
        }
        model.propagateOperation(operation);
        processNext();
    }

    private void finishOperation(FileOperation operation) {
        logger.debug("Operation: {} is completed", operation.getId());
        getQueue().remove(operation);
        // Only an EXECUTING operation becomes DONE; any other state set meanwhile is kept.
        if (operation.getState() == FileOperation.State.EXECUTING) {
            operation.setState(FileOperation.State.DONE);
        }
        model.propagateOperation(operation);
        processNext();
        if (operation.getProcessedSize().get() > operation.getTotalSize()) {
            logger.warn("Final total size ({}) is bigger then start total size ({})",
                    operation.getProcessedSize().get(), operation.getTotalSize());
        }
    }

    protected void processNext() {
        if (getQueue() == null || getProcessor() == null) {
            logger.warn("This operation handler does not have queue or processor, so can't process an operation");
            return;
        }
        try {
            // element peeks without removing, so the head stays queued while it runs; on an empty
            // queue it throws NoSuchElementException.
            final FileOperation next = getQueue().element();
            processOperation(next, false);
        } catch (NoSuchElementException exception) {
            logger.warn("File operations queue is empty. Nothing to process.");
        }
    }

    protected boolean isTransfer(FileOperation operation) {
        return operation.getOperationType() == FileOperation.Type.COPY
                || operation.getOperationType() == FileOperation.Type.MOVE
                || operation.getOperationType() == FileOperation.Type.SAVE;

    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    private Throwable mapError(Throwable throwable) {
        if (throwable == null) return null;
        Throwable mapped = mapStorageError(throwable);
        // Storage checks win over permission checks. DavException 507 gives NOT_ENOUGH_SPACE, 403
        // gives PERMISSION_FAILED, and any other code returns null.
        return mapped == null ? mapPermissionError(throwable) : mapped;
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    private Throwable mapStorageError(Throwable throwable) {
        final boolean diskFull = AndroidUtils.isDiskFullError(throwable);
        final boolean storageFull = throwable instanceof DavException
                && ((DavException) throwable).getErrorCode() == 507;
        if (diskFull || storageFull) {
            return new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE);
        } else {
            return null;
        }
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    private Throwable mapPermissionError(Throwable throwable) {
        if (throwable instanceof DavException
                && ((DavException) throwable).getErrorCode() == 403) {
            return new FileOperationException(FileOperationException.PERMISSION_FAILED);
        } else if (throwable instanceof SecurityException) {
            return new FileOperationException(FileOperationException.PERMISSION_FAILED);
        }
        return null;
    }
}
