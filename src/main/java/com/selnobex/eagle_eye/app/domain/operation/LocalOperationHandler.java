/*
 * Handles copy and move transfers that touch local storage by giving the queued base handler its
 * own blocking queue and the local copy-move processor. canHandle accepts a transfer when its
 * first source item is local, or else when its destination is local.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessor;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LocalOperationHandler extends QueuedFileOperationHandler {

    /**
     * Unbounded queue owned by this handler; getQueue returns the same instance on each call.
     */
    private final BlockingQueue<FileOperation> queue = new LinkedBlockingQueue<>();

    private final LocalCopyMoveProcessor localRepository;

    public LocalOperationHandler(FileOperationsModel fileOperationsModel, LocalCopyMoveProcessor localRepository) {
        super(fileOperationsModel);

        this.localRepository = localRepository;
    }

    @Override
    protected BlockingQueue<FileOperation> getQueue() {
        return queue;
    }

    @Override
    protected FileOperationProcessor getProcessor() {
        return localRepository;
    }

    @Override
    public boolean canHandle(FileOperation fileOperation) {
        // Only the first source item is checked. A transfer with a null or empty source list is
        // refused even if its destination is local, while one with a remote first source and a
        // local destination is accepted.
        if (isTransfer(fileOperation)) {
            if (fileOperation.getSource() != null && !fileOperation.getSource().isEmpty()) {
                if (SourceUtils.isLocalSource(((ExplorerItem) (fileOperation).getSource().get(0)).getSource())) {
                    return true;
                }
                if (fileOperation.getDestination() != null) {
                    return SourceUtils.isLocalSource(fileOperation.getDestination().getSource());
                }
            }
        }

        return false;
    }
}
