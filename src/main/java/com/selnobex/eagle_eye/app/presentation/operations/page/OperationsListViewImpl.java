package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import java.util.List;

import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;

public class OperationsListViewImpl extends MvpViewState<OperationsListView> implements OperationsListView {

    @Override
    public void showItems(List<OperationTask> items) {
        // The command keeps the given list reference without copying it.
        UpdateListCommand updateListCommand = new UpdateListCommand(items);

        // The command is passed to a.a before any view is called, and to a.b only after at least
        // one attached view has received it.
        mViewCommands.beforeApply(updateListCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (OperationsListView operationsListView : mViews) {
                operationsListView.showItems(items);
            }
            mViewCommands.afterApply(updateListCommand);
        }
    }

    @Override
    public void scrollToTop() {
        ScrollToJobsCommand scrollToJobsCommand = new ScrollToJobsCommand();
        mViewCommands.beforeApply(scrollToJobsCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (OperationsListView operationsListView : mViews) {
                operationsListView.scrollToTop();
            }
            mViewCommands.afterApply(scrollToJobsCommand);
        }
    }

    public class ScrollToJobsCommand extends ViewCommand<OperationsListView> {

        ScrollToJobsCommand() {
            // Scroll commands and list updates are registered with different strategy classes.
            super("scrollToJobs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsListView view) {
            view.scrollToTop();
        }
    }

    public class UpdateListCommand extends ViewCommand<OperationsListView> {
        public final List<OperationTask> items;

        UpdateListCommand(List<OperationTask> items) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(OperationsListView view) {
            view.showItems(items);
        }
    }
}
