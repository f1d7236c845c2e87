/*
 * Binds the three views of one dialog image row to an ImageViewHolder's fields and later clears
 * them. The constructor looks up each view by id under the given root view. The view must exist
 * and have the expected type, or Butterknife throws. The holder is kept so that unbind can null
 * the same fields. Unbind works only once.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class DialogImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private DialogImageAdapter.ImageViewHolder holder;

    /**
     * The string arguments only name the field in the exception message that Butterknife raises
     * when a view is missing or of the wrong type.
     */
    public DialogImageAdapter$ImageViewHolder_ViewBinding(DialogImageAdapter.ImageViewHolder target, View view) {
        this.holder = target;
        target.imageView = Utils.findRequiredViewAsType(view, R.id.social_media_file_size_limit_image, "field 'imageView'", ImageView.class);
        target.previewContainer = Utils.findRequiredViewAsType(view, R.id.social_media_file_size_limit_preview, "field 'previewContainer'", ViewGroup.class);
        target.nameView = Utils.findRequiredViewAsType(view, R.id.social_media_file_size_limit_name, "field 'nameView'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogImageAdapter.ImageViewHolder holder = this.holder;
        // A null holder means unbind already ran, so a second call fails at once instead of doing
        // nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.imageView = null;
            holder.previewContainer = null;
            holder.nameView = null;
        }
    }
}
