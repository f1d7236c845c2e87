/*
 * Supplies a new OpenInViewState on each getViewState call, so callers never share an instance.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class OpenInViewStateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new OpenInViewState();
    }
}
