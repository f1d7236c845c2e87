/*
 * Finds the notifications screen's recycler, empty view and empty title in the fragment's root
 * view and stores them in the fragment's fields. unbind sets those fields back to null. The title
 * is looked up by the explorer_empty_title id. A second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.notifications_empty_view, "field 'emptyView'");
    target.emptyTitleView = Utils.findRequiredViewAsType(source, R.id.explorer_empty_title, "field 'emptyTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.emptyTitleView = null;
  }
}
