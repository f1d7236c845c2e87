/*
 * Adapter for the clone history list: it inflates one item_clone row type and fills each row from
 * the HistoryItem at its position, using item storage inherited from BaseListAdapter. The status
 * picks both tint and icon: successful jobs show their job type's icon untinted, others show the
 * status icon tinted with the status colour. Row taps are handed to the callback passed in by the
 * fragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

public class CloneHistoryAdapter extends BaseListAdapter {

    /**
     * Callback supplied by the fragment; it receives the item of a tapped row.
     */
    private final rx.functions.Action1<HistoryItem> onItemClick;

    public CloneHistoryAdapter(rx.functions.Action1<HistoryItem> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but ignored, as every row uses the same layout.
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHistoryItem((HistoryViewHolder) holder, position);
    }

    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.item_clone, parent);

        return new HistoryViewHolder(view);
    }

    public void bindHistoryItem(HistoryViewHolder holder, int position) {
        // A null item returns before any view is touched, so the row keeps what it showed last.
        HistoryItem item = (HistoryItem) getItem(position);
        if (item == null) {
            return;
        }

        Context context = holder.itemView.getContext();

        // Successful jobs keep the icon's own colours; other states are tinted by status.
        if (item.getStatus() != HistoryItem.Status.SUCCESS) {
            int color = ContextCompat.getColor(context, item.getStatus().getColorId());
            ImageViewCompat.setImageTintList(holder.iconImageView, ColorStateList.valueOf(color));
        } else {
            // Rows are recycled, so the tint must be cleared explicitly; otherwise a success row
            // reused from a failed one keeps the failure colour.
            ImageViewCompat.setImageTintList(holder.iconImageView, null);
        }
        holder.iconImageView.setImageResource(iconFor(item));
        holder.textView.setText(item.getTitle());
        holder.subTextView.setText(item.getSubTitle());
        holder.dateTextView.setText(FormatUtils.formatRelativeDate(context, item.getDateTime()));
        // The listener is replaced on every bind so a recycled row reports the item bound now, not
        // an earlier one.
        holder.container.setOnClickListener(view -> onItemClicked(item, view));
    }

    private void onItemClicked(HistoryItem item, View v) {
        onItemClick.call(item);
    }

    /**
     * For example, a SUCCESS item gets its type's icon id, while an item with any other status
     * gets that status's icon id.
     */
    private int iconFor(HistoryItem item) {
        return item.getStatus() == HistoryItem.Status.SUCCESS ? item.getType().getIconId() : item.getStatus()
                                                                                    .getIconId();
    }

    /**
     * Fields are package-private so the ButterKnife binding class can write them.
     */
    static class HistoryViewHolder extends BaseViewHolder<HistoryItem> {

        @BindView(R.id.clone_item_container)
        View container;

        @BindView(R.id.clone_item_icon)
        ImageView iconImageView;

        @BindView(R.id.clone_item_text)
        TextView textView;

        @BindView(R.id.clone_item_subtext)
        TextView subTextView;

        @BindView(R.id.clone_item_date)
        TextView dateTextView;

        HistoryViewHolder(View view) {
            super(view);
        }
    }
}
