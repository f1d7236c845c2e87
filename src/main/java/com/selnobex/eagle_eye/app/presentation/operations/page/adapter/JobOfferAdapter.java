/*
 * Adapter delegate that claims JobState items in a list of OperationTask rows. It inflates
 * item_ingest_offer into a JobOfferViewHolder and binds the job state to that holder. The
 * inflater, the MvpDelegate and the AnalyticsHelper are fixed at construction and shared by every
 * holder this delegate creates. The delegate goes to each holder so the holder can attach its own
 * presenter, while analytics is passed at bind time. The protected hooks take typed parameters, so
 * a subclass can change the type check, creation or binding without the raw-type casts.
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
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferViewHolder;

import java.util.List;

public class JobOfferAdapter extends AbsListItemAdapterDelegate {
    private final LayoutInflater inflater;
    private final MvpDelegate viewState;
    private final AnalyticsHelper analytics;

    public JobOfferAdapter(@NonNull LayoutInflater inflater,
                           @NonNull MvpDelegate viewState,
                           @NonNull AnalyticsHelper analytics) {
        this.inflater = inflater;
        this.viewState = viewState;
        this.analytics = analytics;
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        // Every item is cast to OperationTask, so the list given to this delegate must hold only
        // OperationTask instances. The default check ignores the list and the position.
        return isJobState((OperationTask) item, items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createJobOfferViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List payloads) {
        // This cast to JobState holds only because isForViewType accepted this item for this
        // delegate's view type.
        bindJobState((JobState) item, (JobOfferViewHolder) viewHolder, payloads);
    }

    protected boolean isJobState(@NonNull OperationTask item, @NonNull List<OperationTask> items, int position) {
        return item instanceof JobState;
    }

    @NonNull
    protected JobOfferViewHolder createJobOfferViewHolder(@NonNull ViewGroup parent) {
        return new JobOfferViewHolder(inflater.inflate(R.layout.item_ingest_offer, parent, false), viewState);
    }

    protected void bindJobState(@NonNull JobState item, @NonNull JobOfferViewHolder viewHolder, @NonNull List<Object> payloads) {
        viewHolder.bind(item, analytics);
    }
}
