// Stand-in for TooLargeTool's LogcatLogger (com.gu.android:toolargetool 0.2.x, not served):
// writes the bundle-size reports to logcat at the given priority and tag.
package com.gu.toolargetool;

import android.util.Log;

public class LogcatLogger {
    private final int priority;
    private final String tag;

    public LogcatLogger(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String msg) {
        Log.println(priority, tag, msg);
    }

    public void logException(Exception e) {
        Log.w(tag, e.getMessage(), e);
    }
}
