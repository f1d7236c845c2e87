/*
 * Connects an image page holder to its four views by looking each id up in the page view: the
 * image, progress indicator, play icon and duration text. unbind nulls the target and every field,
 * and a second call throws.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class ImagesAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.ImageViewHolder target;

  public ImagesAdapter$ImageViewHolder_ViewBinding(ImagesAdapter.ImageViewHolder target, View source) {
    this.target = target;
    // The image and duration views are fetched as their declared types. The progress bar and play
    // icon are kept as plain views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.social_media_details_image, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.social_media_details_progress, "field 'progressBar'");
    target.playIcon = Utils.findRequiredView(source, R.id.social_media_details_play, "field 'playIcon'");
    target.videoDurationView = Utils.findRequiredViewAsType(source, R.id.social_media_details_duration, "field 'videoDurationView'", TextView.class);
  }

  @Override
  public void unbind() {
    ImagesAdapter.ImageViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.imageView = null;
      target.progressBar = null;
      target.playIcon = null;
      target.videoDurationView = null;
    }
  }
}
