/*
 * ButterKnife binding for SettingsActivity that adds the mask frame and the two hint overlays to
 * what BaseDrawerActivity_ViewBinding binds. unbind clears these three fields before calling the
 * base unbind. A second unbind call throws, because target is already null.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.view.View;
import android.widget.FrameLayout;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseDrawerActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        // The base binding receives the target and the source view's Context, not the source view
        // itself.
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws if the id is missing or, for the mask, the view is not a FrameLayout.
        target.maskFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wrapper_mask_frame, "field 'maskFrame'", FrameLayout.class);
        target.longTapHintView = butterknife.internal.Utils.findRequiredView(source, R.id.hint_overlay, "field 'longTapHintView'");
        target.swipeHintView = butterknife.internal.Utils.findRequiredView(source, R.id.settings_swipe_hint_overlay, "field 'swipeHintView'");
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.maskFrame = null;
        target.longTapHintView = null;
        target.swipeHintView = null;

        super.unbind();
    }
}
