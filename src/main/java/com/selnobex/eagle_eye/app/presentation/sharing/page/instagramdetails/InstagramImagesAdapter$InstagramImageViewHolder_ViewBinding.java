/*
 * Connects the image grid holder's eleven views to their ids in the item layout and releases them
 * again on unbind. Five views are looked up as plain View and need only their id to exist. The
 * text and image views must also match their field's type. A layout that swaps one of those for
 * another widget class therefore fails as soon as the binding is built, not at first use. After
 * unbind every field is null and the binding refuses a second unbind.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class InstagramImagesAdapter$InstagramImageViewHolder_ViewBinding implements Unbinder {
    private InstagramImagesAdapter.InstagramImageViewHolder target;

    public InstagramImagesAdapter$InstagramImageViewHolder_ViewBinding(InstagramImagesAdapter.InstagramImageViewHolder target, View source) {
        this.target = target;

        // A plain View lookup only checks that the id exists; any widget class is accepted.
        target.backgroundView = butterknife.internal.Utils.findRequiredView(source, R.id.file_preview_background, "field 'backgroundView'");
        target.iconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_preview_image_icon, "field 'iconView'", ImageView.class);
        target.nameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_preview_name, "field 'nameView'", TextView.class);
        target.dateView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_preview_date, "field 'dateView'", TextView.class);
        target.previewView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_preview_image_grid, "field 'previewView'", ImageView.class);
        target.uncheckIconView = butterknife.internal.Utils.findRequiredView(source, R.id.file_unchecked, "field 'uncheckIconView'");
        target.checkIconView = butterknife.internal.Utils.findRequiredView(source, R.id.file_checked, "field 'checkIconView'");
        target.playIconView = butterknife.internal.Utils.findRequiredView(source, R.id.file_preview_play, "field 'playIconView'");
        target.rawIconView = butterknife.internal.Utils.findRequiredView(source, R.id.file_preview_raw, "field 'rawIconView'");
        target.durationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_preview_grid_duration, "field 'durationView'", TextView.class);
        target.warningIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_used_icon, "field 'warningIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        InstagramImagesAdapter.InstagramImageViewHolder target = this.target;
        // Guards against a double release: target is nulled before the fields, so a repeated call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the holder no longer reaches the item's views through these fields.
        target.backgroundView = null;
        target.iconView = null;
        target.nameView = null;
        target.dateView = null;
        target.previewView = null;
        target.uncheckIconView = null;
        target.checkIconView = null;
        target.playIconView = null;
        target.rawIconView = null;
        target.durationView = null;
        target.warningIcon = null;
    }
}
