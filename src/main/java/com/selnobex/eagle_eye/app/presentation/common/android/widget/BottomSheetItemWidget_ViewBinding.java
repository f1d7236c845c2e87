/*
 * Fills BottomSheetItemWidget's two child views and two colors by resource id, and clears the view
 * references on unbind. The constructor runs when the widget is bound. unbind works once: it nulls
 * target first, so a second call throws.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class BottomSheetItemWidget_ViewBinding implements Unbinder {
    private BottomSheetItemWidget target;

    public BottomSheetItemWidget_ViewBinding(BottomSheetItemWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_image, "field 'imageView'",
                                   ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_item_text, "field 'textView'",
                                  TextView.class);

        Context ctx = source.getContext();
        // ContextCompat resolves the colors against the source view's context on every API level.
        target.itemEnabledColor = ContextCompat.getColor(ctx, R.color.sheet_item_tint);
        target.itemDisabledColor = ContextCompat.getColor(ctx, R.color.explorer_disabled_text);
    }

    @Override
    public void unbind() {
        BottomSheetItemWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The color fields are primitive ints and keep their values.
        target.imageView = null;
        target.textView = null;
    }
}
