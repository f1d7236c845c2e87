/*
 * View animation helpers for sliding panels vertically, fading views in and out while switching
 * visibility, and expanding or collapsing heights. Each slide reuses the view's own
 * ViewPropertyAnimator and clears its listener after running the caller's callback, so the
 * listener does not fire again on later animations. Height changes use a classic Animation that
 * rewrites the layout params on each frame.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selnobex.eagle_eye.app.domain.model.entities.Panel;

public final class ViewAnimationUtils {

    public static void expandHeight(View view, int height) {
        animateHeight(view, height, true);
    }

    public static void collapseHeight(View view, int height) {
        animateHeight(view, height, false);
    }

    public static void slideOutAndRemove(final View view, final rx.functions.Action0 callback) {
        // Slides down by the view's measured height over 200 ms and then detaches it from its
        // parent before running the callback.
        final ViewPropertyAnimator animator = view.animate().translationY(view.getMeasuredHeight()).setDuration(200);

        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parentContainer = (ViewGroup) view.getParent();
                if(parentContainer != null) {
                    parentContainer.removeView(view);
                    // Assumes the view's tag holds a Panel; the log line reads its type name.
                    Log.w("BottomViewsPresenter", "panel removed: " + ((Panel) view.getTag()).getType().name());
                }
                callback.call();
                // view.animate() returns the same animator each time, so the listener is cleared
                // to keep it from running on the next slide or fade.
                animator.setListener(null);
            }
        });
        animator.start();
    }

    public static void slideOut(final View view, final rx.functions.Action0 callback) {
        final ViewPropertyAnimator animator = view.animate().translationY(view.getMeasuredHeight()).setDuration(200);

        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.call();
                animator.setListener(null);
            }
        });
        animator.start();
    }

    public static void slideIn(final View view, final rx.functions.Action0 callback) {
        final ViewPropertyAnimator animator = view.animate().translationY(0).setDuration(200);

        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.call();
                animator.setListener(null);
            }
        });
        animator.start();
    }

    public static void fadeIn(View view) {
        animateAlpha(view, false, null);
    }

    public static void fadeOut(View view) {
        animateAlpha(view, true, null);
    }

    public static void fadeOutThen(View view, rx.functions.Action0 endAction) {
        animateAlpha(view, true, endAction);
    }

    private static void animateAlpha(final View view, final boolean hide, rx.functions.Action0 endAction) {
        // The start alpha is set explicitly so the fade always runs the full range, even if the
        // view was mid-fade.
        view.setAlpha(hide ? 1.f : 0.f);
        ViewPropertyAnimator animator = view.animate();
        animator.alpha(hide ? 0.f : 1.f).setDuration(300);

        // Hiding sets GONE only once the fade ends, and then runs the optional callback; showing
        // sets VISIBLE at the start so the fade-in can be seen.
        if (hide) {
            animator.withEndAction(() -> hideThen(view, endAction));
        } else {
            animator.withStartAction(() -> showView(view));
            if (endAction != null) {
                animator.withEndAction(endAction::call);
            }
        }

        animator.start();
    }

    private static void hideThen(View view, rx.functions.Action0 endAction) {
        view.setVisibility(View.GONE);
        if (endAction != null) {
            endAction.call();
        }
    }

    private static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private static void animateHeight(final View view, final int height, final boolean expand) {
        if (expand) {
            // For expansion the view is measured at its parent's exact width with unconstrained
            // height, so the measured height becomes its natural content height.
            View parent = (View) view.getParent();
            int width = parent != null ? parent.getWidth() : view.getWidth();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        final int viewHeight = view.getMeasuredHeight();

        // Nothing animates when the view's measured height already equals the target.
        if (viewHeight == height) {
            return;
        }

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Both branches interpolate linearly from the measured height to the target: with
                // 100 and 300, halfway gives 200.
                layoutParams.height = viewHeight + (expand
                        ? (int) (((float) (height - viewHeight)) * interpolatedTime)
                        : -(int) (((float) (viewHeight - height)) * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(200);
        view.startAnimation(a);
    }
}
