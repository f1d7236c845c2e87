/*
 * Fills a LoadingDelegate's six view fields by looking up each id in a source View, and clears
 * them again on unbind. LoadingDelegate's View constructor keeps this object as its Unbinder. The
 * target reference doubles as a bound flag.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class LoadingDelegate_ViewBinding implements Unbinder {
  private LoadingDelegate target;

  public LoadingDelegate_ViewBinding(LoadingDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.rootFrame = Utils.findRequiredViewAsType(source, R.id.wrapper_root_frame, "field 'rootFrame'", FrameLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.wrapper_content_frame, "field 'contentFrame'", FrameLayout.class);
    target.noContentFrame = Utils.findRequiredViewAsType(source, R.id.wrapper_no_content_frame, "field 'noContentFrame'", FrameLayout.class);
    target.errorFrame = Utils.findRequiredViewAsType(source, R.id.wrapper_error_frame, "field 'errorFrame'", FrameLayout.class);
    target.maskFrame = Utils.findRequiredViewAsType(source, R.id.wrapper_mask_frame, "field 'maskFrame'", FrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.wrapper_progress, "field 'progressView'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingDelegate target = this.target;
    // Nulling target below makes unbind one-shot, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootFrame = null;
    target.contentFrame = null;
    target.noContentFrame = null;
    target.errorFrame = null;
    target.maskFrame = null;
    target.progressView = null;
  }
}
