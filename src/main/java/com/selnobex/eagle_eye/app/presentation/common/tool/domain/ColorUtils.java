/*
 * Colour helpers: a per-channel RGB inversion and a short animated blend between two ARGB colours,
 * reported frame by frame.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import rx.functions.Action1;

public final class ColorUtils {

    public static int invertColor(int colorToInvert) {
        // Alpha is dropped because Color.rgb yields an opaque colour; for example red 255, green
        // 51, blue 102 becomes 0, 204, 153.
        return Color.rgb(255 - Color.red(colorToInvert), 255 - Color.green(colorToInvert), 255 - Color.blue(colorToInvert));
    }

    public static void animateColor(int colorFrom, int colorTo, Action1<Integer> colorConsumer) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

        animator.addUpdateListener(animation -> dispatchAnimatedValue(colorConsumer, animation));
        animator.setDuration(200);
        animator.start();
    }

    private static void dispatchAnimatedValue(Action1 consumer, ValueAnimator animation) {
        consumer.call(((Integer) animation.getAnimatedValue()));
    }
}
