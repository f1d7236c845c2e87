/*
 * Holds a gesture detector and the UI target of the touch currently being fed to it. The owner
 * sets the target before calling dispatchEvent, so that the detector's callbacks can read it back
 * through getTouchTarget.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;

class GestureTracker {
    private GestureDetectorCompat gestureDetector;
    private UiElement touchTarget;

    public void setGestureDetector(GestureDetectorCompat gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public UiElement getTouchTarget() {
        return touchTarget;
    }

    public void setTouchTarget(UiElement touchTarget) {
        this.touchTarget = touchTarget;
    }

    void dispatchEvent(MotionEvent ev) {
        // Events are dropped silently until a detector has been set.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
    }
}
