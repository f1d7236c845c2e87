/*
 * Supplies the view state for the text viewer and creates a new TextViewerViewState on every
 * getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class TextViewerBinderFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TextViewerViewState();
    }
}
