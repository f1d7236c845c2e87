/*
 * A DrawerLayout whose touch interception is limited by the width of its second child. The layout
 * must hold at least two children, because that child's width is read on every intercept.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TabletDrawerLayout extends DrawerLayout {
  public TabletDrawerLayout(Context context) {
    super(context);
  }

  public TabletDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TabletDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // super runs first so the drawer still sees every event and keeps its own tracking.
    final boolean isTouchInterceptedByDrawerListener = super.onInterceptTouchEvent(ev);
    View mContent = getChildAt(1);
    // Raw screen X at or beyond the second child's width counts as content, and such touches are
    // left to the children.
    boolean isTouchInContentView = ev.getRawX() >= mContent.getWidth();
    return isTouchInContentView ? false : isTouchInterceptedByDrawerListener;
  }
}
