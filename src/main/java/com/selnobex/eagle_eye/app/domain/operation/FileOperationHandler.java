/*
 * Defines the contract each file operation handler follows: canHandle decides whether an operation
 * belongs here, handle accepts a new one, cancelOperation withdraws it, and start and stop bracket
 * the handler's life. Subclasses publish state through the shared model and keep their Rx
 * subscriptions in rxHelper.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public abstract class FileOperationHandler {

    protected final FileOperationsModel model;

    protected final RxHelper rxHelper = new RxHelper();

    public FileOperationHandler(FileOperationsModel model) {
        this.model = model;
    }

    public abstract void start();

    public void stop() {
        rxHelper.dispose();
    }

    public abstract void handle(FileOperation newOperation);

    protected abstract FileOperationProcessor getProcessor();

    public abstract void cancelOperation(FileOperation operation);

    protected abstract boolean isNewOperation(FileOperation operation);

    public abstract boolean canHandle(FileOperation operation);

}
