/*
 * Adds the switch and image views to the base binding, and clears them before delegating to the
 * base unbind.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.holder;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SettingHolder_ViewBinding extends BaseSettingHolder_ViewBinding {
    /**
     * Tracks this level's cleared state apart from the base class's target.
     */
    private SettingHolder target;

    public SettingHolder_ViewBinding(SettingHolder target, View source) {
        super(target, source);
        this.target = target;

        target.itemSwitch = Utils.findRequiredViewAsType(source, R.id.settings_item_switch, "field 'itemSwitch'", SwitchCompat.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.settings_item_image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingHolder target = this.target;
        // A repeated unbind throws here before any field or base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemSwitch = null;
        target.imageView = null;

        super.unbind();
    }
}
