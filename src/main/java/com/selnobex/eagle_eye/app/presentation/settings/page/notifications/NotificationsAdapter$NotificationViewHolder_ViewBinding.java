/*
 * Connects a NotificationsAdapter.NotificationViewHolder to the five child views of one
 * notification row, and later clears them. The constructor finds each view in the given row by id
 * and stores it in the matching holder field. unbind sets those same fields to null. unbind works
 * only once per binding: a second call finds target already null and throws IllegalStateException.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class NotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationViewHolder target;

  public NotificationsAdapter$NotificationViewHolder_ViewBinding(NotificationsAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.notification_item_container, "field 'container'");
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.notification_item_icon, "field 'iconImageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.notification_item_text, "field 'textView'", TextView.class);
    target.subTextView = Utils.findRequiredViewAsType(source, R.id.notification_item_subtext, "field 'subTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.notification_item_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any later unbind call on this binding fail.
    this.target = null;

    target.container = null;
    target.iconImageView = null;
    target.textView = null;
    target.subTextView = null;
    target.dateTextView = null;
  }
}
