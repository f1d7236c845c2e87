/*
 * Fades ViewPager pages by their distance from the current page. The offset is computed from the
 * page's left edge, the pager's scroll and padding rather than from the position argument.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageFadeTransformer implements ViewPager.PageTransformer {

    private final ViewPager viewPager;

    public PageFadeTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // Example: with a 1000 px page width and a page 300 px to the right, the offset is 0.3 and
        // alpha becomes 0.7; at 0.8 the alpha of 0.2 is raised to 0.5.
        float pageOffset = (float) (view.getLeft() - viewPager.getPaddingLeft() - viewPager.getScrollX()) / (float) getPageWidth();
        if (pageOffset <= -1.0F || pageOffset >= 1.0F) {
            view.setAlpha(0.5F);
        } else if (pageOffset == 0.0F) {
            view.setAlpha(1.0F);
        } else {
            float v = 1.0F - Math.abs(pageOffset);
            view.setAlpha(v < 0.5F ? 0.5F : v);
        }
    }

    private int getPageWidth() {
        return viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
    }
}
