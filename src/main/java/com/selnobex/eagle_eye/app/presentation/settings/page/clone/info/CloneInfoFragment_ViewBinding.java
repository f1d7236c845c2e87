/*
 * Binds and unbinds CloneInfoFragment's single view field. The constructor finds the line-four
 * TextView in the inflated layout and stores it on the fragment. unbind clears that field and the
 * binder's own reference to the fragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class CloneInfoFragment_ViewBinding implements Unbinder {
  private CloneInfoFragment target;

  public CloneInfoFragment_ViewBinding(CloneInfoFragment target, View source) {
    this.target = target;

    target.thirdLineTextView = Utils.findRequiredViewAsType(source, R.id.backup_description_line_four, "field 'thirdLineTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CloneInfoFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdLineTextView = null;
  }
}
