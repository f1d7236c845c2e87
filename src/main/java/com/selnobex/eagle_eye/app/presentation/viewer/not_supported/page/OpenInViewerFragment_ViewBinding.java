/*
 * Binds the fragment's three views from the inflated layout and routes debounced clicks on the
 * open-in button to onOpenClicked. unbind reverses all of this.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class OpenInViewerFragment_ViewBinding implements Unbinder {
  private OpenInViewerFragment target;

  private View openInView;

  public OpenInViewerFragment_ViewBinding(final OpenInViewerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so all three views must exist in the layout.
    target.rootView = Utils.findRequiredView(source, R.id.file_not_supported_container, "field 'rootView'");
    target.notSupportedText = Utils.findRequiredViewAsType(source, R.id.file_not_supported_text, "field 'notSupportedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file_not_supported_open_in, "field 'openIn' and method 'onOpenClicked'");
    target.openIn = Utils.castView(view, R.id.file_not_supported_open_in, "field 'openIn'", Button.class);
    openInView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so onOpenClicked is not
    // fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenInViewerFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.notSupportedText = null;
    target.openIn = null;

    // Detaching the listener stops it from calling back into a fragment whose views have been
    // released.
    openInView.setOnClickListener(null);
    openInView = null;
  }
}
