/*
 * Binds CopiesFragment's seven view fields from the inflated layout by id, and clears them on
 * unbind. findRequiredViewAsType throws when an id is missing or its view has another type, so a
 * layout mismatch shows up at bind time rather than as a later null. progressBar uses
 * findRequiredView and is kept as a plain View. unbind nulls the binder's target before the
 * fields, so a second call throws IllegalStateException.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class CopiesFragment_ViewBinding implements Unbinder {
  private CopiesFragment target;

  public CopiesFragment_ViewBinding(CopiesFragment target, View source) {
    this.target = target;

    target.incrementalSwitch = Utils.findRequiredViewAsType(source, R.id.copies_incremental_switch, "field 'incrementalSwitch'", SwitchCompat.class);
    target.askFullSwitch = Utils.findRequiredViewAsType(source, R.id.copies_ask_full_switch, "field 'askFullSwitch'", SwitchCompat.class);
    target.askFullContainer = Utils.findRequiredViewAsType(source, R.id.copies_ask_full_container, "field 'askFullContainer'", ViewGroup.class);
    target.optimizeSwitch = Utils.findRequiredViewAsType(source, R.id.copies_optimize_switch, "field 'optimizeSwitch'", SwitchCompat.class);
    target.verificationSwitch = Utils.findRequiredViewAsType(source, R.id.copies_verification_switch, "field 'verificationSwitch'", SwitchCompat.class);
    target.backupLogsSwitch = Utils.findRequiredViewAsType(source, R.id.copies_backup_logs_switch, "field 'backupLogsSwitch'", SwitchCompat.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar_container, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    CopiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With every field cleared, the fragment holds no references to the old view hierarchy. Any
    // later use of a switch field then throws NullPointerException.
    target.incrementalSwitch = null;
    target.askFullSwitch = null;
    target.askFullContainer = null;
    target.optimizeSwitch = null;
    target.verificationSwitch = null;
    target.backupLogsSwitch = null;
    target.progressBar = null;
  }
}
