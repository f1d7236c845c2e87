/*
 * Connects a ProgressPanel to its inflated layout. It looks up the progress bar, the title and
 * subtitle texts, the icon and the button, and sends icon taps to onExpandClicked. unbind clears
 * all of these links again.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class ProgressPanel_ViewBinding implements Unbinder {
  private ProgressPanel target;

  private View operationsIconView;

  public ProgressPanel_ViewBinding(final ProgressPanel target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_panel_progress, "field 'progressBar'", ProgressBar.class);
    target.operationTitle = Utils.findRequiredViewAsType(source, R.id.progress_panel_operations_title, "field 'operationTitle'", TextView.class);
    target.operationSubtitle = Utils.findRequiredViewAsType(source, R.id.progress_panel_operations_subtitle, "field 'operationSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_panel_operations_icon, "field 'operationIcon' and method 'onExpandClicked'");
    // The icon view is found once and cast to ImageView; the same view also receives the click
    // listener below.
    target.operationIcon = Utils.castView(view, R.id.progress_panel_operations_icon, "field 'operationIcon'", ImageView.class);
    operationsIconView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandClicked();
      }
    });
    // No listener is bound here, because ProgressPanel sets the button's listener itself in
    // showCancelButton or showMoreButton.
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.progress_panel_button, "field 'progressButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ProgressPanel target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.operationTitle = null;
    target.operationSubtitle = null;
    target.operationIcon = null;
    target.progressButton = null;

    // Removing the listener drops the click handler's reference to the target panel.
    operationsIconView.setOnClickListener(null);
    operationsIconView = null;
  }
}
