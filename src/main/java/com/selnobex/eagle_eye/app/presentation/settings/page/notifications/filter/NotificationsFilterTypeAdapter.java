/*
 * Adapter for the type rows of the filter screen, built like the status adapter but without icon
 * tinting. The displayed types come from BaseListAdapter, the types field holds the checked ones,
 * and each checkbox shows whether its type is checked. toggleType, used by row taps and selectAll,
 * never removes the last checked type and calls the listener after each real change.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import android.content.Context;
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

public class NotificationsFilterTypeAdapter extends BaseListAdapter {

  /**
   * toggleType adds a type only when it is absent; appendItems replaces the list with a copy of
   * its argument.
   */
  private List<HistoryItem.Type> types = new ArrayList<>();

  private Action1<HistoryItem.Type> typeListener;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createFilterViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder always returns a FilterViewHolder.
    bindViewHolder((FilterViewHolder) holder, position);
  }

  NotificationsFilterTypeAdapter(Action1<HistoryItem.Type> typeListener) {
    this.typeListener = typeListener;
  }

  public List<HistoryItem.Type> getTypes() {
    // Returns the live list, not a copy, so the presenter also sees later changes.
    return types;
  }

  public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
    return new FilterViewHolder(inflateView(R.layout.item_notifications_filter, parent));
  }

  public void bindViewHolder(FilterViewHolder holder, int position) {
    HistoryItem.Type type = (HistoryItem.Type) getItem(position);
    // A null item leaves the holder's previous content in place.
    if (type == null) {
      return;
    }

    Context context = holder.itemView.getContext();

    holder.iconImage.setImageResource(type.getIconId());

    holder.nameTextView.setText(getTypeLabel(context, type));
    holder.checkBox.setChecked(types.contains(type));

    holder.container.setOnClickListener(view -> onTypeClicked(type, position, view));
  }

  private void onTypeClicked(HistoryItem.Type type, int position, View view) {
    toggleType(type);
    // Redraws the row even when toggleType changed nothing.
    notifyItemChanged(position);
  }

  public void appendItems(List<HistoryItem.Type> items) {
    types = new ArrayList<>(items);
    notifyDataSetChanged();
  }

  public void selectAll() {
    // Example: with displayed [CLONE, COPY] and checked [COPY], this adds CLONE, fires the
    // listener once, then refreshes all rows.
    for (HistoryItem.Type type : (List<HistoryItem.Type>) getItems()) {
      if (!types.contains(type)) {
        toggleType(type);
      }
    }
    notifyDataSetChanged();
  }

  private void toggleType(HistoryItem.Type type) {
    boolean changed = false;

    // With checked [CLONE], tapping CLONE matches neither branch, so the list and the listener
    // stay untouched.
    if (types.contains(type) && canDeselect()) {
      types.remove(type);
      changed = true;
    } else if (!types.contains(type)) {
      types.add(type);
      changed = true;
    }

    if (changed) {
      typeListener.call(type);
    }
  }

  private boolean canDeselect() {
    return types.size() > 1;
  }

  private String getTypeLabel(Context context, HistoryItem.Type type) {
    switch (type) {
      case CLONE:
        return context.getString(R.string.bottom_panel_clone);
      case COPY:
        return context.getString(R.string.bottom_panel_copy);
      // Types other than CLONE and COPY get a null label, shown as empty text.
      default:
        return null;
    }
  }

  /**
   * Fields are package-private so NotificationsFilterTypeAdapter$FilterViewHolder_ViewBinding, in
   * the same package, can assign them.
   */
  static class FilterViewHolder extends BaseViewHolder<HistoryItem.Type> {

    @BindView(R.id.filter_item_icon)
    ImageView iconImage;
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
