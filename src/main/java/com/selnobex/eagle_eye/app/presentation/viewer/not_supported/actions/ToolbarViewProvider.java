/*
 * Moxy view-state provider that returns a new ToolbarViewCommands on each call, so every request
 * gets its own command-recording state.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ToolbarViewProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ToolbarViewCommands();
    }
}
