/*
 * Implements ActiveJobsView in the same way as the completed-tasks broadcaster. showJobs wraps the
 * list in an UpdateJobsEvent and passes it to a.a. It forwards the list to every view in b, then
 * passes the event to a.b. The event's a method replays the stored list onto one view.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.selnobex.eagle_eye.app.domain.model.state.JobState;

import java.util.List;

public class ActiveJobsViewBroadcaster extends com.b.a.b.a_2<ActiveJobsView>
        implements ActiveJobsView {

    @Override
    public void showJobs(List<JobState> jobs) {
        final UpdateJobsEvent event = new UpdateJobsEvent(jobs);

        a.a(event);

        if (b == null || b.isEmpty()) {
            // View is detached.
            return;
        }

        for (ActiveJobsView view : b) {
            view.showJobs(jobs);
        }

        a.b(event);
    }

    //#region Commands

    public class UpdateJobsEvent extends com.b.a.b.b_2<ActiveJobsView> {

        public final List<JobState> jobs;

        UpdateJobsEvent(List<JobState> jobs) {
            super("updateContentText", com.b.a.b.a.a_2.class);
            this.jobs = jobs;
        }

        @Override
        public void a(ActiveJobsView view) {
            view.showJobs(jobs);
        }
    }

    //#endregion

}
