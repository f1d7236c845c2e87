/*
 * Sets the drawerSize field of BaseDrawerActivity from the drawer_size dimension. The View
 * constructor passes that view's Context on, and unbind has nothing to release.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class BaseDrawerActivity_ViewBinding implements Unbinder {
    @Deprecated
    public BaseDrawerActivity_ViewBinding(BaseDrawerActivity target, View source) {
        this(target, source.getContext());
    }

    public BaseDrawerActivity_ViewBinding(BaseDrawerActivity target, Context context) {
        target.drawerSize = context.getResources().getDimension(R.dimen.drawer_size);
    }

    @Override
    public void unbind() {
    }
}
