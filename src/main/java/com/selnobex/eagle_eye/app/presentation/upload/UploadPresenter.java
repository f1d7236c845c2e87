/*
 * Presenter for the upload screen that decides when the splash shows and handles USB permission
 * states. showNoConnection requests the splash only when accessoryState reports exactly one
 * resumed count and deviceState reports disconnected. handleConnectionState runs the base handling
 * first, then shows or hides the USB permission dialog and wires its buttons to event-bus posts.
 * UploadActivity calls setScreenAwake and unlockAndOpenMenu after screen switches, and both act
 * only when their flag is true.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.event.LockMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.OpenMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.UnlockMenuEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.UsbAccessoryNegativeEvent;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;

public class UploadPresenter extends BasePresenter<UploadView> {
    /**
     * Package-private so UploadPresenterInjector can assign this field and accessoryState.
     */
    USBConnectionModel connectionModel;
    ForegroundObserver accessoryState;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getExplorerComponent().inject(this);
    }

    public UploadPresenter() {
        // Puts the inherited appearance interactor into upload mode as soon as the presenter is
        // constructed.
        appearanceInteractor.setUploadMode(true);
    }

    @Override
    protected void showNoConnection() {
        // For example, with a resumed count of 2 the splash stays hidden even while disconnected.
        boolean show = accessoryState.getResumedCount() == 1 && deviceState.isDisconnected();
        getView().setSplashVisible(show);
    }

    @Override
    protected void handleConnectionState(HbConnectionStateDto dto) {
        super.handleConnectionState(dto);
        switch (dto.getState()) {
            // NEEDED closes any open dialog and requests permission, and REQUESTED only closes it.
            // Any state without a case gets only the base handling.
            case PERMISSION_NEEDED:
                getView().hideUsbPermissionDialog();
                deviceState.requestUsbPermission();
                break;
            case PERMISSION_REQUESTED:
                getView().hideUsbPermissionDialog();
                break;
            case PERMISSION_REJECTED:
                // A first rejection passes false and posts UsbAccessoryNegativeEvent(false) on the
                // negative path. A repeat rejection passes true and posts
                // UsbAccessoryNegativeEvent(true).
                getView().showUsbPermissionDialog(
                        false,
                        this::onUsbPermissionConfirmed,
                        this::subscribeConnectionState
                );
                break;
            case PERMISSION_REJECTED_AGAIN:
                getView().showUsbPermissionDialog(
                        true,
                        this::onUsbPermissionConfirmed,
                        this::trackInstallLater
                );
                break;
        }
    }

    private void subscribeConnectionState() {
        eventBus.post(new UsbAccessoryNegativeEvent(false));
    }

    private void trackInstallLater() {
        eventBus.post(new UsbAccessoryNegativeEvent(true));
    }

    void setScreenAwake(boolean awake) {
        if (awake) {
            this.eventBus.post(new LockMenuEvent());
        }
    }

    void unlockAndOpenMenu(boolean unlock) {
        if (unlock) {
            // The default folder is opened before the unlock and open-menu events are posted.
            browsingInteractor.openDefaultFolder();
            eventBus.post(new UnlockMenuEvent());
            eventBus.post(new OpenMenuEvent());
        }
    }
}
