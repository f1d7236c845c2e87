/*
 * Connects a FoldersViewHolder to its row layout: the constructor finds the nine views by id and
 * writes them into the holder's package-private fields, and unbind nulls them. Every lookup is
 * required, so a row layout lacking any of these ids makes construction throw. That is why
 * FoldersViewHolder uses the fields without null checks.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class FoldersViewHolder_ViewBinding implements Unbinder {
  private FoldersViewHolder target;

  /**
   * The field label passed with each id appears only in the error raised for a missing view.
   */
  public FoldersViewHolder_ViewBinding(FoldersViewHolder target, View source) {
    this.target = target;

    target.preview = butterknife.internal.Utils.findRequiredView(source, R.id.folder_preview_icon, "field 'preview'");
    target.usedIcon = Utils.findRequiredViewAsType(source, R.id.folder_used_icon, "field 'usedIcon'", ImageView.class);
    target.selectedBackground = butterknife.internal.Utils.findRequiredView(source, R.id.folder_preview_selected_background, "field 'selectedBackground'");
    target.folderName = Utils.findRequiredViewAsType(source, R.id.folder_preview_name, "field 'folderName'", TextView.class);
    target.folderDate = Utils.findRequiredViewAsType(source, R.id.folder_preview_date, "field 'folderDate'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.folder_preview_container, "field 'containerView'", ViewGroup.class);
    target.uncheckedImage = butterknife.internal.Utils.findRequiredView(source, R.id.folder_unchecked, "field 'uncheckedImage'");
    target.checkedImage = butterknife.internal.Utils.findRequiredView(source, R.id.folder_checked, "field 'checkedImage'");
    target.moreIcon = butterknife.internal.Utils.findRequiredView(source, R.id.folder_preview_more, "field 'moreIcon'");
  }

  @Override
  public void unbind() {
    FoldersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind throws above rather than running
    // again.
    this.target = null;

    target.preview = null;
    target.usedIcon = null;
    target.selectedBackground = null;
    target.folderName = null;
    target.folderDate = null;
    target.containerView = null;
    target.uncheckedImage = null;
    target.checkedImage = null;
    target.moreIcon = null;
  }
}
