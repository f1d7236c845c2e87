/*
 * A RelativeLayout that caps its own width at 320dp or at the screen width minus the theme's
 * action bar size, whichever is smaller. Each constructor computes the cap once from the context's
 * display metrics and theme. The measure pass then rewrites the width spec against that cap before
 * handing it to RelativeLayout.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * Custom layout that limits its own width to at most 320dp and to no more than the screen width
 * minus the action bar size.
 */
public class NavigationViewBoundaryLayout extends RelativeLayout {
  /**
   * Placeholder cap; every constructor overwrites it through updateMaxWidth before the first
   * measure.
   */
  private int maxWidth = 32767;

  public NavigationViewBoundaryLayout(Context context) {
    super(context);
    updateMaxWidth(context);
  }

  public NavigationViewBoundaryLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    updateMaxWidth(context);
  }

  public NavigationViewBoundaryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    updateMaxWidth(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public NavigationViewBoundaryLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    updateMaxWidth(context);
  }

  private void updateMaxWidth(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // Converts 320dp to pixels, rounded to nearest; at density 2.0 this gives 640.
    int dp320 = (int) (320 * metrics.density + 0.5f);

    TypedValue tv = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
    float actionBarSize = tv.getDimension(metrics);
    // Screen width minus the action bar height, rounded; for example 720 - 112 = 608, so the cap
    // becomes min(640, 608) = 608.
    int actionBarWidth = (int) (metrics.widthPixels - actionBarSize + 0.5f);

    maxWidth = Math.min(dp320, actionBarWidth);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int mode = MeasureSpec.getMode(widthMeasureSpec);

    final int finalWidthMeasureSpec;
    // AT_MOST is clamped to the cap and made EXACTLY, so the layout always takes the full clamped
    // width. UNSPECIFIED takes exactly the cap. An EXACTLY spec passes through untouched, so a
    // parent's fixed size overrides the cap.
    switch (mode) {
      case MeasureSpec.AT_MOST:
        finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.EXACTLY);
        break;
      case MeasureSpec.UNSPECIFIED:
        finalWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        break;
      case MeasureSpec.EXACTLY:
      default:
        finalWidthMeasureSpec = widthMeasureSpec;
        break;
    }

    super.onMeasure(finalWidthMeasureSpec, heightMeasureSpec);
  }
}
