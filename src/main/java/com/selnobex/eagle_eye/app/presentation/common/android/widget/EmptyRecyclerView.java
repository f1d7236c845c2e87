/*
 * RecyclerView that swaps visibility with a separate empty view. When the adapter has zero items,
 * the empty view shows and the list hides; otherwise the reverse. An observer on the current
 * adapter rechecks on change, insert and remove notifications. setAdapter moves the observer from
 * the old adapter to the new one, and setEmptyView and updateEmptyState recheck on demand.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Range-changed and moved notifications are not handled; they leave the item count unchanged.
     */
    private final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering keeps a replaced adapter from toggling this view's visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        // A replaced empty view is hidden so it does not stay on screen.
        if (this.emptyView != null && this.emptyView != emptyView) {
            this.emptyView.setVisibility(View.GONE);
        }
        if (this.emptyView != emptyView) {
            this.emptyView = emptyView;
            checkIfEmpty();
        }
    }

    public void updateEmptyState() {
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Nothing changes until both an empty view and an adapter are set.
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

}
