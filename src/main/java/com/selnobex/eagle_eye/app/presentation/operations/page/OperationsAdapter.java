/*
 * Feeds a RecyclerView from one list of OperationTask items and hands view type choice, holder
 * creation and binding to an AdapterDelegatesManager holding four delegates. setItems only swaps
 * the list contents and sends no change notification, so the caller has to notify the RecyclerView
 * itself, as the list fragment does by dispatching a DiffUtil result. getItems returns the live
 * backing list, not a snapshot, so reading it before setItems gives the old contents.
 */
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

public class OperationsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and its identity never changes, only its contents, so a reference
     * obtained from getItems also sees later setItems calls.
     */
    private final List<OperationTask> items = new ArrayList<>();
    private com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<List<OperationTask>> delegateManager;

    public OperationsAdapter(final Context context,
        final com.arellomobile.mvp.MvpDelegate viewState, final AnalyticsHelper analytics) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        delegateManager = new com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager<>();
        // Only the first two delegates receive the inflater, the MVP delegate and analytics; the
        // header and completed delegates are built without arguments.
        delegateManager.addDelegate(new OperationAdapter(inflater, viewState, analytics))
            .addDelegate(new JobOfferAdapter(inflater, viewState, analytics))
            .addDelegate(new OperationsHeaderAdapter())
            .addDelegate(new CompleteOperationAdapter());
    }

    /**
     * Replaces the contents without any notify call, so pair it with a DiffUtil dispatch or a full
     * notify or the RecyclerView keeps stale rows; a null argument throws from addAll after the
     * list has already been cleared.
     */
    public void setItems(final List<OperationTask> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public List<OperationTask> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(final int position) {
        // The position must lie within items; the manager asks its delegates which one handles the
        // item there.
        return delegateManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return delegateManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        delegateManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
