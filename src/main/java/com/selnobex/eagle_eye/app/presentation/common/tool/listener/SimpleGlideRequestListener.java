/*
 * Base Glide request listener that logs load failures and forwards both outcomes to two empty
 * hooks, so subclasses override only onImageReady or onImageLoadError.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.listener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleGlideRequestListener<R> implements RequestListener<R> {

    //region [Constants]
    protected final Logger log = LoggerFactory.getLogger("SimpleGlideRequestListener");

    //endregion

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // The exception may be null; the hook below still runs and receives that null.
        if (e != null) {
            log.warn("Error occurred while loading image: {}", e.getMessage());
        }
        onImageLoadError(e);
        // Returning false lets Glide go on to apply the error result to the target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onImageReady();
        // false again, so Glide still sets the loaded resource on the target.
        return false;
    }

    protected void onImageReady() {
    }

    protected void onImageLoadError(GlideException e) {
    }

}
