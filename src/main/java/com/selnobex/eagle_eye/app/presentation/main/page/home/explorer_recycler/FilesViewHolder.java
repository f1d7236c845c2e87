/*
 * Renders one file row or grid cell of the explorer list and keeps it in step with selection, lock
 * and used-state changes pushed into it. bind resets the recycled views, applies the item's flags,
 * wires taps to the ItemActionListener and then waits on ScrollSpeedTracker, so the thumbnail is
 * requested only once scrolling is slow; unbind cancels that wait. Thumbnails load through
 * ThumbnailManager with a Glide listener that sets previewReady. updateVisibility derives every
 * overlay and label from previewReady, the item's selection and whether the layout has a grid
 * preview. The item field is shared state that many of the methods read and write.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.ThumbnailRequest;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleGlideRequestListener;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.ItemActionListener;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.ScrollSpeedTracker;

import rx.Subscription;

import org.joda.time.LocalDateTime;

class FilesViewHolder extends ExplorerViewHolder {

  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.date)
  TextView date;
  @BindView(R.id.checked_image)
  View checkedImage;
  @BindView(R.id.unchecked_image)
  View uncheckedImage;
  @BindView(R.id.preview_image_grid)
  ImageView previewImageGrid;
  @BindView(R.id.preview_image_list)
  ImageView previewImageList;
  @BindView(R.id.preview_image_icon)
  ImageView previewImageIcon;
  @BindView(R.id.select_background)
  View selectBackground;
  @BindView(R.id.more_icon)
  View moreIcon;
  @BindView(R.id.additional_data)
  TextView additionDataView;

  @BindView(R.id.file_used_icon)
  ImageView usedIcon;
  @BindView(R.id.play_icon)
  View videoPlayIcon;
  @BindView(R.id.preview_raw_icon)
  View rawIconView;
  @BindView(R.id.duration)
  TextView videoDurationView;
  @BindView(R.id.container_view)
  ViewGroup containerView;
  /**
   * Bound from a resource boolean; when true, updateSelectionLayout leaves the margin of the
   * additional-data text untouched.
   */
  @BindBool(R.bool.isTableMode)
  boolean tableModeEnabled;

  /**
   * The item currently shown; it is replaced on each bind, onReload and onNewName, and async
   * callbacks compare against it to drop stale results.
   */
  private ExplorerItem item;
  private final ItemActionListener itemActions;
  private final RequestManager glide;
  private final ThumbnailManager thumbnailLoader;
  private final AnalyticsHelper analytics;
  private final ScrollSpeedTracker scrollTracker;
  /**
   * Float dimensions are used as translationX offsets, while the int pixel sizes below become
   * layout margins.
   */
  private final float marginLeftSelected;
  private final float marginLeft;
  private final int textMarginLeft;
  private final int nameMarginLeftSelected;

  /**
   * True only for layouts that contain the grid preview view; a layout without it gets list rules
   * everywhere this flag is checked.
   */
  private boolean hasGridPreview;
  /**
   * Set only when Glide reports the thumbnail ready for the current item; it gates the play, raw
   * and duration overlays and the hiding of the text labels.
   */
  private boolean previewReady;
  private Subscription thumbnailSubscription;
  /**
   * Becomes true once the slow-scroll step has run for this binding and is cleared in unbind;
   * isSwipeable requires it.
   */
  private boolean previewRequested;


  FilesViewHolder(View view, ItemActionListener itemActions, RequestManager glide,
      ThumbnailManager thumbnailLoader, AnalyticsHelper analytics,
      ScrollSpeedTracker scrollTracker) {
    super(view);
    this.itemActions = itemActions;
    this.glide = glide;
    this.thumbnailLoader = thumbnailLoader;
    this.analytics = analytics;
    this.scrollTracker = scrollTracker;

    // Computed once, because the layout variant of a holder does not change after inflation.
    hasGridPreview = previewImageGrid != null;

    marginLeft = itemView.getContext().getResources()
        .getDimension(R.dimen.explorer_item_margin_left);

    marginLeftSelected = itemView.getContext().getResources()
        .getDimension(R.dimen.explorer_item_margin_left_selected);

    textMarginLeft = itemView.getContext().getResources()
        .getDimensionPixelSize(R.dimen.explorer_text_margin_left);

    nameMarginLeftSelected = itemView.getContext().getResources()
        .getDimensionPixelSize(R.dimen.explorer_item_name_margin_left_selected);

    // Keeps grid cells square whenever the item is laid out again, for example after a
    // column-width change.
    itemView.addOnLayoutChangeListener(createLayoutListener());
  }

  public void bind(ExplorerItem value) {
    this.item = value;
    // The holder may be recycled, so the old bitmap and text visibility are cleared before the new
    // item's state is applied.
    resetViews();

    setSelected(item.isSelected());
    setHighlighted(item.isHighlighted());
    // Selection margins are applied without animation here, so a rebound holder jumps straight to
    // its final layout.
    updateSelectionLayout(item.isInSelectMode(), false);

    setLockedState(item.isLocked());
    bindUsedReason(item.getUsedReason());

    setupItem(value);

    FileEntity fileEntity = value.getFileEntity();
    if (fileEntity != null) {
      name.setText(fileEntity.getName());

      LocalDateTime localDate = fileEntity.getDate();
      Resources resources = itemView.getResources();
      boolean is24HourFormatEnabled =
          DateFormat.is24HourFormat(itemView.getContext());

      // A null date shows an empty string; otherwise the date is formatted per the device's 12- or
      // 24-hour setting.
      date.setText((localDate == null) ? "" :
          FormatUtils.formatDateTime(resources, localDate.toDateTime(), is24HourFormatEnabled));

      itemView.setContentDescription(fileEntity.getName());
      CallbackUtils.consumeIfNotNull(moreIcon, this::setMoreIconDescription);
    }

    // observeSpeedAbove emits whether the averaged scroll speed is above 1200. takeUntil(negate)
    // completes right after the first false (slow) value, and filter(invert) passes only false
    // values, so onThumbnailStep runs at most once per binding, after scrolling has calmed. The
    // debounce upstream runs off the main thread, hence observeOn before touching views. For
    // example, binding while idle yields false after the 100 ms debounce and the load starts;
    // binding during a fling yields true first, which is dropped, and the load waits for the first
    // false.
    thumbnailSubscription = scrollTracker.observeSpeedAbove(1200)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .takeUntil(FilesViewHolder::negate)
        .filter(FilesViewHolder::invert)
        .subscribe(b1 -> onThumbnailStep(fileEntity, value, b1));
  }

  private void setMoreIconDescription(View view) {
    view.setContentDescription(itemView.getContext().getString(R.string.menu_more));
  }

  private static Boolean negate(Boolean negate) {
    return !negate;
  }

  private static Boolean invert(Boolean invert) {
    return !invert;
  }

  /**
   * Fills the size and metadata text and then starts a non-forced thumbnail load; with a null file
   * only the flag is set.
   */
  private void onThumbnailStep(FileEntity file, ExplorerItem item, Boolean speedEnough) {
    previewRequested = true;
    if (file != null) {
      bindAdditionalData(additionDataView, file);
      loadPreview(item, false);
    }
  }

  @Override
  public void unbind() {
    // Cancels the pending slow-scroll wait, so a holder recycled before scrolling slowed never
    // loads a thumbnail for its old item.
    previewRequested = false;
    if (thumbnailSubscription != null) thumbnailSubscription.unsubscribe();
  }

  @Override
  public void bind(Object value) {
    // Throws ClassCastException for anything that is not an ExplorerItem.
    bind((ExplorerItem) value);
  }

  /**
   * Rerun on every bind and reload, so the listeners capture the item now shown instead of one
   * from an earlier binding.
   */
  private void setupItem(ExplorerItem item) {
    analytics.trackTouches(itemView, UiElement.MAIN_FILE_ITEM);

    if (moreIcon != null) {
      // The more button is hidden but keeps its space in select and destination modes, so the row
      // layout does not shift.
      moreIcon.setVisibility((item.isInSelectMode() || item.isInSelectDestinationMode()) ?
          View.INVISIBLE : View.VISIBLE);
      analytics.trackTouches(moreIcon, UiElement.MAIN_FILE_ITEM_MORE);
    }

    // Without an action listener the row still renders but reacts to no taps.
    if (itemActions != null) {
      itemView.setOnClickListener(view -> onItemClicked(item, view));
      itemView.setOnLongClickListener(view -> onItemLongClicked(item, view));

      if (moreIcon != null) {
        moreIcon.setOnClickListener(view -> onMoreClicked(item, view));
      }
    }
  }

  private void onItemClicked(ExplorerItem item, View view) {
    itemActions.onItemClick(item);
  }

  private boolean onItemLongClicked(ExplorerItem item, View view) {
    itemActions.onItemLongClick(item);
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }

  private void onMoreClicked(ExplorerItem item, View view) {
    itemActions.onItemMoreClick(item);
  }

  @Override
  public void setSelected(boolean isSelected) {
    // Writes the flag back into the item, so later rebinds and updateVisibility see the same
    // state.
    item.setSelected(isSelected);

    checkedImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    selectBackground.setVisibility(isSelected ? View.VISIBLE : View.GONE);

    // INVISIBLE rather than GONE keeps the grid cell's size while the type icon shows in place of
    // the thumbnail.
    if (previewImageGrid != null) previewImageGrid.setVisibility(isSelected ? View.INVISIBLE :
        View.VISIBLE);

    if (hasGridPreview && previewImageIcon != null && isSelected) {
      previewImageIcon.setVisibility(View.VISIBLE);
    }

    updateVisibility();
  }

  @Override
  public void setHighlighted(boolean isHighlighted) {
    item.setHighlighted(isHighlighted);
    // Clearing the highlight keeps the background visible when the item is still selected.
    selectBackground.setVisibility(isHighlighted || item.isSelected() ? View.VISIBLE :
        View.GONE);
  }

  @Override
  public void setSelectAndDestinationMode(boolean isSelectMode, boolean isDestinationMode,
      boolean animate) {
    item.setInSelectMode(isSelectMode);
    item.setInSelectDestinationMode(isDestinationMode);

    // This always animates.
    updateSelectionLayout(isSelectMode, true);

    if (moreIcon != null) moreIcon.setVisibility(
        (isSelectMode || isDestinationMode) ? View.INVISIBLE : View.VISIBLE);

    bindUsedReason(item.getUsedReason());
  }

  @Override
  public void setLocked(boolean isLocked) {
    item.setLocked(isLocked);
    setLockedState(isLocked);
  }

  @Override
  public void onUsedReasonChanged(FileOperation.Type reason) {
    this.item.setUsedReason(reason);
    bindUsedReason(reason);
  }

  @Override
  public void onReload(ExplorerItem item) {
    this.item = item;
    loadPreview(item, true);
    setupItem(item);
  }

  @Override
  public void onNewName(ExplorerItem item) {
    this.item = item;
    name.setText(item.getFileEntity().getName());
    setupItem(item);
  }

  @Override
  public boolean isSwipeable() {
    // Picks the grid preview when present, otherwise the list preview; a layout with neither is
    // never swipeable.
    boolean hasPreview = (previewImageGrid != null);

    ImageView img = hasPreview ? previewImageGrid : previewImageList;
    if (img == null) return false;

    boolean isCanceled = false;
    Object isCanceledTagRes = img.getTag(R.id.thumbnail_canceled);
    // A missing tag counts as not cancelled; a present tag must be a Boolean or the cast fails.
    if (isCanceledTagRes != null) isCanceled = (Boolean) isCanceledTagRes;

    // Swipeable only when the thumbnail was requested, its load is tagged cancelled, no load is in
    // progress for this view, and the file has no metadata.
    return previewRequested && isCanceled && !thumbnailLoader.isInProgress(item.getFileEntity(), img)
        && item.getFileEntity().getFileEntityMeta().isEmpty();
  }

  private void setLockedState(boolean enabled) {
    if (moreIcon != null) moreIcon.setEnabled(!enabled);
    itemView.setClickable(!enabled);
    itemView.setEnabled(!enabled);

    // Assumes the item root is a ViewGroup; every child except the used-reason icon is dimmed to
    // 30% while locked, so that icon stays fully visible.
    for (int i = 0; i < ((ViewGroup) itemView).getChildCount(); i++) {
      View view = ((ViewGroup) itemView).getChildAt(i);
      if (view.getId() == R.id.file_used_icon) continue;
      view.setAlpha(enabled ? 0.3f : 1f);
    }

    // A locked item with a loaded thumbnail hides the type icon; in every other case the icon is
    // shown.
    previewImageIcon.setVisibility(enabled && previewReady ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Applies only to list layouts. For example, with marginLeft 16 and marginLeftSelected 48,
   * select mode shifts the preview, play and raw icons by 48, the used icon by the difference 32,
   * and moves the text by textMarginLeft plus nameMarginLeftSelected. The unchecked marker is
   * toggled in every layout.
   */
  private void updateSelectionLayout(boolean isSelectMode, boolean animate) {
    if (previewImageList != null) {
      float imageMargin = isSelectMode ? marginLeftSelected : marginLeft;
      float usedMargin = isSelectMode ? (marginLeftSelected - marginLeft) : 0f;
      int textMargin = isSelectMode ? (textMarginLeft + nameMarginLeftSelected) :
          (textMarginLeft);

      if (animate) {
        previewImageList.animate()
            .translationX(imageMargin)
            .setDuration(200L)
            .start();

        previewImageIcon.animate()
            .translationX(imageMargin)
            .setDuration(200L)
            .start();

        usedIcon.animate()
            .translationX(usedMargin)
            .setDuration(200L)
            .start();

        videoPlayIcon.animate()
            .translationX(imageMargin)
            .setDuration(200L)
            .start();

        rawIconView.animate()
            .translationX(imageMargin)
            .setDuration(200L)
            .start();

        setLeftMarginAnimated(name, textMargin, true);
        setLeftMarginAnimated(date, textMargin, true);
        if (additionDataView != null && !tableModeEnabled) {
          setLeftMarginAnimated(additionDataView, textMargin, true);
        }
      } else {
        previewImageList.setTranslationX(imageMargin);
        previewImageIcon.setTranslationX(imageMargin);
        usedIcon.setTranslationX(usedMargin);
        videoPlayIcon.setTranslationX(imageMargin);
        rawIconView.setTranslationX(imageMargin);

        setLeftMarginAnimated(name, textMargin, false);
        setLeftMarginAnimated(date, textMargin, false);
        if (additionDataView != null && !tableModeEnabled) {
          setLeftMarginAnimated(additionDataView, textMargin, false);
        }
      }
    }

    uncheckedImage.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
  }

  /**
   * The file-type icon is set first as a placeholder, so a missing, slow or failed thumbnail still
   * leaves something visible.
   */
  private void loadPreview(ExplorerItem item, boolean forceReload) {
    int iconRes = item.getFileType().getDrawableId();
    boolean isLocal = SourceUtils.isLocalSource(item.getSource());

    boolean hasImage = previewImageGrid != null;

    ImageView imageView = hasImage ? previewImageGrid : previewImageList;
    setPreviewIcon(iconRes);

    if (imageView == null) return;

    // Overlays are hidden until the new image is ready, so a reused holder shows no play or
    // duration badge from its previous item.
    previewReady = false;
    updateVisibility();

    if (item.hasPreview()) {
      ImageView finalImageView = imageView;
      ThumbnailRequest request = ThumbnailRequest.Companion.builder()
          .glide(glide)
          .forceReload(forceReload)
          .explorerItem(item)
          .imageView(imageView)
          .isLocal(isLocal)
          .requestListener(new SimpleGlideRequestListener<Bitmap>() {

            @Override
            protected void onImageReady() {
              // The holder may have been rebound while the load ran; a result for another item is
              // ignored so it cannot flip this binding's state.
              if (!item.equals(FilesViewHolder.this.item)) return;

              previewReady = true;
              updateVisibility();
              bindAdditionalData(additionDataView, item.getFileEntity());

              if (previewImageIcon != null && !item.isSelected()) {
                previewImageIcon.setVisibility(View.GONE);
              }
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
              FileEntity file = item.getFileEntity();

              if (e != null && file != null) {
                log.warn("Error occurred while loading image: '{}' => {}",
                    file.getName(), e.getMessage());
              }
              // On failure the image is cleared and the type icon shown again; returning false
              // lets Glide carry on with its normal failure handling.
              finalImageView.setImageBitmap(null);
              previewImageIcon.setVisibility(View.VISIBLE);

              return false;
            }
          }).build();

      thumbnailLoader.bindRequest(request);
    } else {
      // Items without a preview clear only the grid image; the list image keeps whatever it held.
      if (hasImage) imageView.setImageBitmap(null);
    }
  }

  private void updateVisibility() {
    // Play and raw badges need a ready thumbnail, and in grid layouts they are hidden while the
    // item is selected, because the thumbnail is hidden then.
    videoPlayIcon.setVisibility((item.isVideo() && (!item.isSelected() || !hasGridPreview) &&
        previewReady) ? View.VISIBLE : View.INVISIBLE);

    rawIconView.setVisibility((item.getFileType().isRawImage() &&
        (!item.isSelected() || !hasGridPreview) && previewReady) ? View.VISIBLE : View.INVISIBLE);

    if (videoDurationView != null) {
      FileEntityMeta meta = item.getFileEntity().getFileEntityMeta();

      if (meta.hasVideoDuration() && previewReady) {
        boolean isVideo = item.isVideo();
        // The duration label appears only in grid layouts, on an unselected video whose thumbnail
        // is ready and whose metadata has a duration.
        videoDurationView.setVisibility(
            isVideo && hasGridPreview && !item.isSelected() ? View.VISIBLE : View.INVISIBLE);

        videoDurationView.setText(meta.getShortVideoDuration());
      } else {
        videoDurationView.setVisibility(View.INVISIBLE);
      }
    }

    // In grid layouts a ready, unselected thumbnail covers the cell, so the name, date and extra
    // text are removed; in list layouts they always stay.
    name.setVisibility((hasGridPreview && !item.isSelected() && previewReady) ?
        View.GONE : View.VISIBLE);
    date.setVisibility((hasGridPreview && !item.isSelected() && previewReady) ?
        View.GONE : View.VISIBLE);

    if (additionDataView != null) {
      additionDataView.setVisibility((hasGridPreview && !item.isSelected() && previewReady) ?
          View.GONE : View.VISIBLE);
    }
  }

  private View.OnLayoutChangeListener createLayoutListener() {
    return (v, oldLeft, oldTop, oldRight, oldBottom, left, top, right, bottom) ->
        onLayoutChanged(v, oldLeft, oldTop, oldRight, oldBottom, left, top, right, bottom);
  }

  private void onLayoutChanged(View v, int oldLeft, int oldTop, int oldRight, int oldBottom, int left,
      int top, int right, int bottom) {
    squareLayout(v);
  }

  /**
   * Runs only in grid layouts and sets the height to the current width; for a cell 240 px wide the
   * height becomes 240.
   */
  private void squareLayout(View view) {
    if (previewImageGrid != null) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      lp.height = view.getWidth();
      view.setLayoutParams(lp);
    }
  }

  /**
   * Metadata is read from the holder's current item while the size comes from the file argument.
   * For a video with a duration D this gives "D, " followed by the formatted size; for an image
   * with known dimensions those come first; anything else shows the size alone.
   */
  private void bindAdditionalData(TextView view, FileEntity file) {
    if (view == null) return;
    if (file == null) return;

    StringBuilder sb = new StringBuilder();
    FileEntityMeta meta = item.getFileEntity().getFileEntityMeta();

    if (item.getFileType() == ExplorerItem.FileType.VIDEO && meta.hasVideoDuration()) {
      sb.append(String.format("%s, ", meta.getShortVideoDuration()));
    } else if (item.getFileType() == ExplorerItem.FileType.IMAGE && meta.hasImageSize()) {
      sb.append(String.format("%s, ", meta.getNotNullImageSize()));
    }

    sb.append(FileUtils.formatFileSize(file.getSize()));

    view.setText(sb);
  }

  private void bindUsedReason(FileOperation.Type reason) {
    setUsedReasonIcon(usedIcon, reason);
  }

  private void resetViews() {
    previewReady = false;
    // Clears whichever preview this layout uses, so a recycled holder never briefly shows the
    // previous file's image.
    ImageView img = hasGridPreview ? previewImageGrid : previewImageList;
    if (img != null) img.setImageBitmap(null);

    setPreviewIcon(item.getFileType().getDrawableId());

    name.setVisibility(View.VISIBLE);
    date.setVisibility(View.VISIBLE);
  }

  private void setPreviewIcon(int iconRes) {
    previewImageIcon.setVisibility(View.VISIBLE);
    previewImageIcon.setImageResource(iconRes);
  }
}
