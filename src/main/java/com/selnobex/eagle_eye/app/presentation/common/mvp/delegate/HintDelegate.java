/*
 * Implements CropView by driving two hint overlays and a pinch hint dialog. showCropBounds fades
 * in the long-tap hint and showImage fades in the swipe hint, and each stores the dismiss action
 * it was given. hideCropArea hides the long-tap hint and showCropArea hides the swipe hint.
 * dismissVisibleHint runs the stored action of whichever hint is visible.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HintPinchDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.LongTapHintView;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.TopCropImageView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.CropView;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ViewAnimationUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delegate for CropView.
 */
public class HintDelegate implements CropView {

    protected final Logger logger = LoggerFactory.getLogger("HintDelegate");

    private final FragmentManager fragmentManager;
    private final View longTapHintView;
    private final View swipeHintView;

    /**
     * Kept for dismissVisibleHint. Each is null until its hint is first shown and is not cleared
     * when the hint hides.
     */
    private rx.functions.Action0 longTapDismissAction;
    private rx.functions.Action0 swipeDismissAction;

    public HintDelegate(FragmentManager fragmentManager, View longTapHintView, View swipeHintView) {
        this.fragmentManager = fragmentManager;
        this.longTapHintView = longTapHintView;
        this.swipeHintView = swipeHintView;
    }

    /**
     * Does nothing while the hint is already visible, so callbacks passed during that time are
     * dropped. A LongTapHintView gets the rectangle and both actions and shows itself. Any other
     * view is only faded in, and cropRect and onLongTap go unused.
     */
    @Override
    public void showCropBounds(Rect cropRect, rx.functions.Action0 onLongTap, rx.functions.Action0 onDismiss) {
        if (longTapHintView.getVisibility() != View.VISIBLE) {
            logger.info("long tap hint is shown");
            longTapDismissAction = onDismiss;
            if (longTapHintView instanceof LongTapHintView) {
                ((LongTapHintView) longTapHintView).setSelectRect(cropRect);
                ((LongTapHintView) longTapHintView).setOnDismissAction(onDismiss);
                ((LongTapHintView) longTapHintView).setOnLongTapAction(onLongTap);
                ((LongTapHintView) longTapHintView).show();
            } else {
                ViewAnimationUtils.fadeIn(longTapHintView);
            }
        }
    }

    @Override
    public void showImage(rx.functions.Action0 onDismiss) {
        if (swipeHintView.getVisibility() != View.VISIBLE) {
            logger.info("swipe hint is shown");
            swipeDismissAction = onDismiss;
            // The swipe image is loaded only when the hint is shown, and showCropArea clears it
            // again after the fade-out.
            TopCropImageView image = (TopCropImageView) swipeHintView.findViewById(R.id.swipe_hint_image);

            // The listener is set again each time the hint opens, so it always calls the latest
            // onDismiss.
            swipeHintView.findViewById(R.id.main_swipe_hint_ok_btn)
                    .setOnClickListener(v -> onSwipeOkClicked(onDismiss, v));
            image.setImageResource(R.drawable.swipe);

            ViewAnimationUtils.fadeIn(swipeHintView);
        }
    }

    /**
     * Starts hiding the swipe hint before calling onDismiss. A null onDismiss only hides the hint.
     */
    private void onSwipeOkClicked(rx.functions.Action0 onDismiss, View v) {
        showCropArea();
        CallbackUtils.consumeIfNotNull(onDismiss, rx.functions.Action0::call);
    }

    @Override
    public void hideCropArea() {
        logger.info("long tap hint is hidden");
        if (longTapHintView instanceof LongTapHintView) {
            ((LongTapHintView) longTapHintView).hide();
        } else {
            ViewAnimationUtils.fadeOut(longTapHintView);
        }
    }

    @Override
    public void showCropArea() {
        logger.info("swipe hint is hidden");
        TopCropImageView image = (TopCropImageView) swipeHintView.findViewById(R.id.swipe_hint_image);
        // The image is cleared only after the fade-out finishes, so the picture stays on screen
        // for the whole animation.
        ViewAnimationUtils.fadeOutThen(swipeHintView, () -> clearSwipeImage(image));
    }

    private static void clearSwipeImage(TopCropImageView image) {
        image.setImageResource(0);
    }

    @Override
    public void showThumbnail(rx.functions.Action0 callback) {
        HintPinchDialog dialog = HintPinchDialog.newInstance();
        dialog.setDialogComponent(callback);
        dialog.show(fragmentManager);
    }

    /**
     * The long-tap hint is checked first, so if both are visible only its action runs. The views
     * are not hidden here. Returns true whenever a hint is visible, even if its stored action is
     * null.
     */
    public boolean dismissVisibleHint() {
        if (longTapHintView.getVisibility() == View.VISIBLE) {
            CallbackUtils.consumeIfNotNull(longTapDismissAction, rx.functions.Action0::call);
            return true;
        } else if (swipeHintView.getVisibility() == View.VISIBLE) {
            CallbackUtils.consumeIfNotNull(swipeDismissAction, rx.functions.Action0::call);
            return true;
        }
        return false;
    }
}
