package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ActiveJobsPresenterProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        // Every call returns a new broadcaster for active-jobs views.
        return new ActiveJobsViewBroadcaster();
    }
}
