/*
 * Wires the new-gallery row holder to its only view, a title text view found inside the
 * new-gallery layout. unbind drops the target and clears that field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class GalleriesAdapter$NewGalleryViewHolder_ViewBinding implements Unbinder {
  private GalleriesAdapter.NewGalleryViewHolder target;

  public GalleriesAdapter$NewGalleryViewHolder_ViewBinding(GalleriesAdapter.NewGalleryViewHolder target, View source) {
    this.target = target;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_social_media_gallery_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleriesAdapter.NewGalleryViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.titleView = null;
    }
  }
}
