/*
 * Gives the MVP library a new ReportProblemViewState for the report-problem view on each
 * getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ReportProblemViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReportProblemViewState();
    }
}
