/*
 * Base RecyclerView adapter that keeps its models in a list it owns. It gives bounds-checked
 * access, an inflation helper and a replace operation that notifies the view. The setter only
 * swaps the list and sends no notification.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseListAdapter<Model, ViewHolder extends BaseViewHolder<Model>> extends RecyclerView.Adapter<ViewHolder> {
    protected final Logger logger;
    private List<Model> items;

    public BaseListAdapter() {
        this.logger = LoggerFactory.getLogger(getClass().getSimpleName());
        this.items = new ArrayList();
    }

    public List<Model> getItems() {
        // Returns the live internal list, not a copy.
        return this.items;
    }

    protected Model getItem(int position) {
        // An out-of-range position such as -1 or getItemCount() gives null instead of throwing.
        return (position < 0 || position >= getItemCount()) ? null : this.items.get(position);
    }

    private void appendItems(List<Model> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<Model> items) {
        // Takes a copy of the given list and sends no change notification, so callers must notify
        // the adapter themselves.
        this.items = new ArrayList(items);
    }

    public void replaceItems(List<Model> items) {
        // Null or empty input leaves the adapter empty, and a full data-set change is still sent.
        clearItems();
        appendItems(items);
        notifyDataSetChanged();
    }

    protected void clearItems() {
        this.items.clear();
    }

    protected View inflateView(int resource, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    protected void setItem(int position, Model model) {
        this.items.set(position, model);
    }
}
