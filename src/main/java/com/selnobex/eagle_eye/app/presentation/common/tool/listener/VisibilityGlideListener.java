/*
 * Glide request listener that hides one view with GONE as soon as a load finishes, whether it
 * failed or succeeded.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.listener;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class VisibilityGlideListener<R> implements RequestListener<R> {

    /**
     * The view to hide, held for as long as the listener lives.
     */
    private final View view;

    public VisibilityGlideListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target,
                                boolean isFirstResource) {
        view.setVisibility(View.GONE);
        // false leaves Glide to apply its error handling to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target,
                                   DataSource dataSource, boolean isFirstResource) {
        view.setVisibility(View.GONE);
        // Same hiding on success; false lets Glide still set the resource on the target.
        return false;
    }

}
