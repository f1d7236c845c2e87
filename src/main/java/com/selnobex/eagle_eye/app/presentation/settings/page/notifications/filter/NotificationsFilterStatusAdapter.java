/*
 * Adapter for the status rows of the filter screen. The displayed statuses come from
 * BaseListAdapter through getItem and getItems, while the statuses field holds the checked ones.
 * Each row shows a tinted icon, a label and a checkbox ticked when its status is in statuses. Row
 * taps and selectAll change statuses only through toggleStatus, which never removes the last
 * checked status and calls the listener after every actual change.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NotificationsFilterStatusAdapter extends BaseListAdapter {

  /**
   * Only toggleStatus and appendItems change this list; toggleStatus adds a status only when it is
   * absent.
   */
  private List<HistoryItem.Status> statuses = new ArrayList<>();

  private Action1<HistoryItem.Status> statusListener;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createFilterViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((FilterViewHolder) holder, position);
  }

  NotificationsFilterStatusAdapter(Action1<HistoryItem.Status> statusListener) {
    this.statusListener = statusListener;
  }

  public List<HistoryItem.Status> getStatuses() {
    return statuses;
  }

  public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
    return new FilterViewHolder(inflateView(R.layout.item_notifications_filter, parent));
  }

  public void bindViewHolder(FilterViewHolder holder, int position) {
    // A null item returns early and leaves the holder's views as they were.
    HistoryItem.Status status = (HistoryItem.Status) getItem(position);
    if (status == null) {
      return;
    }

    Context context = holder.itemView.getContext();

    // The tint is the status's color resource resolved against the row's context and applied to
    // the icon through ImageViewCompat.
    int color = ContextCompat.getColor(context, status.getColorId());
    ImageViewCompat.setImageTintList(holder.iconImageView, ColorStateList.valueOf(color));
    holder.iconImageView.setImageResource(status.getIconId());

    holder.nameTextView.setText(getStatusLabel(context, status));
    holder.checkBox.setChecked(statuses.contains(status));

    // A new listener replaces the old one on each bind and captures this bind's status and
    // position.
    holder.container.setOnClickListener(view -> onStatusClicked(status, position, view));
  }

  private void onStatusClicked(HistoryItem.Status status, int position, View view) {
    toggleStatus(status);
    // The row redraws even when toggleStatus changed nothing, for example when its status was the
    // only one checked.
    notifyItemChanged(position);
  }

  public void appendItems(List<HistoryItem.Status> items) {
    statuses = new ArrayList<>(items);
    notifyDataSetChanged();
  }

  public void selectAll() {
    // Example: with displayed [ERROR, CANCELED, SUCCESS] and checked [ERROR], this adds CANCELED
    // then SUCCESS and fires the listener twice; statuses that are already checked are skipped.
    for (HistoryItem.Status status : (List<HistoryItem.Status>) getItems()) {
      if (!statuses.contains(status)) {
        toggleStatus(status);
      }
    }
    notifyDataSetChanged();
  }

  private void toggleStatus(HistoryItem.Status status) {
    boolean changed = false;

    // Removal needs at least two checked: with checked [SUCCESS], tapping SUCCESS fails both
    // branches, so nothing changes and the listener is not called.
    if (statuses.contains(status) && canDeselect()) {
      statuses.remove(status);
      changed = true;
    } else if (!statuses.contains(status)) {
      statuses.add(status);
      changed = true;
    }

    if (changed) {
      statusListener.call(status);
    }
  }

  private boolean canDeselect() {
    return statuses.size() > 1;
  }

  private String getStatusLabel(Context context, HistoryItem.Status status) {
    switch (status) {
      case ERROR:
        return context.getString(R.string.notifications_type_errors);
      case CANCELED:
        return context.getString(R.string.notification_cancel);
      case SUCCESS:
        return context.getString(R.string.notification_success);
      default:
        // Any other status gets a null label, which the TextView shows as empty text.
        return null;
    }
  }

  static class FilterViewHolder extends BaseViewHolder<HistoryItem.Status> {

    @BindView(R.id.filter_item_icon)
    ImageView iconImageView;
    @BindView(R.id.filter_item_text)
    TextView nameTextView;
    @BindView(R.id.filter_item_check)
    CheckBox checkBox;
    @BindView(R.id.filter_item_container)
    View container;

    FilterViewHolder(View itemView) {
      super(itemView);
    }
  }
}
