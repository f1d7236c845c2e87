/*
 * Uses ButterKnife to bind InfoDeviceFragment's fields to views in its inflated layout, wires
 * clicks on the version row and the clone-disable button to the fragment's handlers, and reads the
 * is_tablet boolean resource. The constructor fills every field. unbind reverses this by nulling
 * each view field and removing both click listeners. unbind may run only once per binding: a
 * second call finds target null and throws IllegalStateException.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;

public class InfoDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private InfoDeviceFragment target;

  /**
   * Kept so that unbind can remove the click listener from the version row.
   */
  private View versionView;

  /**
   * Kept so that unbind can remove the click listener from the clone-disable button.
   */
  private View cloneDisableView;

  public InfoDeviceFragment_ViewBinding(final InfoDeviceFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.iconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_icon, "field 'iconView'", ImageView.class);
    target.nameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_name, "field 'nameView'", InfoFieldWidget.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.info_device_version, "field 'versionContainer' and method 'onVersionClick'");
    target.versionContainer = butterknife.internal.Utils.castView(view, R.id.info_device_version, "field 'versionContainer'", ConstraintLayout.class);
    versionView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // onVersionClick is not fired twice by a double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVersionClick();
      }
    });
    target.versionLabelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_version_label, "field 'versionLabelView'", TextView.class);
    target.versionValueView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_version_value, "field 'versionValueView'", TextView.class);
    target.versionSubValueView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_version_subvalue, "field 'versionSubValueView'", TextView.class);
    target.versionIconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_version_icon, "field 'versionIconView'", ImageView.class);
    target.versionNextVersionView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_version_next_version, "field 'versionNextVersionView'", TextView.class);
    target.capacityView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_capacity, "field 'capacityView'", InfoFieldWidget.class);
    target.freeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_free, "field 'freeView'", InfoFieldWidget.class);
    target.usedView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_used, "field 'usedView'", InfoFieldWidget.class);
    target.batteryView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_battery, "field 'batteryView'", InfoFieldWidget.class);
    target.cloneButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info_device_clone, "field 'cloneButton'", TextView.class);
    // Same pattern as the version row: one lookup serves both the field and the click handler.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.info_device_clone_disable, "field 'cloneDisableButton' and method 'onCloneDisableClick'");
    target.cloneDisableButton = butterknife.internal.Utils.castView(view, R.id.info_device_clone_disable, "field 'cloneDisableButton'", TextView.class);
    cloneDisableView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloneDisableClick();
      }
    });

    // The is_tablet value comes from the view's context resources and is read once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.isTablet = res.getBoolean(R.bool.is_tablet);
  }

  @Override
  public void unbind() {
    InfoDeviceFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.versionContainer = null;
    target.versionLabelView = null;
    target.versionValueView = null;
    target.versionSubValueView = null;
    target.versionIconView = null;
    target.versionNextVersionView = null;
    target.capacityView = null;
    target.freeView = null;
    target.usedView = null;
    target.batteryView = null;
    target.cloneButton = null;
    target.cloneDisableButton = null;

    // Removing the listeners drops their references to the fragment before the views are released.
    versionView.setOnClickListener(null);
    versionView = null;
    cloneDisableView.setOnClickListener(null);
    cloneDisableView = null;
  }
}
