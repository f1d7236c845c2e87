/*
 * Binds the fragment's four view fields by id from the root view and sets them back to null on
 * unbind.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class CreateGalleryFragment_ViewBinding implements Unbinder {
    private CreateGalleryFragment target;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
     * the wrong type. The quoted field name appears in that error message.
     */
    public CreateGalleryFragment_ViewBinding(CreateGalleryFragment target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.social_create_gallery_title, "field 'titleView'", TextView.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.social_create_gallery_edit_text, "field 'nameEditText'", EditText.class);
        target.galleriesRecycler = Utils.findRequiredViewAsType(source, R.id.social_create_gallery_recycler, "field 'galleriesRecycler'", RecyclerView.class);
        target.galleryExistsErrorView = Utils.findRequiredView(source, R.id.social_create_gallery_error, "field 'galleryExistsErrorView'");
    }

    @Override
    public void unbind() {
        CreateGalleryFragment target = this.target;
        // Unbinding can happen only once, because a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding its views after they are unbound.
        target.titleView = null;
        target.nameEditText = null;
        target.galleriesRecycler = null;
        target.galleryExistsErrorView = null;
    }
}
