/*
 * Attaches and detaches the three views of an ImageViewHolder: the constructor looks up each id in
 * the given item view, requires it to exist with the stated type, and stores it in the holder's
 * field, while unbind clears those fields and drops the holder reference.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class SocialFileReduceDialog$ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private SocialFileReduceDialog.ImageAdapter.ImageViewHolder target;

  public SocialFileReduceDialog$ImageAdapter$ImageViewHolder_ViewBinding(final SocialFileReduceDialog.ImageAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.imageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_file_size_limit_image, "field 'imageView'", ImageView.class);
    target.previewContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_file_size_limit_preview, "field 'previewContainer'", ViewGroup.class);
    target.nameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_file_size_limit_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    final SocialFileReduceDialog.ImageAdapter.ImageViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulls the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.previewContainer = null;
    target.nameView = null;
  }
}
