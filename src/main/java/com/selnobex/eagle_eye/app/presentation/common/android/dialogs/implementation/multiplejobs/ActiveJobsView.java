/*
 * Declares the one callback through which the multiple-jobs dialog receives the current active job
 * list.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;

import java.util.List;

interface ActiveJobsView extends MvpView {

    void showJobs(List<JobState> jobs);
}
