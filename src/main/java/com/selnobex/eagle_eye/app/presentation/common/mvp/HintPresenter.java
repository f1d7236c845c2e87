/*
 * Drives onboarding hints for a view with content and a crop area: it subscribes to HintModel's
 * hint stream at construction and maps each hint's type and state to view calls. A shown long-tap
 * hint draws crop bounds around a rectangle taken from the hint's bundle. One callback reposts the
 * bundled long-tap event on the bus, and the other hides the hint and saves it as shown. A shown
 * swipe hint shows an image whose callback hides and saves the swipe hint.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import android.graphics.Rect;

import com.selnobex.eagle_eye.app.domain.model.entities.Hint;
import com.selnobex.eagle_eye.app.domain.model.event.HintLongTapEvent;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.CropView;

public abstract class HintPresenter<T extends ContentView & CropView> extends BasePresenter<T> {

    HintModel hintModel;

    public HintPresenter() {
        // helper and hintModel must already be set when this runs, since the subscription
        // dereferences both.
        trackInstallLater();
    }

    private void trackInstallLater() {
        helper.subscribe(hintModel.observeHints(), this::handleHint);
    }

    private void handleHint(final Hint hint) {
        logger.debug("Request show hint: {}", hint);
        // Hint types other than LONG_TAP and SWIPE are ignored, and any state other than SHOWN
        // hides the crop area for a long tap or restores it for a swipe.
        switch (hint.getType()) {
            case LONG_TAP:
                if (hint.getState() == Hint.State.SHOWN) {
                    showLongTapHint(hint);
                } else {
                    getViewState().hideCropArea();
                }
                break;
            case SWIPE:
                if (hint.getState() == Hint.State.SHOWN) {
                    subscribeConnectionState();
                } else {
                    getViewState().showCropArea();
                }
                break;
        }
    }

    private void showLongTapHint(final Hint hint) {
        final Rect targetView = hint.getBundle().getParcelable("LONG_TAP_TARGET_VIEW");
        final HintLongTapEvent longTapEvent = hint.getBundle().getParcelable("LONG_TAP_EVENT");
        getViewState().showCropBounds(targetView, () -> postLongTapEvent(longTapEvent),
            this::observeFirmwareStatus);
    }

    private void postLongTapEvent(final HintLongTapEvent longTapEvent) {
        eventBus.post(longTapEvent);
    }

    private void observeFirmwareStatus() {
        hintModel.hideLongTapHint();
        settings.setLongTapHintShown(true);
    }

    private void subscribeConnectionState() {
        getViewState().showImage(this::observeDialogErrors);
    }

    private void observeDialogErrors() {
        hintModel.hideSwipeHint();
        settings.setSwipeHintShown(true);
        showConnectedDevice();
    }

    /**
     * Until the swipe hint is recorded, the connected-device message waits for its dismissal.
     */
    @Override
    void showConnectedDevice() {
        // The dismissal callback saves the flag and calls this method again, which then falls
        // through to super once isSwipeHintShown() returns true.
        if (!settings.isSwipeHintShown() && !getAttachedViews().isEmpty()) {
            hintModel.showSwipeHint();
        } else {
            super.showConnectedDevice();
        }
    }
}
