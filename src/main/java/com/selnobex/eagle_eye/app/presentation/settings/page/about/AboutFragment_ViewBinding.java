/*
 * ButterKnife binder that fills AboutFragment's widget fields from a root view and wires the
 * fragment's click and long-click handlers to them. The constructor looks up each id as a required
 * view, so a missing view or one of the wrong type throws at bind time instead of leaving a field
 * null. Views with listeners are also kept in the Root fields, so unbind can detach those
 * listeners after it has cleared the fragment's fields. Unbind may run only once.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFwVersionFieldWidget;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the unbind guard: it becomes null on the first unbind.
   */
  private AboutFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove listeners.
   */
  private View appVersionRoot;

  private View updateRoot;

  private View appLicenseRoot;

  private View deviceLicenseRoot;

  private View firmwareRoot;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener, before it is cast and stored.
    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'nameView'", InfoFieldWidget.class);
    target.capacityView = Utils.findRequiredViewAsType(source, R.id.about_capacity, "field 'capacityView'", InfoFieldWidget.class);
    target.freeView = Utils.findRequiredViewAsType(source, R.id.about_free, "field 'freeView'", InfoFieldWidget.class);
    target.usedView = Utils.findRequiredViewAsType(source, R.id.about_used, "field 'usedView'", InfoFieldWidget.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.about_battery, "field 'batteryView'", InfoFieldWidget.class);
    // The description names the field and the method that depend on this id, so the error for a
    // missing view lists both.
    view = Utils.findRequiredView(source, R.id.about_app_version, "field 'appVersionView' and method 'onAppUpdateClick'");
    // castView throws if the view is not an InfoFwVersionFieldWidget, instead of failing later
    // with a ClassCastException in the fragment.
    target.appVersionView = Utils.castView(view, R.id.about_app_version, "field 'appVersionView'", InfoFwVersionFieldWidget.class);
    appVersionRoot = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a double tap calls onAppUpdateClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAppUpdateClick();
      }
    });
    target.serialNumberView = Utils.findRequiredViewAsType(source, R.id.about_serial_number, "field 'serialNumberView'", InfoFieldWidget.class);
    view = Utils.findRequiredView(source, R.id.about_update, "field 'updateView' and method 'onUpdateRegistrationClick'");
    target.updateView = Utils.castView(view, R.id.about_update, "field 'updateView'", TextView.class);
    updateRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUpdateRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app_license, "field 'appLicenseView' and method 'onAppLicenseClick'");
    target.appLicenseView = Utils.castView(view, R.id.about_app_license, "field 'appLicenseView'", TextView.class);
    appLicenseRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAppLicenseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_device_license, "field 'deviceLicenseView' and method 'onDeviceLicenseClick'");
    target.deviceLicenseView = Utils.castView(view, R.id.about_device_license, "field 'deviceLicenseView'", TextView.class);
    deviceLicenseRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeviceLicenseClick();
      }
    });
    // This one view carries two handlers: a short tap goes to onFirmwareClick and a long press
    // goes to onFirmwareVersionClick.
    view = Utils.findRequiredView(source, R.id.about_fw_version_field, "field 'fwVersionFieldWidget', method 'onFirmwareClick', and method 'onFirmwareVersionClick'");
    target.fwVersionFieldWidget = Utils.castView(view, R.id.about_fw_version_field, "field 'fwVersionFieldWidget'", InfoFwVersionFieldWidget.class);
    firmwareRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFirmwareClick();
      }
    });
    // A plain listener, not a debouncing one. The fragment's boolean return decides whether the
    // long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onFirmwareVersionClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so that any later call trips the guard above.
    this.target = null;

    target.nameView = null;
    target.capacityView = null;
    target.freeView = null;
    target.usedView = null;
    target.batteryView = null;
    target.appVersionView = null;
    target.serialNumberView = null;
    target.updateView = null;
    target.appLicenseView = null;
    target.deviceLicenseView = null;
    target.fwVersionFieldWidget = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // to it.
    appVersionRoot.setOnClickListener(null);
    appVersionRoot = null;
    updateRoot.setOnClickListener(null);
    updateRoot = null;
    appLicenseRoot.setOnClickListener(null);
    appLicenseRoot = null;
    deviceLicenseRoot.setOnClickListener(null);
    deviceLicenseRoot = null;
    firmwareRoot.setOnClickListener(null);
    // Only the firmware view received a long-click listener, so only it needs this extra reset.
    firmwareRoot.setOnLongClickListener(null);
    firmwareRoot = null;
  }
}
