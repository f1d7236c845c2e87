/*
 * Looks up the four views of a completed-operation row in the inflated item view and stores them
 * into the holder's fields, then nulls them on unbind. findRequiredViewAsType fails when an id is
 * absent or the view has another type, and its message carries the quoted field name.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public final class CompleteOperationViewHolder_ViewBinding implements Unbinder {
  private CompleteOperationViewHolder target;

  @UiThread
  public CompleteOperationViewHolder_ViewBinding(CompleteOperationViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.operation_complete_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.operation_complete_text, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.operation_complete_subtext, "field 'subtitleView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.operation_complete_date, "field 'dateView'", TextView.class);
  }

  @Override
  public void unbind() {
    CompleteOperationViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.dateView = null;
  }
}
