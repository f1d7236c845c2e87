package com.selnobex.eagle_eye.app.presentation.main;

import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseDrawerActivity_ViewBinding;

/**
 * Binds the two hint overlays of the main screen after the drawer binding has read its dimension.
 */
public class MainActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.longTapHintView = butterknife.internal.Utils.findRequiredView(source, R.id.main_long_tap_hint, "field 'longTapHintView'");
        target.swipeHintView = butterknife.internal.Utils.findRequiredView(source, R.id.main_swipe_hint, "field 'swipeHintView'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.longTapHintView = null;
        target.swipeHintView = null;

        super.unbind();
    }
}
