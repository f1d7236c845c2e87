/*
 * Implements OperationsListView by wrapping each call in a command object: showItems becomes an
 * UpdateListCommand carrying the list, and scrollToTop becomes a ScrollToJobsCommand. Each command
 * is passed to a.a, forwarded directly to every view in b when there is at least one, and then
 * passed to a.b. When b is null or empty, only a.a sees the command. A command's a method replays
 * the original call on the view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import java.util.List;

import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;

public class OperationsListViewImpl extends com.b.a.b.a_2<OperationsListView> implements OperationsListView {

    @Override
    public void showItems(List<OperationTask> items) {
        UpdateListCommand updateListCommand = new UpdateListCommand(items);

        a.a(updateListCommand);
        if (b != null && !b.isEmpty()) {
            for (OperationsListView operationsListView : b) {
                operationsListView.showItems(items);
            }
            a.b(updateListCommand);
        }
    }

    @Override
    public void scrollToTop() {
        ScrollToJobsCommand scrollToJobsCommand = new ScrollToJobsCommand();
        a.a(scrollToJobsCommand);
        if (b != null && !b.isEmpty()) {
            for (OperationsListView operationsListView : b) {
                operationsListView.scrollToTop();
            }
            a.b(scrollToJobsCommand);
        }
    }

    public class ScrollToJobsCommand extends com.b.a.b.b_2<OperationsListView> {

        ScrollToJobsCommand() {
            super("scrollToJobs", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(OperationsListView view) {
            view.scrollToTop();
        }
    }

    public class UpdateListCommand extends com.b.a.b.b_2<OperationsListView> {
        /**
         * Keeps the caller's list object itself, not a copy, so a replay shows exactly the list
         * passed to showItems.
         */
        public final List<OperationTask> items;

        UpdateListCommand(List<OperationTask> items) {
            super("updateList", com.b.a.b.a.a_2.class);
            this.items = items;
        }

        @Override
        public void a(OperationsListView view) {
            view.showItems(items);
        }
    }
}
