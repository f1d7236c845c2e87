/*
 * Implements CompletedTasksView by fanning calls out to attached views. showSummaries wraps the
 * list in an UpdateOperationsEvent and passes it to a.a. It then forwards the same list to each
 * view in b and passes the event to a.b. The event's a method can later replay the stored list
 * onto a single view.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperationSummary;

import java.util.List;

public class CompletedTasksViewBroadcaster extends com.b.a.b.a_2<CompletedTasksView> implements
                                                                                    CompletedTasksView {


    @Override
    public void showSummaries(List<FileOperationSummary> summaries) {
        final UpdateOperationsEvent event = new UpdateOperationsEvent(summaries);

        a.a(event);

        // On this early return a.a has already received the event, but a.b does not.
        if (b == null || b.isEmpty()) {
            // view is detached
            return;
        }

        for (CompletedTasksView view : b) {
            view.showSummaries(summaries);
        }

        a.b(event);
    }

    public class UpdateOperationsEvent extends com.b.a.b.b_2<CompletedTasksView> {

        public final List<FileOperationSummary> operations;

        UpdateOperationsEvent(List<FileOperationSummary> operations) {
            super("updateOperations", com.b.a.b.a.b_2.class);
            this.operations = operations;
        }

        @Override
        public void a(CompletedTasksView view) {
            view.showSummaries(operations);
        }
    }
}
