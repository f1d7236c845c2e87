/*
 * Shows each String item of the list as one TextView row inflated from item_viewer_text. An
 * optional text color, once set, is applied on every bind and triggers a full rebind when it
 * changes.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

public class TextAdapter extends BaseListAdapter {

    /**
     * Null means no color has been set, so binding leaves the layout's own text color in place.
     */
    private Integer textColor;

    static class TextViewHolder extends BaseViewHolder<String> {

        TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Adapter callbacks delegate to the typed holder methods below
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTextViewHolder((TextViewHolder) holder, position);
    }

    public TextViewHolder createTextViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.item_viewer_text, parent);
        return new TextViewHolder(view);
    }

    public void bindTextViewHolder(TextViewHolder holder, int position) {
        // The item is cast to String, and the inflated root view is itself cast to TextView, so
        // both the list contents and the layout must fit those casts.
        String value = (String) getItem(position);
        ((TextView) holder.itemView).setText(value);

        if (textColor != null) {
            ((TextView) holder.itemView).setTextColor(textColor);
        }
    }

    /**
     * The int is boxed into the field, and notifyDataSetChanged rebinds the visible rows so that
     * they pick up the new color.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        notifyDataSetChanged();
    }
}
