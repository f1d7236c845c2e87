package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActiveJobsPresenter extends BasePresenter2<ActiveJobsView> {

    //#region Init/dispose block

    //#region Dependencies

    HummingBirdDeviceStateModel deviceState;

    ResourceProvider settings;

    //#endregion

    ActiveJobsPresenter() {
        // deviceState must already be set when this body runs. Updates pass through c with 500 ms,
        // and then only lists holding more than one job reach onJobStatesChanged.
        helper.subscribe(deviceState.observeActiveJobStates()
                        .debounce(500L, TimeUnit.MILLISECONDS)
                           // Skip notification if only one job is active
                        .filter(ActiveJobsPresenter::hasMultipleJobs),
                this::onJobStatesChanged);
    }

    //#endregion

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * The latest collection of active jobs.
     */
    private final List<JobState> activeJobs = new ArrayList<>();

    //#region Job States Handling

    private static Boolean hasMultipleJobs(List<JobState> jobs) {
        // Empty and single-job lists yield false, so the view never receives them.
        return jobs.size() > 1;
    }

    /**
     * Dismisses the offers of all cached active jobs.
     */
    /* internal */ void dismissJobOffers() {
        // Only jobs from the last accepted update are dismissed. Before the first update arrives,
        // nothing is dismissed.
        for (JobState job : activeJobs) {
            deviceState.disappearJobOffer(job);
        }
    }

    private void onJobStatesChanged(List<JobState> jobs) {
        // The cache is refreshed before the view is told, so a cancel dismisses exactly the jobs
        // last shown.
        updateActiveJobs(jobs);

        getViewState().showJobs(jobs);
    }

    /**
     * Cache active job collection.
     *
     * @param jobs A collection of active jobs.
     */
    private void updateActiveJobs(List<JobState> jobs) {
        // The cache is replaced rather than appended to, so jobs missing from the new list drop
        // out.
        activeJobs.clear();
        activeJobs.addAll(jobs);
    }

    //#endregion

}
