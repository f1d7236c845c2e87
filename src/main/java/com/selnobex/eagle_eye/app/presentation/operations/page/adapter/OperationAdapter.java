/*
 * Adapter delegate that claims ProgressOperationTask items in a list of OperationTask rows. It
 * inflates item_operation into an OperationViewHolder and binds the task to it. The inflater, the
 * MvpDelegate and the AnalyticsHelper are fixed at construction and shared by every holder created
 * here. The delegate goes to each holder at creation, and analytics goes to the holder on each
 * bind. The protected hooks take typed parameters, so a subclass can change matching, creation or
 * binding without the raw-type casts.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpDelegate;
import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.ProgressOperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationViewHolder;

import java.util.List;

public class OperationAdapter extends AbsListItemAdapterDelegate {
    private final LayoutInflater inflater;
    private final MvpDelegate viewState;
    private final AnalyticsHelper analytics;

    public OperationAdapter(@NonNull LayoutInflater inflater,
                            @NonNull MvpDelegate viewState,
                            @NonNull AnalyticsHelper analytics) {
        this.inflater = inflater;
        this.viewState = viewState;
        this.analytics = analytics;
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        // Every item is cast to OperationTask, so the list given to this delegate must hold only
        // OperationTask instances. The default check uses only the item's runtime type.
        return isOperation((OperationTask) item, items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createOperationViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List payloads) {
        // This cast to ProgressOperationTask is valid only because isForViewType accepted this
        // item for this view type.
        bindOperation((ProgressOperationTask) item, (OperationViewHolder) viewHolder, payloads);
    }

    protected boolean isOperation(@NonNull OperationTask item, @NonNull List<OperationTask> items, int position) {
        return item instanceof ProgressOperationTask;
    }

    @NonNull
    protected OperationViewHolder createOperationViewHolder(@NonNull ViewGroup parent) {
        return new OperationViewHolder(inflater.inflate(R.layout.item_operation, parent, false), viewState);
    }

    protected void bindOperation(@NonNull ProgressOperationTask item, @NonNull OperationViewHolder viewHolder, @NonNull List<Object> payloads) {
        // Analytics is handed over on every bind, so a recycled holder receives it again for each
        // new task.
        viewHolder.bindOperation(item, analytics);
    }
}
