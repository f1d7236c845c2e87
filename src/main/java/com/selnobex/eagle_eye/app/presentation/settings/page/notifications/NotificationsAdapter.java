/*
 * Fills a list with HistoryItem rows and reports taps on them. onCreateViewHolder and
 * onBindViewHolder pass straight to the public create and bind methods. Creation inflates
 * item_notification whatever the view type is. Binding draws one row from the item at the given
 * position: the icon and its tint, the title, the subtitle and a relative date. A tap on the row
 * container calls the itemClickAction given to the constructor, with the item that was last bound
 * to that row.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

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

public class NotificationsAdapter extends BaseListAdapter {

    /**
     * Called once per tap with the tapped row's item. It is never null-checked, so the constructor
     * argument must not be null.
     */
    private final rx.functions.Action1<HistoryItem> itemClickAction;

    public NotificationsAdapter(rx.functions.Action1<HistoryItem> itemClickAction) {
        this.itemClickAction = itemClickAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotificationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotificationViewHolder((NotificationsAdapter.NotificationViewHolder) holder, position);
    }

    public NotificationsAdapter.NotificationViewHolder createNotificationViewHolder(ViewGroup parent, int viewType) {
        return new NotificationsAdapter.NotificationViewHolder(inflateView(R.layout.item_notification, parent));
    }

    public void bindNotificationViewHolder(NotificationsAdapter.NotificationViewHolder holder, int position) {
        // getItem comes from BaseListAdapter and its result is cast. A null result returns early,
        // so the holder keeps showing whatever it was last bound to.
        HistoryItem item = (HistoryItem) getItem(position);
        if (item == null) {
            return;
        }
        Context context = holder.itemView.getContext();

        // The icon and its tint follow the same rule. For SUCCESS, the tint is text_primary and
        // the icon comes from the item's type. For any other status, both come from the status.
        int color = item.getStatus() == HistoryItem.Status.SUCCESS
                ? ContextCompat.getColor(context, R.color.text_primary)
                : ContextCompat.getColor(context, item.getStatus().getColorId());

        ImageViewCompat.setImageTintList(holder.iconImageView, ColorStateList.valueOf(color));

        holder.iconImageView.setImageResource(getIconResource(item));
        holder.textView.setText(item.getTitle());
        holder.subTextView.setText(item.getSubTitle());
        holder.dateTextView.setText(FormatUtils.formatRelativeDate(context, item.getDateTime()));
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now, not an earlier one.
        holder.container.setOnClickListener(v -> notifyItemClick(item, v));
    }

    private void notifyItemClick(HistoryItem item, View v) {
        itemClickAction.call(item);
    }

    /**
     * For example, two non-SUCCESS items of different types but the same status get the same icon.
     */
    private int getIconResource(HistoryItem item) {
        return item.getStatus() == HistoryItem.Status.SUCCESS
                ? item.getType().getIconId()
                : item.getStatus().getIconId();
    }

    /**
     * Holds the row's views. NotificationsAdapter$NotificationViewHolder_ViewBinding fills these
     * fields; they stay null until it runs.
     */
    static class NotificationViewHolder extends BaseViewHolder<HistoryItem> {

        @BindView(R.id.notification_item_container)
        View container;

        @BindView(R.id.notification_item_icon)
        ImageView iconImageView;

        @BindView(R.id.notification_item_text)
        TextView textView;

        @BindView(R.id.notification_item_subtext)
        TextView subTextView;

        @BindView(R.id.notification_item_date)
        TextView dateTextView;


        NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
