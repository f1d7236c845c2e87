/*
 * Fills BaseToolbarHolder's toolbar and appBarLayout from a source view, and clears both when
 * unbind is called.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.toolbar;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class BaseToolbarHolder_ViewBinding implements Unbinder {
  private BaseToolbarHolder target;

  public BaseToolbarHolder_ViewBinding(BaseToolbarHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseToolbarHolder target = this.target;
    // Only one unbind is allowed: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
  }
}
