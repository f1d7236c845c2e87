package com.selnobex.eagle_eye.app.presentation.operations.page;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.operations.page.adapter.CompleteOperationAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.adapter.JobOfferAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.adapter.OperationAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.adapter.OperationsHeaderAdapter;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter that hands view type lookup, creation and binding for each row to the
 * registered delegates, always passing them the same items list.
 */
public class OperationsAdapter extends RecyclerView.a_2 {

    private final List<OperationTask> items = new ArrayList<>();
    private com.f.a.c_2<List<OperationTask>> delegateManager;

    public OperationsAdapter(final Context context,
        final com.b.a.e_2 viewState, final AnalyticsHelper analytics) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        delegateManager = new com.f.a.c_2<>();
        delegateManager.a(new OperationAdapter(inflater, viewState, analytics))
            .a(new JobOfferAdapter(inflater, viewState, analytics))
            .a(new OperationsHeaderAdapter())
            .a(new CompleteOperationAdapter());
    }

    /**
     * Copies the given elements into its own list but sends no change notice. The caller must
     * dispatch changes, as OperationsListFragment.showItems does.
     */
    public void setItems(final List<OperationTask> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns the live internal list, not a copy, so it changes on the next setItems.
     */
    public List<OperationTask> getItems() {
        return items;
    }

    @Override
    public int a(final int position) {
        return delegateManager.a(items, position);
    }

    @Override
    public RecyclerView.x a(final ViewGroup parent, final int viewType) {
        return delegateManager.a(parent, viewType);
    }

    @Override
    public void a(final RecyclerView.x holder, final int position) {
        delegateManager.a(items, position, holder);
    }

    @Override
    public int a() {
        return items.size();
    }
}
