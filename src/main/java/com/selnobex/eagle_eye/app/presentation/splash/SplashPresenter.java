/*
 * Turns USB connection-state changes into permission-dialog actions on the splash view. Dialog
 * buttons call back into this presenter. Declining posts a UsbAccessoryNegativeEvent, and the
 * presenter also receives that event itself through its @Subscribe method, which may close the
 * app.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.UsbAccessoryNegativeEvent;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

public class SplashPresenter extends BasePresenter<SplashView> {

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void handleConnectionState(HbConnectionStateDto event) {
        super.handleConnectionState(event);
        // States not listed here get no splash-specific handling beyond what super does.
        switch (event.getState()) {
            case PERMISSION_NEEDED:
                getView().hideUsbPermissionDialog();
                deviceState.requestUsbPermission();
                break;
            case PERMISSION_REQUESTED:
                getView().hideUsbPermissionDialog();
                break;
            case PERMISSION_REJECTED:
                // First rejection: the dialog is shown with false, and declining posts a
                // non-rejected event, so the app stays open.
                getView().showUsbPermissionDialog(
                        false,
                        this::onUsbPermissionConfirmed,
                        this::subscribeConnectionState);
                break;
            case PERMISSION_REJECTED_AGAIN:
                // Repeated rejection: the dialog is shown with true, and declining posts a
                // rejected event that can close the app.
                getView().showUsbPermissionDialog(
                        true,
                        this::onUsbPermissionConfirmed,
                        this::trackInstallLater);
                break;
        }
    }

    private void subscribeConnectionState() {
        eventBus.post(new UsbAccessoryNegativeEvent(false));
    }

    private void trackInstallLater() {
        eventBus.post(new UsbAccessoryNegativeEvent(true));
    }

    @Subscribe
    public void onUsbPermissionCancelled(UsbAccessoryNegativeEvent event) {
        // Both must hold. For example, after a first-time decline isRejected is false, so nothing
        // happens whatever the setting is.
        if (event.isRejected() && isSettingEnabled()) {
            logger.debug("Completely close the app");
            getView().closeApp();
        }
    }
}
