/*
 * Binds TelemetryFragment's page indicator, switch and next button from an inflated view, and
 * releases them again. The constructor needs all three views and throws if one is missing. It
 * wires the next button to onNextClick through a listener that ignores rapid repeat clicks. unbind
 * clears the fragment's fields and the button's listener, and it can run only once.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;

public class TelemetryFragment_ViewBinding implements Unbinder {
  private TelemetryFragment target;

  private View nextView;

  public TelemetryFragment_ViewBinding(final TelemetryFragment target, View source) {
    this.target = target;

    View view;
    target.pageIndicatorWidget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.telemetry_page_indicator,
        "field 'pageIndicatorWidget'", PageIndicatorWidget.class);
    target.switchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.telemetry_switch, "field 'switchView'",
        SwitchCompat.class);
    // The button is kept in nextView so that unbind can remove its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.telemetry_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
  }

  // Releases the bound views and listeners.
  @Override
  public void unbind() {
    TelemetryFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicatorWidget = null;
    target.switchView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
