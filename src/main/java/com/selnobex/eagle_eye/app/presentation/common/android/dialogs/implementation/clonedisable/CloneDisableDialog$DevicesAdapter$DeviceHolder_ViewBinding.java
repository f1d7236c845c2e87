/*
 * Wires a DeviceHolder's three view fields to its row layout and clears them again. The
 * constructor looks up each view by id in source, and unbind nulls both the fields and the stored
 * target.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class CloneDisableDialog$DevicesAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private CloneDisableDialog.DevicesAdapter.DeviceHolder target;

    public CloneDisableDialog$DevicesAdapter$DeviceHolder_ViewBinding(CloneDisableDialog.DevicesAdapter.DeviceHolder target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing from the layout, so a wrong layout fails
        // when the holder is created rather than at first use.
        target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.clone_disable_item_text, "field \'textView\'", TextView.class);
        target.checkView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.clone_disable_item_check, "field \'checkView\'", CheckBox.class);
        // dividerView is a plain View, so the untyped lookup is enough here.
        target.dividerView = butterknife.internal.Utils.findRequiredView(source, R.id.clone_disable_item_divider, "field \'dividerView\'");
    }

    @Override
    public void unbind() {
        CloneDisableDialog.DevicesAdapter.DeviceHolder target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textView = null;
            target.checkView = null;
            target.dividerView = null;
        }
    }
}
