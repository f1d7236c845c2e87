/*
 * Connects NotificationsFilterFragment to its layout. It finds both select-all buttons and both
 * recycler views in the root view, stores them in the fragment's fields, and wires each button to
 * the matching fragment handler. The buttons are also kept in this object's own fields, so unbind
 * can detach their listeners after the fragment's fields are cleared.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class NotificationsFilterFragment_ViewBinding implements Unbinder {
  private NotificationsFilterFragment target;

  private View selectAllTypesView;

  private View selectAllStatusesView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public NotificationsFilterFragment_ViewBinding(final NotificationsFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView does no type check, since the fragment field is a plain View.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.notifications_filter_types_select_all, "field 'selectAllTypesButton' and method 'onSelectAllTypesClicked'");
    target.selectAllTypesButton = view;
    selectAllTypesView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAllTypesClicked();
      }
    });
    target.typesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notifications_filter_types_recycler, "field 'typesRecyclerView'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.notifications_filter_statuses_select_all, "field 'selectAllStatusesButton' and method 'onSelectAllStatusesClicked'");
    target.selectAllStatusesButton = view;
    selectAllStatusesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAllStatusesClicked();
      }
    });
    target.statusesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notifications_filter_statuses_recycler, "field 'statusesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationsFilterFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAllTypesButton = null;
    target.typesRecyclerView = null;
    target.selectAllStatusesButton = null;
    target.statusesRecyclerView = null;

    // Removing the listeners stops later clicks from reaching the fragment the listeners captured.
    selectAllTypesView.setOnClickListener(null);
    selectAllTypesView = null;
    selectAllStatusesView.setOnClickListener(null);
    selectAllStatusesView = null;
  }
}
