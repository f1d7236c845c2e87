/*
 * Shows one folder row of the explorer list: bind fills the name, formatted date, select,
 * highlight, lock and used state from an ExplorerItem. The other callbacks each update one of
 * those aspects on the stored item and its views. The item kept by bind is shared state: the
 * setters write their flag back into it and then redraw, so bind must run before any of them.
 * Clicks, long clicks and the more button go to the ItemActionListener with the item captured at
 * the last bindActions call.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.ItemActionListener;

import org.joda.time.LocalDateTime;

class FoldersViewHolder extends ExplorerViewHolder<ExplorerItem> {

  /**
   * Offsets read once from dimension resources: the two float values drive the preview icon's
   * translationX, and the two pixel ints drive the left margin of the name and date text.
   */
  private final int textMarginLeft;
  private final int nameMarginLeftSelected;
  private final float marginLeft;
  private final float marginLeftSelected;

  @BindView(R.id.folder_preview_icon)
  View preview;
  @BindView(R.id.folder_used_icon)
  ImageView usedIcon;
  @BindView(R.id.folder_preview_selected_background)
  View selectedBackground;
  @BindView(R.id.folder_preview_name)
  TextView folderName;
  @BindView(R.id.folder_preview_date)
  TextView folderDate;
  @BindView(R.id.folder_preview_container)
  ViewGroup containerView;
  @BindView(R.id.folder_unchecked)
  View uncheckedImage;
  @BindView(R.id.folder_checked)
  View checkedImage;
  @BindView(R.id.folder_preview_more)
  View moreIcon;
  /**
   * May be null; then bindActions sets no click handlers and the row ignores taps.
   */
  private ItemActionListener listener;

  /**
   * Must be set by bind or onNewName before any setter runs, since they all read and write it.
   */
  private ExplorerItem item;

  private final AnalyticsHelper analytics;

  @Override
  public void bind(ExplorerItem item) {
    FileEntity fileEntity = item.getFileEntity();
    // With no FileEntity nothing is updated, so a recycled row keeps the views and item of its
    // previous binding.
    if (fileEntity != null) {
      this.item = item;
      folderName.setText(fileEntity.getName());

      LocalDateTime localDateTime = fileEntity.getDate();
      Resources resources = itemView.getResources();
      boolean is24HourFormat = DateFormat.is24HourFormat(itemView.getContext());
      // A null date leaves the date text empty; otherwise it is formatted in the device's 12- or
      // 24-hour style.
      folderDate.setText(localDateTime == null ? "" : FormatUtils.formatDateTime(
          resources, localDateTime.toDateTime(), is24HourFormat
      ));

      // Layout snaps without animation on a fresh bind. setHighlighted must follow setSelected,
      // because setSelected hides the background even for a highlighted row.
      updateLayout(item.isInSelectMode(), false);
      setSelected(item.isSelected());
      setHighlighted(item.isHighlighted());
      applyLockState(item.isLocked());
      updateUsedIcon(item.getUsedReason());
      bindActions(item);
      itemView.setContentDescription(fileEntity.getName());
      CallbackUtils.consumeIfNotNull(moreIcon, this::setMoreDescription);
    }
  }

  private void setMoreDescription(View moreIcon){
    moreIcon.setContentDescription(itemView.getContext().getString(R.string.menu_more));
  }

  FoldersViewHolder(View itemView, AnalyticsHelper analytics, ItemActionListener listener) {
    super(itemView);
    this.analytics = analytics;
    this.listener = listener;
    marginLeft = itemView.getContext().getResources().getDimension(R.dimen.explorer_item_margin_left);
    marginLeftSelected = itemView.getContext().getResources().getDimension(R.dimen.explorer_item_margin_left_selected);
    textMarginLeft = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.explorer_text_margin_left);
    nameMarginLeftSelected = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.explorer_item_name_margin_left_selected);
  }

  @Override
  public void setSelected(boolean selected) {
    item.setSelected(selected);
    checkedImage.setVisibility(selected ? View.VISIBLE : View.GONE);
    selectedBackground.setVisibility(selected ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    item.setHighlighted(highlighted);
    selectedBackground.setVisibility(highlighted || item.isSelected() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setSelectAndDestinationMode(boolean isSelectMode, boolean inSelectDestination, boolean inUploadMode) {
    item.setInSelectMode(isSelectMode);
    item.setInSelectDestinationMode(inSelectDestination);
    item.setInUploadMode(inUploadMode);
    updateLayout(isSelectMode, true);
    moreIcon.setVisibility(isSelectMode || inSelectDestination || inUploadMode ? View.INVISIBLE : View.VISIBLE);
    bindActions(item);
    updateUsedIcon(item.getUsedReason());
  }

  @Override
  public void setLocked(boolean locked) {
    item.setLocked(locked);
    applyLockState(locked);
  }

  @Override
  public void onUsedReasonChanged(FileOperation.Type usedReason) {
    item.setUsedReason(usedReason);
    updateUsedIcon(usedReason);
  }

  /**
   * Rebinding is needed because the click lambdas capture the item they were made with; without it
   * taps would report the old item.
   */
  @Override
  public void onNewName(ExplorerItem item) {
    this.item = item;
    this.folderName.setText(item.getFileEntity().getName());
    bindActions(item);
  }

  /**
   * Both icons shift by the same delta. With marginLeft 16 and marginLeftSelected 56, entering
   * select mode moves the preview from 16 to 56 and the used icon from 0 to 40. The text margin
   * grows by nameMarginLeftSelected.
   */
  private void updateLayout(boolean isSelectMode, boolean isAnimated) {
    final float previewTranslation = isSelectMode ? marginLeftSelected : marginLeft;
    final float usedTranslation = isSelectMode ? marginLeftSelected - marginLeft : 0;
    final int textMargin = isSelectMode ? textMarginLeft + nameMarginLeftSelected : textMarginLeft;
    if (isAnimated) {
      preview.animate().translationX(previewTranslation).setDuration(200).start();
      usedIcon.animate().translationX(usedTranslation).setDuration(200).start();
      setLeftMarginAnimated(folderName, textMargin, true);
      setLeftMarginAnimated(folderDate, textMargin, true);
    } else {
      preview.setTranslationX(previewTranslation);
      usedIcon.setTranslationX(usedTranslation);
      setLeftMarginAnimated(folderName, textMargin, false);
      setLeftMarginAnimated(folderDate, textMargin, false);
    }
    uncheckedImage.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
  }

  /**
   * itemView must be a ViewGroup for the cast below. Only its direct children are dimmed, to 30%
   * opacity, and the used icon is skipped so it stays fully opaque.
   */
  private void applyLockState(boolean locked) {
    moreIcon.setEnabled(!locked);
    itemView.setClickable(!locked);
    itemView.setEnabled(!locked);
    for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
      View child = ((ViewGroup) itemView).getChildAt(i);
      if (child.getId() != R.id.folder_used_icon) {
        child.setAlpha(locked ? 0.3f : 1f);
      }
    }
  }

  /**
   * Replaces the handlers on each call with lambdas bound to this item argument.
   */
  private void bindActions(ExplorerItem item) {
    moreIcon.setVisibility(item.isInSelectMode()
                           || item.isInSelectDestinationMode()
                           || item.isInUploadMode()
                           ? View.INVISIBLE : View.VISIBLE);
    analytics.trackTouches(itemView, UiElement.MAIN_FOLDER_ITEM);
    analytics.trackTouches(moreIcon, UiElement.MAIN_FOLDER_ITEM_MORE);
    if (listener != null) {
      itemView.setOnClickListener(v -> onItemClick(item, v));
      itemView.setOnLongClickListener(v -> onItemLongClick(item, v));
      moreIcon.setOnClickListener(v -> onMoreClick(item, v));
    }
  }

  private void onItemClick(ExplorerItem item, View v) {
    listener.onItemClick(item);
  }

  /**
   * Returning true consumes the long press so no plain click fires after it.
   */
  private boolean onItemLongClick(ExplorerItem item, View v) {
    listener.onItemLongClick(item);
    return true;
  }

  private void onMoreClick(ExplorerItem item, View v) {
    listener.onItemMoreClick(item);
  }

  private void updateUsedIcon(FileOperation.Type usedReason) {
    setUsedReasonIcon(usedIcon, usedReason);
  }
}
