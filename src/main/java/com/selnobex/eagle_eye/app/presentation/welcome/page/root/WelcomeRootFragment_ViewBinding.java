/*
 * Binds the welcome fragment's pager view and its page elevation in pixels from the inflated
 * layout, and clears the view reference on unbind.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class WelcomeRootFragment_ViewBinding implements Unbinder {
  private WelcomeRootFragment target;

  public WelcomeRootFragment_ViewBinding(WelcomeRootFragment target, View source) {
    this.target = target;

    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.welcome_view_pager, "field 'viewPager'", ViewPager.class);
    target.pageElevation = source.getContext().getResources().getDimensionPixelSize(R.dimen.welcome_page_elevation);
  }

  @Override
  public void unbind() {
    WelcomeRootFragment target = this.target;
    // A second unbind throws; only viewPager is nulled, and pageElevation keeps its value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
