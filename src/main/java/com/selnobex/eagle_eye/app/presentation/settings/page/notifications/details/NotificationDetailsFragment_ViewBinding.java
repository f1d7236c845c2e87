/*
 * Looks up the four views of the notification details screen inside a given root view and stores
 * each one in the matching fragment field, then clears those fields again in unbind. The
 * constructor does every lookup at once, and unbind may run only once per instance; a second call
 * throws.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;

public final class NotificationDetailsFragment_ViewBinding implements Unbinder {
  private NotificationDetailsFragment target;

  /**
   * Each findRequiredViewAsType call throws when the id is missing from source or the view is not
   * of the requested class, and the quoted text names the field in the message.
   */
  public NotificationDetailsFragment_ViewBinding(NotificationDetailsFragment target, View source) {
    this.target = target;

    target.iconImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'iconImageView'", ImageView.class);
    target.dateField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_date, "field 'dateField'", InfoFieldWidget.class);
    target.timeField = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'timeField'", InfoFieldWidget.class);
    target.messageTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.dateField = null;
    target.timeField = null;
    target.messageTextView = null;
  }
}
