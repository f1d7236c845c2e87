/*
 * Looks up a sort row's check icon, label and divider in the inflated item view and stores them in
 * the view holder's fields; unbind clears them again.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SortDialog$SortAdapter$SortViewHolder_ViewBinding implements Unbinder {
  private SortDialog.SortAdapter.SortViewHolder target;

  public SortDialog$SortAdapter$SortViewHolder_ViewBinding(SortDialog.SortAdapter.SortViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.checkView = Utils.findRequiredViewAsType(source, R.id.sort_item_check, "field 'checkView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.sort_item_text, "field 'textView'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.sort_item_divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    SortDialog.SortAdapter.SortViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkView = null;
    target.textView = null;
    target.dividerView = null;
  }
}
