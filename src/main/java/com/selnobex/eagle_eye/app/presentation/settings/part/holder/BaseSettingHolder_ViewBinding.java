/*
 * Fills and clears the four views that BaseSettingHolder declares, looking each one up by id
 * inside the source view. Construction fails if an id is missing or has the wrong view type.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class BaseSettingHolder_ViewBinding implements Unbinder {
    /**
     * The target is set at construction and nulled by the first unbind; a null target marks the
     * bindings as cleared.
     */
    private BaseSettingHolder target;

    public BaseSettingHolder_ViewBinding(BaseSettingHolder target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.settings_item_icon, "field 'iconView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.settings_item_text, "field 'textView'", TextView.class);
        target.subtextView = Utils.findRequiredViewAsType(source, R.id.settings_item_subtext, "field 'subtextView'", TextView.class);
        target.foregroundView = Utils.findRequiredView(source, R.id.settings_foreground, "field 'foregroundView'");
    }

    @Override
    public void unbind() {
        BaseSettingHolder target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconView = null;
        target.textView = null;
        target.subtextView = null;
        target.foregroundView = null;
    }
}
