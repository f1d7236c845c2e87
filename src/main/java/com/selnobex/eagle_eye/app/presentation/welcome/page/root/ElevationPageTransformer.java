/*
 * Raises pages at position zero or more by the given elevation and lays pages at negative
 * positions flat, shifted by half their width per unit of position.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ElevationPageTransformer implements ViewPager.PageTransformer {
    private int elevation;

    public ElevationPageTransformer(int elevation) {
        this.elevation = elevation;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position >= 0) {
            page.setTranslationZ(elevation);
            page.setTranslationX(0);
        } else if (position < 0) {
            page.setTranslationZ(0);
            // For example, width 1000 at position -0.5: int division gives (-1000)/2 = -500, and
            // -500 times -0.5 gives 250.
            page.setTranslationX(-page.getWidth() / 2 * position);
        }
    }
}
