/*
 * Finds the row's three views by id in the source view, once, in the constructor, and writes them
 * into the holder's fields. unbind sets them back to null so the holder stops referencing the
 * views.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

/**
 * Binds the check mark, name and divider of one drive row; unbind() clears them once.
 */
public class CloneChooseDestinationDialog$UsbDriveAdapter$UsbDriveHolder_ViewBinding implements Unbinder {
  private CloneChooseDestinationDialog.UsbDriveAdapter.UsbDriveHolder target;

  public CloneChooseDestinationDialog$UsbDriveAdapter$UsbDriveHolder_ViewBinding(
      CloneChooseDestinationDialog.UsbDriveAdapter.UsbDriveHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name goes into that error message.
    target.checkView = Utils.findRequiredViewAsType(source, R.id.sort_item_check, "field 'checkView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.sort_item_text, "field 'textView'", TextView.class);
    // The divider is only shown or hidden, so it is bound as a plain View without a type check.
    target.dividerView = Utils.findRequiredView(source, R.id.sort_item_divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    CloneChooseDestinationDialog.UsbDriveAdapter.UsbDriveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.checkView = null;
    target.textView = null;
    target.dividerView = null;
  }
}
