/*
 * Builds the operations list for OperationsListView from two models: active job states from the
 * device state model and session file operations from the file operations model. Whenever either
 * observable emits, the list is rebuilt from the models' current values rather than the emitted
 * data, in the order job states, a header with active operations, then a header with completed
 * ones. The last list sent to the view is kept in items, both to skip sending an unchanged list
 * and to keep a failed operation in the active section for about a second before it moves to the
 * completed section.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OperationStatistic;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.ProgressOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.TaskHeader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OperationsListPresenter extends BasePresenter2<OperationsListView> {

    /**
     * These three fields are set through OperationsListPresenterInjector; onStart and refreshList
     * dereference them, so they must be filled first.
     */
    FileOperationsModel operationsModel;

    HummingBirdDeviceStateModel deviceStateModel;

    ResourceProvider resourceProvider;

    /**
     * Last list sent to showItems; only rebuildItems replaces it, and toListItem reads it to see
     * how an operation was shown before.
     */
    private final List<OperationTask> items = new ArrayList<>();

    private static final Comparator<ProgressOperationTask> activeComparator =
        (left, right) -> compareActiveOperations(left, right);

    private static final Comparator<CompletedOperationTask> completedComparator =
        (left, right) -> compareCompletedOperations(left, right);

    // Executing operations are placed before queued ones
    private static int compareActiveOperations(final ProgressOperationTask left,
        final ProgressOperationTask right) {

        // States other than queued and executing compare equal to everything, and Collections.sort
        // is stable, so such tasks keep the model's order. Example: [queued A, executing B, queued
        // C] sorts to [B, A, C].
        final boolean leftIsQueued =
            (left.getFileOperation().getState() == FileOperation.State.QUEUED);
        final boolean leftIsExecuting =
            (left.getFileOperation().getState() == FileOperation.State.EXECUTING);
        final boolean rightIsQueued =
            (right.getFileOperation().getState() == FileOperation.State.QUEUED);
        final boolean rightIsExecuting =
            (right.getFileOperation().getState() == FileOperation.State.EXECUTING);

        final boolean leftBehind = leftIsQueued && rightIsExecuting;
        if (leftIsExecuting && rightIsQueued) {
            return -1;
        }
        return leftBehind ? 1 : 0;
    }

    private static int compareCompletedOperations(final CompletedOperationTask left,
        final CompletedOperationTask right) {

        final OperationStatistic leftStatistic = left.getFileOperation()
            .getOperationStatistic();
        final OperationStatistic rightStatistic = right.getFileOperation()
            .getOperationStatistic();

        // Arguments are swapped so the latest end time sorts first; end times 100 and 200 give the
        // 200 task first.
        return Long.compare(rightStatistic.getEndTimeMillis(), leftStatistic.getEndTimeMillis());
    }

    // ------------------------------------------
    // Presenter lifecycle
    // ------------------------------------------

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent()
            .inject(this);
    }

    @Override
    protected void onStart() {

        // The scroll check runs in doOnNext, before onJobStatesChanged rebuilds the list.
        helper.subscribe(
            deviceStateModel.observeActiveJobStates()
                .doOnNext((rx.functions.Action1<List<JobState>>) this::scrollIfJobsShown), this::onJobStatesChanged);

        helper.subscribe(operationsModel.getFileOperationsObservable(),
            this::onOperationsChanged);
    }

    /**
     * The emitted list is ignored; refreshList rereads the current active ingest states from the
     * model.
     */
    private void onJobStatesChanged(final List<JobState> strings) {
        refreshList();
    }

    private void onOperationsChanged(final List<?> operations) {
        refreshList();
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.OPERATIONS_LIST;
    }

    // ------------------------------------------
    // Show list
    // ------------------------------------------

    private void refreshList() {
        final List<JobState> jobs = deviceStateModel.getCurrentActiveIngestStates();
        final List<FileOperation> operations = operationsModel.getSessionFileOperations();
        rebuildItems(jobs, operations);
    }

    private void rebuildItems(final List<JobState> jobs,
        final List<FileOperation> operations) {

        // Job states come first, in the order the model returns them, and are not sorted.
        final List<OperationTask> newItems = new ArrayList<>(jobs);
        final List<ProgressOperationTask> activeTasks = new ArrayList<>();
        final List<CompletedOperationTask> completedTasks = new ArrayList<>();

        for (final FileOperation operation : operations) {
            final OperationTask newItem = toListItem(operation);
            // A null from toListItem, meaning an invisible operation, matches neither branch and
            // is dropped.
            if (newItem instanceof ProgressOperationTask) {
                activeTasks.add((ProgressOperationTask) newItem);
            } else if (newItem instanceof CompletedOperationTask) {
                completedTasks.add((CompletedOperationTask) newItem);
            }
        }

        // A header is added only when its section has at least one task, so an empty section
        // leaves no header behind.
        if (!activeTasks.isEmpty()) {
            newItems.add(
                new TaskHeader(resourceProvider.getString(R.string.operations_list_operations_header)));
            Collections.sort(activeTasks, activeComparator);
            newItems.addAll(activeTasks);
        }

        if (!completedTasks.isEmpty()) {
            newItems.add(
                new TaskHeader(resourceProvider.getString(
                    R.string.operations_list_completed_operations_header)));
            Collections.sort(completedTasks, completedComparator);
            newItems.addAll(completedTasks);
        }

        // An unchanged list is not sent again, which spares the view a redundant diff. items gets
        // its own copy of the elements, so clearing it later does not alter the list the view
        // received.
        if (!items.equals(newItems)) {
            getView().showItems(newItems);
            items.clear();
            items.addAll(newItems);
        }
    }

    private OperationTask toListItem(final FileOperation operation) {

        // Returning null keeps the operation out of the list entirely.
        if (!operation.isVisible()) {
            return null;
        }
        if (operation.isActive()) {
            return new ProgressOperationTask(operation, ProgressOperationTask.ProgressState.DEFAULT);
        }
        // A failed operation with no earlier progress row, for example one first seen after it
        // already failed, goes straight to the completed section.
        if (operation.getState() == FileOperation.State.ERROR) {
            final OperationTask existingItem = findExistingItem(operation);
            if (existingItem instanceof ProgressOperationTask) {
                // A failed operation stays in the progress section until the delayed refresh ends
                final String errorKey = "progress_error_" + operation.getId();
                // On the first refresh after a failure the earlier row was DEFAULT, so a
                // one-second timer starts under the key and the row turns to ERROR in place. Later
                // refreshes keep it as ERROR while the helper still reports the key as subscribed,
                // and turn it into a CompletedOperationTask once it does not.
                if (((ProgressOperationTask) existingItem).getState()
                    == ProgressOperationTask.ProgressState.DEFAULT) {
                    scheduleErrorRefresh(errorKey);
                    return new ProgressOperationTask(operation,
                        ProgressOperationTask.ProgressState.ERROR);
                } else if (!helper.isSubscribed(errorKey)) {
                    return new CompletedOperationTask(operation);
                } else {
                    return new ProgressOperationTask(operation,
                        ProgressOperationTask.ProgressState.ERROR);
                }
            }
        }
        return new CompletedOperationTask(operation);
    }

    private OperationTask findExistingItem(final FileOperation operation) {
        // Matches by FileOperation.equals against progress and completed rows of the last shown
        // list, returning the first hit or null.
        for (final OperationTask item : items) {
            if ((item instanceof ProgressOperationTask && ((ProgressOperationTask) item)
                .getFileOperation()
                .equals(operation)) || (item instanceof CompletedOperationTask
                && ((CompletedOperationTask) item)
                .getFileOperation()
                .equals(operation))) {
                return item;
            }
        }
        return null;
    }

    private void scheduleErrorRefresh(final String errorKey) {
        // Observable.timer emits on a background scheduler by default, so the refresh is posted to
        // the main looper before it reaches the view. Emitted values are ignored and only
        // completion triggers the refresh.
        helper.subscribe(errorKey,
            rx.Observable
                .timer(1000L, TimeUnit.MILLISECONDS)
                .doOnCompleted(() -> new Handler(Looper.getMainLooper()).post(this::refreshList)),
            rx.functions.Actions.empty());
    }

    // ------------------------------------------
    // Show jobs
    // ------------------------------------------

    private void scrollIfJobsShown(final List<JobState> state) {

        // One job in SHOW state is enough to scroll to the top, where job rows sit.
        boolean scrollTop = false;
        for (JobState jobState : state) {
            if (jobState.getState() == JobState.State.SHOW) {
                scrollTop = true;
                break;
            }
        }

        if (scrollTop) {
            getView().scrollToTop();
        }
    }
}
