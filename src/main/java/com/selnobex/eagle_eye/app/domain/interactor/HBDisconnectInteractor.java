/*
 * Watches the device connection state. When it becomes DISCONNECTED after INITIATED or CONNECTED,
 * it waits until the app is in the foreground, then finishes the current activity and opens the
 * splash screen, unless the device state says disconnecting is safe or the current activity is an
 * UploadActivity. The subscription is set up in the constructor, so creating the object is enough
 * to start watching.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HBDisconnectInteractor {

    private final Logger logger = LoggerFactory.getLogger("HBDisconnectInteractor");
    /**
     * Created here rather than injected; it holds the one subscription made in the constructor.
     */
    private final RxHelper deviceHelper = new RxHelper();

    HBDisconnectInteractor(Context context, ForegroundObserver appVisibility, HummingBirdDeviceStateModel deviceState) {

        // Each matching disconnect starts its own wait for a foreground value. The
        // safe-to-disconnect flag is read when the app reaches the foreground, not at disconnect
        // time.
        deviceHelper.subscribe(deviceState.subscribeToConnectionState()
            .filter(HBDisconnectInteractor::isUnexpectedDisconnect)
            .flatMap(state -> handleConnectionState(appVisibility, state)), visibility -> onVisibilityChanged(context, deviceState, visibility), this::logStateError);
        logger.debug("HBDisconnectInteractor created");
    }

    /**
     * A DISCONNECTED state after any other previous state, such as DISCONNECTED again, is ignored.
     */
    private static Boolean isUnexpectedDisconnect(HbConnectionStateDto state) {
        return state.getState() == HbConnectionStateDto.State.DISCONNECTED &&
            (state.getPreviousState() == HbConnectionStateDto.State.INITIATED
                || state.getPreviousState() == HbConnectionStateDto.State.CONNECTED);
    }

    private rx.Observable<ForegroundObserver.AppVisibility> handleConnectionState(ForegroundObserver appVisibility, HbConnectionStateDto state) {
        logger.debug("Connection state: {}", state);
        logger.debug("Visibility: {}", appVisibility.getVisibility());

        // takeFirst completes after one FOREGROUND value, so each disconnect runs the screen check
        // at most once.
        return appVisibility.observable()
            .filter(HBDisconnectInteractor::isForeground)
            .takeFirst(HBDisconnectInteractor::isForegroundState);
    }

    private static Boolean isForeground(ForegroundObserver.AppVisibility visibility) {
        return visibility == ForegroundObserver.AppVisibility.FOREGROUND;
    }

    private static Boolean isForegroundState(ForegroundObserver.AppVisibility visibility) {
        return visibility == ForegroundObserver.AppVisibility.FOREGROUND;
    }

    private void onVisibilityChanged(Context context, HummingBirdDeviceStateModel deviceState, ForegroundObserver.AppVisibility visibility) {

        showDisconnectScreen(context, deviceState.isSafeToDisconnect());

    }

    private void logStateError(Throwable throwable) {
        logger.warn("Error while observing connection state: ", throwable);
    }

    /**
     * Finishes the activity and calls its MVP delegate's onDestroy before starting the splash
     * screen with both flags true; nothing happens when disconnecting is safe or an upload screen
     * is showing.
     */
    private void showDisconnectScreen(Context context, boolean safeToDisconnect) {
        BaseActivity activity = HummingbirdApplication.getInstance(context).getCurrentActivity();
        logger.debug("USB is disconnected. Current activity: {}", activity);
        if (!safeToDisconnect && !(activity instanceof UploadActivity)) {
            logger.debug("Open unexpected disconnection screen");
            activity.finish();
            activity.getMvpDelegate()
                .onDestroy();
            ActivityNavigator.startSplashWithFlags(activity, true, true);
        }
    }
}
