/*
 * Binds the image viewer fragment's layout views to its fields, routes their clicks to its handler
 * methods, and undoes that in unbind. The constructor looks each view up in the given source view.
 * It keeps the click targets in private fields so unbind can detach their listeners, and it reads
 * the toolbar height from resources. Unbind may run only once per binding; afterwards the
 * fragment's view fields are null.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selnobex.eagle_eye.app.R;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ImageViewerFragment target;

  private View imageClickView;

  private View notSupportedClickView;

  private View clickAreaClickView;

  private View openInClickView;

  public ImageViewerFragment_ViewBinding(final ImageViewerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so every view looked up here must exist in
    // the inflated layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.image_viewer_image, "field 'imageView' and method 'onImageClick'");
    target.imageView = butterknife.internal.Utils.castView(view, R.id.image_viewer_image, "field 'imageView'", SubsamplingScaleImageView.class);
    imageClickView = view;
    // A debounced listener, so a quick repeat click is dropped instead of calling the handler
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.image_viewer_progress_bar, "field 'progressBar'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.image_viewer_not_supported, "field 'imageNotSupportedView' and method 'onNotSupportedViewClick'");
    target.imageNotSupportedView = view;
    notSupportedClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotSupportedViewClick();
      }
    });
    target.notSupportedText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.file_not_supported_text, "field 'notSupportedText'", TextView.class);
    target.scaleContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_viewer_scale_container, "field 'scaleContainer'", ViewGroup.class);
    target.scaleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_viewer_scale, "field 'scaleView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.image_viewer_click_area, "field 'clickAreaView' and method 'onBackgroundClick'");
    target.clickAreaView = view;
    clickAreaClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackgroundClick();
      }
    });
    // This view only gets a listener; the fragment has no field for it, so it is kept here solely
    // to be detached in unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.file_not_supported_open_in, "method 'onOpenClicked'");
    openInClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenClicked();
      }
    });
    // Read in pixels from the dimension resource through the source view's context.
    target.toolbarHeight = source.getContext().getResources().getDimension(R.dimen.status_bar_and_toolbar);
  }

  @Override
  public void unbind() {
    ImageViewerFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.imageNotSupportedView = null;
    target.notSupportedText = null;
    target.scaleContainer = null;
    target.scaleView = null;
    target.clickAreaView = null;

    // Detaching the listeners drops their references to the fragment, which each anonymous
    // listener captures.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    notSupportedClickView.setOnClickListener(null);
    notSupportedClickView = null;
    clickAreaClickView.setOnClickListener(null);
    clickAreaClickView = null;
    openInClickView.setOnClickListener(null);
    openInClickView = null;
  }
}
