/*
 * Adds the four version-area views to the base binding. The constructor binds the base fields
 * first through super. unbind clears this level's fields and then calls the base unbind, which
 * clears the rest.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class FirmwareHolder_ViewBinding extends BaseSettingHolder_ViewBinding {
    /**
     * This is separate from the base class's private target, so each level tracks its own cleared
     * state.
     */
    private FirmwareHolder target;

    public FirmwareHolder_ViewBinding(FirmwareHolder target, View source) {
        super(target, source);
        this.target = target;

        target.versionContainer = Utils.findRequiredViewAsType(source, R.id.settings_item_version_container, "field 'versionContainer'", ViewGroup.class);
        target.versionIcon = Utils.findRequiredViewAsType(source, R.id.settings_item_image, "field 'versionIcon'", ImageView.class);
        target.versionView = Utils.findRequiredViewAsType(source, R.id.settings_item_version, "field 'versionView'", TextView.class);
        target.versionStateView = Utils.findRequiredViewAsType(source, R.id.settings_item_version_state, "field 'versionStateView'", TextView.class);
    }

    @Override
    public void unbind() {
        FirmwareHolder target = this.target;
        // Throws before super.unbind runs, so a double unbind fails at this level first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionContainer = null;
        target.versionIcon = null;
        target.versionView = null;
        target.versionStateView = null;

        super.unbind();
    }
}
