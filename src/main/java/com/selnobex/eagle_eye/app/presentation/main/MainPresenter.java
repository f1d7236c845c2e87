package com.selnobex.eagle_eye.app.presentation.main;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.mvp.HintPresenter;

/**
 * Presenter of the main screen. It opens the explorer home page, sends the user back to the splash
 * screen when the device disconnects, and offers to cancel the operation whose notification
 * opened the screen.
 */
public class MainPresenter extends HintPresenter<MainView> {
    static final int NO_OPERATION = -1;

    private final int operationId;

    MainPresenter(int operationId) {
        this.operationId = operationId;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void showNoConnection() {
        super.showNoConnection();
        getView().openHomeScreen();
        showOperation(operationId);
    }

    @Override
    protected void handleConnectionState(HbConnectionStateDto connectionState) {
        super.handleConnectionState(connectionState);
        // The upload screen browses without a device, so only the regular main screen leaves.
        if (connectionState.getState() == HbConnectionStateDto.State.DISCONNECTED
                && !fileExplorerModel.isUploadMode()) {
            getView().openSplashScreen();
        }
    }

    /**
     * A finished or unknown operation has nothing left to cancel, so no dialog is shown.
     */
    void showOperation(int operationId) {
        if (operationId == NO_OPERATION) {
            return;
        }
        for (FileOperation operation : fileOperations.getAllOperations()) {
            if (operation.getId() == operationId) {
                if (operation.getState() == FileOperation.State.EXECUTING
                        || operation.getState() == FileOperation.State.QUEUED) {
                    getView().showCancelOperationDialog(operation);
                }
                return;
            }
        }
    }

    public void cancelOperation(FileOperation operation) {
        fileOperations.requestCancelOperation(operation);
    }
}
