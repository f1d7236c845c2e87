/*
 * Holds the letterbox mode being chosen in the dialog, pushes it to the view on attach, and on
 * Done hands the latest mode to the listener given at construction. Each mode change and each Done
 * or Cancel press is reported as a click to the inherited analytics.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class LetterBoxPresenter extends BasePresenter2<LetterBoxView> {

    private final rx.functions.Action1<LetterBoxMode> modeListener;

    private LetterBoxMode mode;

    LetterBoxPresenter(LetterBoxMode mode, rx.functions.Action1<LetterBoxMode> modeListener) {
        this.mode = mode;
        this.modeListener = modeListener;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void attachView(LetterBoxView view) {
        super.attachView(view);
        // Only WHITE and BLACK are handled; any other mode leaves both options unmarked.
        switch (mode) {
            case WHITE:
                getViewState().showWhite();
                break;
            case BLACK:
                getViewState().showBlack();
                break;
        }
    }

    void setMode(LetterBoxMode mode) {
        // Only the stored mode changes here; the view is not told, because the dialog marks the
        // option itself before calling this.
        this.mode = mode;
        trackMode(mode);
    }

    void onDone() {
        // Cancel never reaches the listener, so the caller only sees confirmed choices; a null
        // listener simply skips delivery.
        if (modeListener != null) {
            modeListener.call(mode);
        }
        analytics.trackClick(UiElement.LETTERBOX_DONE);
    }

    void onCancel() {
        analytics.trackClick(UiElement.LETTERBOX_CANCEL);
    }

    private void trackMode(LetterBoxMode mode) {
        switch (mode) {
            case WHITE:
                analytics.trackClick(UiElement.LETTERBOX_WHITE);
                break;
            case BLACK:
                analytics.trackClick(UiElement.LETTERBOX_BLACK);
                break;
        }
    }
}
