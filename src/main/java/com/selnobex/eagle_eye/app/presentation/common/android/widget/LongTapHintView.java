/*
 * Draws a translucent mask over its whole area and punches a transparent hole where the select
 * rectangle lies, converting the rectangle from screen to view coordinates on every draw. All
 * touches go through one GestureDetector. A quick tap always runs the dismiss action. A long press
 * runs the long-tap action only when its raw screen point falls inside the rectangle. finish hides
 * the view before it calls the chosen action, and show fades the view in from fully transparent.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import rx.functions.Action0;

/**
 * Overlay that dims the screen except the select rectangle and teaches the long tap: a long tap
 * inside the rectangle runs the long-tap action, a tap anywhere else runs the dismiss action. Both
 * hide the overlay.
 */
public class LongTapHintView extends View {

    /**
     * Alpha 0xB3 is 179 of 255, so the black mask is about 70% opaque.
     */
    private static final int MASK_COLOR = Color.argb(0xB3, 0, 0, 0);
    /**
     * Milliseconds, as ViewPropertyAnimator.setDuration takes them.
     */
    private static final long FADE_DURATION = 200;

    private final Paint maskPaint = new Paint();
    /**
     * CLEAR turns the pixels it covers fully transparent; anti-aliasing softens the hole's edges.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect selectRect = new Rect();
    /**
     * Reused by onDraw for getLocationOnScreen so no array is allocated on each frame.
     */
    private final int[] location = new int[2];
    private final GestureDetector gestureDetector;

    private Action0 onDismissAction;
    private Action0 onLongTapAction;

    public LongTapHintView(Context context) {
        this(context, null);
    }

    public LongTapHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongTapHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(MASK_COLOR);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The hole is cut out of the mask, which needs an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Being clickable lets super.onTouchEvent also claim touches, so they do not reach views
        // under the overlay.
        setClickable(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what makes the detector get the rest of the gesture;
                // returning false would mean no tap or long press is ever reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // No position check here: a short tap inside the rectangle also dismisses.
                finish(onDismissAction);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                finish(isInSelectRect(e) ? onLongTapAction : onDismissAction);
            }
        });
    }

    /**
     * The rectangle is given in screen coordinates, as Rect from getGlobalVisibleRect.
     */
    public void setSelectRect(Rect rect) {
        // A null rectangle is stored as empty, so onDraw cuts no hole and a long press can never
        // count as inside.
        if (rect == null) {
            selectRect.setEmpty();
        } else {
            selectRect.set(rect);
        }
        invalidate();
    }

    public void setOnDismissAction(Action0 action) {
        onDismissAction = action;
    }

    public void setOnLongTapAction(Action0 action) {
        onLongTapAction = action;
    }

    public void show() {
        // Starting at alpha 0 before becoming visible avoids one fully opaque frame;
        // setListener(null) drops any listener left on the view's animator by an earlier
        // animation.
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION).setListener(null).start();
    }

    public void hide() {
        // Stops a fade-in still running, so it cannot keep changing alpha after the view is gone.
        animate().cancel();
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!selectRect.isEmpty()) {
            // For example, with the view at screen (0, 80) and the rectangle's top at 200, the
            // hole's top is drawn at 120 in view coordinates.
            getLocationOnScreen(location);
            canvas.drawRect(selectRect.left - location[0], selectRect.top - location[1],
                    selectRect.right - location[0], selectRect.bottom - location[1], clearPaint);
        }
    }

    private boolean isInSelectRect(MotionEvent e) {
        // getRawX and getRawY are screen coordinates, the same space as selectRect, so no offset
        // is needed here, unlike in onDraw.
        return selectRect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    /**
     * The overlay is hidden first, so the action runs with it already gone; a null action only
     * hides it.
     */
    private void finish(Action0 action) {
        hide();
        if (action != null) {
            action.call();
        }
    }
}
