/*
 * Wires a FilesViewHolder to its row layout: the constructor looks up each view by id and stores
 * it in the holder's fields, and unbind clears them again. Required lookups go through
 * ButterKnife's findRequired helpers, which throw when the id is absent. Optional lookups and the
 * plain findViewById call for moreIcon leave the field null instead. So FilesViewHolder must check
 * previewImageList, previewImageGrid, videoDurationView, moreIcon and additionDataView before use.
 * Unbind can run once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class FilesViewHolder_ViewBinding implements Unbinder {
  private FilesViewHolder target;

  /**
   * source is the inflated row; the string passed with each id only names the field in the error
   * raised when a required view is missing.
   */
  public FilesViewHolder_ViewBinding(FilesViewHolder target, View source) {
    this.target = target;

    target.previewImageList = Utils.findOptionalViewAsType(source, R.id.file_preview_image_list, "field 'previewImageList'", ImageView.class);
    target.usedIcon = Utils.findRequiredViewAsType(source, R.id.file_used_icon, "field 'usedIcon'", ImageView.class);
    target.previewImageIcon = Utils.findRequiredViewAsType(source, R.id.file_preview_image_icon, "field 'previewImageIcon'", ImageView.class);
    target.previewImageGrid = Utils.findOptionalViewAsType(source, R.id.file_preview_image_grid, "field 'previewImageGrid'", ImageView.class);
    target.selectBackground = butterknife.internal.Utils.findRequiredView(source, R.id.file_preview_background, "field 'selectBackground'");
    target.name = Utils.findRequiredViewAsType(source, R.id.file_preview_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.file_preview_date, "field 'date'", TextView.class);
    target.checkedImage = butterknife.internal.Utils.findRequiredView(source, R.id.file_checked, "field 'checkedImage'");
    target.uncheckedImage = butterknife.internal.Utils.findRequiredView(source, R.id.file_unchecked, "field 'uncheckedImage'");
    target.containerView = Utils.findRequiredViewAsType(source, R.id.file_preview_container, "field 'containerView'", ViewGroup.class);
    target.videoPlayIcon = butterknife.internal.Utils.findRequiredView(source, R.id.file_preview_play, "field 'videoPlayIcon'");
    target.rawIconView = butterknife.internal.Utils.findRequiredView(source, R.id.file_preview_raw, "field 'rawIconView'");
    target.videoDurationView = Utils.findOptionalViewAsType(source, R.id.file_preview_grid_duration, "field 'videoDurationView'", TextView.class);
    target.moreIcon = source.findViewById(R.id.file_preview_more);
    target.additionDataView = Utils.findOptionalViewAsType(source, R.id.file_addition_data, "field 'additionDataView'", TextView.class);
    // Unlike the view fields, this flag comes from the is_tablet boolean resource of the row's
    // context, and unbind leaves it set.
    target.tableModeEnabled = source.getContext()
        .getResources()
        .getBoolean(R.bool.is_tablet);
  }

  @Override
  public void unbind() {
    FilesViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of writing to the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImageList = null;
    target.usedIcon = null;
    target.previewImageIcon = null;
    target.previewImageGrid = null;
    target.selectBackground = null;
    target.name = null;
    target.date = null;
    target.checkedImage = null;
    target.uncheckedImage = null;
    target.containerView = null;
    target.videoPlayIcon = null;
    target.rawIconView = null;
    target.videoDurationView = null;
    target.moreIcon = null;
    target.additionDataView = null;
  }
}
