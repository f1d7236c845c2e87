/*
 * Finds the operations title TextView in the header item view and assigns it to the holder, then
 * nulls it on unbind so the holder drops the view reference.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public final class OperationsHeaderViewHolder_ViewBinding implements Unbinder {
  private OperationsHeaderViewHolder target;

  @UiThread
  public OperationsHeaderViewHolder_ViewBinding(OperationsHeaderViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.operations_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    OperationsHeaderViewHolder target = this.target;
    // Calling unbind again after the target was cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
