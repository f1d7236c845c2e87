/*
 * Wires a gallery row holder to its views. The constructor looks up the title text view and the
 * edit icon in the row view and stores them in the holder's fields. unbind nulls them so the
 * holder stops referencing the views.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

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
    target.editIcon = Utils.findRequiredView(source, R.id.item_social_media_gallery_edit, "field 'editIcon'");
  }

  @Override
  public void unbind() {
    GalleriesAdapter.GalleryViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.titleView = null;
      target.editIcon = null;
    }
  }
}
