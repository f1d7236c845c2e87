/*
 * Wires SettingsFragment's views: it stores the container and the second block on the fragment and
 * routes long presses on the report view to sendReportLongClicked. The report view is kept here so
 * unbind can remove that listener.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View reportView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.settings_fragment_container, "field 'rootView'");
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.settings_second_block, "field 'deviceContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.settings_report, "method 'sendReportLongClicked'");
    reportView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        // The boolean returned tells Android whether the long press was consumed.
        return target.sendReportLongClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.deviceContainer = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous
    // listener holds.
    reportView.setOnLongClickListener(null);
    reportView = null;
  }
}
