/*
 * Gives Moxy a new JobOfferViewState each time a view state is requested for a JobOfferView
 * presenter.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class JobOfferViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new JobOfferViewState();
    }
}
