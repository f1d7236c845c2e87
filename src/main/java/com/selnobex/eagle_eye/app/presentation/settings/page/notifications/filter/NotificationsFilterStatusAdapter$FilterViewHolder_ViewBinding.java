/*
 * Fills the four row views of a status FilterViewHolder from the item's root view and clears them
 * once in unbind; a second unbind throws.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class NotificationsFilterStatusAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private NotificationsFilterStatusAdapter.FilterViewHolder target;

  public NotificationsFilterStatusAdapter$FilterViewHolder_ViewBinding(NotificationsFilterStatusAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws when its id is missing from source; the container is a plain View, so
    // only the other three are also checked against a class.
    target.container = Utils.findRequiredView(source, R.id.filter_item_container, "field 'container'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.filter_item_text, "field 'nameTextView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.filter_item_check, "field 'checkBox'", CheckBox.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.filter_item_icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields are cleared, which marks the binding as cleared.
    NotificationsFilterStatusAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.nameTextView = null;
    target.checkBox = null;
    target.iconImageView = null;
  }
}
