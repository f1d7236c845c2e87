/*
 * Binds the title TextView of a gallery row, by id, into GalleriesAdapter.GalleryViewHolder and
 * sets it back to null on unbind. findRequiredViewAsType throws if the row layout lacks the id or
 * the view is not a TextView.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class GalleriesAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
    private GalleriesAdapter.GalleryViewHolder target;

    public GalleriesAdapter$GalleryViewHolder_ViewBinding(GalleriesAdapter.GalleryViewHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.item_social_media_gallery_title, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
        GalleriesAdapter.GalleryViewHolder target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
    }
}
