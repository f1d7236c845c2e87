/*
 * Layout that reports every touch event passing through it to an optional AnalyticsHelper, tagged
 * UiElement.NONE, and then dispatches the event normally. Analytics never changes the dispatch
 * result, because the return value of recordTouch is ignored.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DispatchPercentLayout extends PercentRelativeLayout {

    AnalyticsHelper analyticsHelper;

    public DispatchPercentLayout(Context context) {
        super(context);
    }

    public DispatchPercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchPercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until setAnalyticsHelper is called with a helper, touches pass through without being
        // recorded.
        if (analyticsHelper != null) {
            analyticsHelper.recordTouch(ev, UiElement.NONE);
        }
        // The result comes only from normal dispatch, so recording does not affect which child
        // receives the event.
        return super.dispatchTouchEvent(ev);
    }

    public void setAnalyticsHelper(AnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
    }
}
