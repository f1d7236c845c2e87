/*
 * Supplies the view state for the image viewer; each call to getViewState creates a new
 * ImageViewerViewState.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ImageViewerFragmentFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new ImageViewerViewState();
    }
}
