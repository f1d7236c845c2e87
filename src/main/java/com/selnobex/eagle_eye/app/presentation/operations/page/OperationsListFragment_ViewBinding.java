/*
 * Binds the list fragment's recycler and empty-view fields from an inflated view hierarchy and
 * clears them again on unbind. The constructor fails when either id is absent from source, and
 * unbind may run only once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.EmptyRecyclerView;

public class OperationsListFragment_ViewBinding implements Unbinder {
  private OperationsListFragment target;

  public OperationsListFragment_ViewBinding(OperationsListFragment target, View source) {
    this.target = target;

    target.operationsRecycler = Utils.findRequiredViewAsType(source, R.id.operations_list_recycler, "field 'operationsRecycler'", EmptyRecyclerView.class);
    target.operationsEmptyView = Utils.findRequiredView(source, R.id.operations_list_empty, "field 'operationsEmptyView'");
  }

  @Override
  public void unbind() {
    OperationsListFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationsRecycler = null;
    target.operationsEmptyView = null;
  }
}
