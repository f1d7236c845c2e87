/*
 * Shows the operations list screen: a RecyclerView with an empty-state view, a custom item
 * decoration and an OperationsAdapter, acting as the view the presenter drives. Injection happens
 * in initialize and the list is set up in onViewCreated. Each showItems call diffs the adapter's
 * current contents against the new list before replacing them, so only changed rows animate. The
 * diff decides item identity separately for each task type, while content equality falls back to
 * equals.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.EmptyRecyclerView;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.ProgressOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.TaskHeader;

import java.util.ArrayList;
import java.util.List;

@ScreenId(screenId = R.layout.fragment_operations_list)
public class OperationsListFragment extends BaseFragment
    implements OperationsListView {

    @BindView(R.id.operations_list_recycler)
    EmptyRecyclerView operationsRecycler;

    @BindView(R.id.operations_list_empty)
    View operationsEmptyView;

    /**
     * Filled by injection in initialize and used in onViewCreated both to track touches and to
     * build the adapter.
     */
    AnalyticsHelper analytics;

    /**
     * Assigned by OperationsListPresenterBinder, not by this class.
     */
    OperationsListPresenter presenter;

    private OperationsAdapter adapter;

    public static OperationsListFragment newInstance() {
        return new OperationsListFragment();
    }

    // ------------------------------------------
    // Fragment lifecycle
    // ------------------------------------------

    @Override
    protected void initialize() {
        // Must run before onViewCreated, which dereferences analytics.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analytics.trackTouches(operationsEmptyView, UiElement.NONE);
        analytics.trackTouches(operationsRecycler, UiElement.NONE);
        operationsRecycler.setEmptyView(operationsEmptyView);
        operationsRecycler.addItemDecoration(new OperationsListItemDecoration(view.getContext()));
        // With a fixed size, adapter content changes do not make the recycler remeasure itself;
        // individual rows may still differ in height.
        operationsRecycler.setHasFixedSize(true);
        operationsRecycler.setItemAnimator(new DefaultItemAnimator());
        operationsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is created per view, so after the view is recreated it starts empty and the
        // next showItems diff runs against an empty list.
        adapter = new OperationsAdapter(getContext(), getMvpDelegate(), analytics);
        operationsRecycler.setAdapter(adapter);
    }

    // ------------------------------------------
    // Presenter contract
    // ------------------------------------------

    @Override
    public void showItems(final List<OperationTask> items) {

        // The diff must be computed before setItems, because getItems returns the adapter's live
        // list; done afterwards, both sides of the callback would hold the same contents and no
        // updates would be dispatched.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ItemDiffCallback(adapter.getItems(),
            items));
        adapter.setItems(items);
        // Dispatches inserts, removes, moves and changes from the diff only after the adapter data
        // already matches the new list.
        result.dispatchUpdatesTo(adapter);
    }

    @Override
    public void scrollToTop() {
        // Jumps without animation to the first row, where the presenter places job states.
        operationsRecycler.scrollToPosition(0);
    }

    // ------------------------------------------
    // Local subclasses
    // ------------------------------------------

    private static class ItemDiffCallback extends DiffUtil.Callback {

        final List<OperationTask> oldItems;
        final List<OperationTask> newItems;

        ItemDiffCallback(final List<OperationTask> oldItems,
            final List<OperationTask> newItems) {
            // Null lists become empty ones, so the sizes and lookups below never touch null.
            this.oldItems = oldItems != null ? oldItems : new ArrayList<OperationTask>();
            this.newItems = newItems != null ? newItems : new ArrayList<OperationTask>();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {

            final OperationTask oldItem = oldItems.get(oldItemPosition);
            final OperationTask newItem = newItems.get(newItemPosition);

            // Items of different classes are never the same row; this check also makes the casts
            // below safe, since both items share a class.
            if (!oldItem.getClass()
                .equals(newItem.getClass())) {
                return false;
            }

            // Progress tasks match by file operation id, so a task whose progress or state changes
            // keeps its row and gets a change instead of a remove and insert.
            if (oldItem instanceof ProgressOperationTask) {
                final FileOperation oldOperation =
                    ((ProgressOperationTask) oldItem).getFileOperation();
                final FileOperation newOperation =
                    ((ProgressOperationTask) newItem).getFileOperation();
                return oldOperation.getId() == newOperation.getId();
            }

            // A row moving from progress to completed changes class, so it is reported as removed
            // from one place and inserted in another.
            if (oldItem instanceof CompletedOperationTask) {
                final FileOperation oldOperation =
                    ((CompletedOperationTask) oldItem).getFileOperation();
                final FileOperation newOperation =
                    ((CompletedOperationTask) newItem).getFileOperation();
                return oldOperation.getId() == newOperation.getId();
            }

            // Job rows are keyed by device id; TextUtils.equals treats two null ids as equal.
            if (oldItem instanceof JobState) {
                return TextUtils.equals(((JobState) oldItem).getDeviceId(),
                    ((JobState) newItem).getDeviceId());
            }

            // Any two headers count as the same item, so a header whose title differs is compared
            // by contents and reported as changed, not as a new row.
            if (oldItem instanceof TaskHeader) {
                return true;
            }

            // Any other type is never matched, so such rows are always removed and reinserted.
            return false;
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            // DiffUtil calls this only for pairs that areItemsTheSame accepted; content changes
            // are detected entirely by each task type's equals.
            return oldItems.get(oldItemPosition)
                .equals(newItems.get(newItemPosition));
        }
    }
}
