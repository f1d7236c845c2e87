/*
 * Closes the clone-power dialog on the first of four events: the device reports external power, a
 * finished operation arrives while no clone is executing, a 60-second timer fires, or the user
 * cancels. The timeout and cancel paths first ask for every executing CLONE operation to be
 * cancelled; the other two paths only dismiss. onStart sets up all three subscriptions through
 * getHelper(), and they read deviceState and fileOperations, so injection must run first.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClonePowerPresenter extends BasePresenter2<ClonePowerView> {

    protected final Logger logger2 = LoggerFactory.getLogger("ClonePowerPresenter");

    HummingBirdDeviceStateModel deviceState;

    FileOperationsModel fileOperations;

    @Override
    protected void injectDependencies() {
        // Must fill deviceState and fileOperations before onStart dereferences them.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onStart() {

        getHelper().observe(deviceState.subscribeToDeviceInfo(), this::onDeviceInfo);
        // A finished operation closes the dialog only once no CLONE is still executing. For
        // example, if a copy finishes while a clone runs, the dialog stays open.
        getHelper().subscribe(fileOperations.observeAllFinishedOperations()
                .filter(this::isCloneNotRunning),this::onCloneFinished);
        // Give up waiting for external power after one minute
        getHelper().subscribe(rx.Observable.timer(60_000L, TimeUnit.MILLISECONDS),this::onTimeout);

    }

    /**
     * Ignores its argument and checks the current list of executing operations.
     */
    private Boolean isCloneNotRunning(FileOperation operation) {
        return !hasCloneOperation();
    }

    private void onTimeout(Long aLong) {
        onTimeExpired();
    }

    void onCancel() {
        finishClone();
    }

    /**
     * Only a true external-power flag dismisses the dialog; a false report leaves it open.
     */
    private void onDeviceInfo(DeviceInfo deviceInfo) {
        if(deviceInfo.getExternalPower()){
            logger2.debug("Power cable is connected");
            getView().dismissDialog();
        }
    }

    private void onCloneFinished(FileOperation fileOperation) {
        logger2.debug("Clone operation is finished. State: {}", fileOperation.getState());
        getView().dismissDialog();
    }

    private void onTimeExpired() {
        logger2.warn("Time is over");
        finishClone();
    }

    /**
     * Cancellation is requested before the dialog is dismissed.
     */
    private void finishClone() {
        cancelCloneOperations();
        getView().dismissDialog();
    }

    /**
     * Only requests cancellation and does not wait for any operation to stop.
     */
    private void cancelCloneOperations() {
        for (FileOperation operation : fileOperations.getExecutingOperations()) {
            if(operation.getOperationType() == FileOperation.Type.CLONE){
                fileOperations.requestCancelOperation(operation);
            }
        }

    }

    /**
     * Returns at the first CLONE found; an empty list gives false.
     */
    private boolean hasCloneOperation() {
        for (FileOperation operation : fileOperations.getExecutingOperations()) {
            if(operation.getOperationType() == FileOperation.Type.CLONE){
                return true;
            }
        }
        return false;
    }
}
