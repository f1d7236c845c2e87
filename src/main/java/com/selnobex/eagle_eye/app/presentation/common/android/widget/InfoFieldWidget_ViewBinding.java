/*
 * Fills InfoFieldWidget's label and value views and its padding dimension, and clears the two
 * views on unbind. A second unbind throws because target is nulled first.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class InfoFieldWidget_ViewBinding implements Unbinder {
    private InfoFieldWidget target;

    public InfoFieldWidget_ViewBinding(InfoFieldWidget target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView.
        target.labelView = Utils.findRequiredViewAsType(source, R.id.info_field_label, "field 'labelView'",
                                   TextView.class);
        target.valueView = Utils.findRequiredViewAsType(source, R.id.info_field_value, "field 'valueView'",
                                   TextView.class);
        // getDimensionPixelSize converts the dimension to whole pixels.
        target.padding = source.getContext()
                               .getResources()
                               .getDimensionPixelSize(R.dimen.indent_large);
    }

    @Override
    public void unbind() {
        InfoFieldWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelView = null;
        // padding is a primitive and keeps its value.
        target.valueView = null;
    }
}
