/*
 * Runs a Runnable once after a delay. Scheduling again replaces the pending run. The wrapped
 * runnable cancels first, so the runner counts as unscheduled while the task runs.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.util;

import android.os.Handler;

public class DelayedRunner {

    private final Runnable runner;
    boolean pending;
    long lastScheduledAt = -1L;
    long delay = -1L;
    private Handler handler;

    public DelayedRunner(Runnable runner) {
        this.runner = () -> runAndCancel(runner);
    }

    private void runAndCancel(Runnable runner) {
        cancel();
        runner.run();
    }

    public synchronized void schedule(long delay) {
        if (isScheduled()) {
            cancel();
        }
        // Handler() binds to the calling thread's Looper, so schedule must be called on a thread
        // that has one, and the task runs on that thread.
        handler = new Handler();
        handler.postDelayed(runner, delay);
        lastScheduledAt = System.currentTimeMillis();
        this.delay = delay;
        pending = false;
    }

    public synchronized void cancel() {
        if (handler != null) {
            handler.removeCallbacks(runner);
            handler = null;
        }
        pending = false;
    }

    private boolean isScheduled() {
        return handler != null;
    }
}
