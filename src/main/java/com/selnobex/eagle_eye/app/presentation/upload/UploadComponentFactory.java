/*
 * Returns a new UploadViewBroadcaster on every getViewState call, so no instance is shared.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class UploadComponentFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new UploadViewBroadcaster();
    }
}
