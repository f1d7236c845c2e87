/*
 * Connects a HeaderViewHolder's title and selection TextViews to their ids; both are required, so
 * a missing id throws during construction, and unbind nulls them and throws if called a second
 * time.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'text'", TextView.class);
    target.selectionTextView = Utils.findRequiredViewAsType(source, R.id.header_selection_text, "field 'selectionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.selectionTextView = null;
  }
}
