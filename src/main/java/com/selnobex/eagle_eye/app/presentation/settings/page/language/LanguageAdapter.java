/*
 * Shows the LanguageItem list as rows, each labelled by the item's string resource, and marks one
 * position as activated. A row click first moves that mark, which redraws every row, and then
 * reports the position to the listener set by the owning screen. Callers can also move the mark
 * directly through setSelectedPosition.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

import rx.functions.Action1;

public class LanguageAdapter extends BaseListAdapter<LanguageItem,
        LanguageAdapter.LanguageViewHolder> {

    private Action1<Integer> itemClickListener;

    /**
     * Starts at 0, so the first row shows as activated until a position is set.
     */
    private int selectedPosition;

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(inflateView(R.layout.item_language, parent));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem item = getItem(position);

        // A null item leaves the recycled row's old click listener, activated state and text in
        // place.
        if (item == null) {
            return;
        }

        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
        holder.itemView.setActivated(selectedPosition == position);

        holder.textView.setText(item.getStringId());
    }

    public void setItemClickListener(Action1<Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemClicked(int position, View view) {
        setSelectedPosition(position);

        if (itemClickListener != null) {
            itemClickListener.call(position);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows, so the previously marked row loses its activated state and the new one
        // gains it.
        notifyDataSetChanged();
    }

    static class LanguageViewHolder extends BaseViewHolder<LanguageItem> {

        @BindView(R.id.language_item_text)
        TextView textView;

        LanguageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
