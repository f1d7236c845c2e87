/*
 * Supplies the view state for the completed-tasks view: each getViewState call builds a new
 * CompletedTasksViewBroadcaster, so no instance is shared between calls.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CompletedTasksDialogFactoryProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new CompletedTasksViewBroadcaster();
    }
}
