/*
 * Extends the base binding: the super constructor binds the label, value and padding, then three
 * firmware views are added. unbind clears its own fields and then calls the super unbind.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class InfoFwVersionFieldWidget_ViewBinding extends InfoFieldWidget_ViewBinding {
    /**
     * Kept separately because the superclass's target field is private.
     */
    private InfoFwVersionFieldWidget target;

    public InfoFwVersionFieldWidget_ViewBinding(InfoFwVersionFieldWidget target, View source) {
        super(target, source);
        this.target = target;

        target.firmwareSubValueView = Utils.findRequiredViewAsType(source, R.id.about_firmware_subvalue,
                                              "field 'firmwareSubValueView'", TextView.class);
        target.firmwareIconView = Utils.findRequiredViewAsType(source, R.id.about_firmware_icon,
                                          "field 'firmwareIconView'", ImageView.class);
        target.firmwareNextVersionView = Utils.findRequiredViewAsType(source, R.id.about_firmware_next_version,
                                                 "field 'firmwareNextVersionView'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoFwVersionFieldWidget target = this.target;
        // A second unbind throws here before reaching the superclass.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.firmwareSubValueView = null;
        target.firmwareIconView = null;
        target.firmwareNextVersionView = null;

        // The superclass clears label and value and nulls its own target.
        super.unbind();
    }
}
