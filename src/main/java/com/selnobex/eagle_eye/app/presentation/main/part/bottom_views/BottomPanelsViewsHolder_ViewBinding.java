/*
 * Fills BottomPanelsViewsHolder's bottomViewContainer from the view tree and clears it again. The
 * constructor looks up bottom_view_container as a required ViewGroup. unbind nulls both the field
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class BottomPanelsViewsHolder_ViewBinding implements Unbinder {
    private BottomPanelsViewsHolder target;

    public BottomPanelsViewsHolder_ViewBinding(BottomPanelsViewsHolder target, View source) {
        this.target = target;

        target.bottomViewContainer = Utils.findRequiredViewAsType(source, R.id.bottom_view_container, "field 'bottomViewContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BottomPanelsViewsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomViewContainer = null;
    }
}
