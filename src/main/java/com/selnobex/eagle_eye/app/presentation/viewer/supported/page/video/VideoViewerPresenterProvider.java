/*
 * Supplies the view state for the video presenter, creating a new VideoViewerViewState on every
 * getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class VideoViewerPresenterProvider extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new VideoViewerViewState();
    }
}
