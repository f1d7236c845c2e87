/*
 * Finds a firmware label row's text view and switch in the item view, stores them in
 * FirmwareLabelViewHolder, and sets both back to null on unbind.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class FirmwareLabelsAdapter$FirmwareLabelViewHolder_ViewBinding implements Unbinder {
    private FirmwareLabelsAdapter.FirmwareLabelViewHolder target;

    public FirmwareLabelsAdapter$FirmwareLabelViewHolder_ViewBinding(FirmwareLabelsAdapter.FirmwareLabelViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if item_firmware_label lacks either id or the view has the
        // wrong type.
        target.textView = Utils.findRequiredViewAsType(source, R.id.firmware_label_text, "field 'textView'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.firmware_label_switch, "field 'switchView'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        FirmwareLabelsAdapter.FirmwareLabelViewHolder target = this.target;
        // A second unbind throws, and the target is released before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.switchView = null;
    }
}
