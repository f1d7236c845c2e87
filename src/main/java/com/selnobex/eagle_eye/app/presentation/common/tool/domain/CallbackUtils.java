package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import java.util.Queue;

public final class CallbackUtils {

    public static <T> void consumeIfNotNull(T value, c.b.d.d_2<T> consumer) {
        if (value != null) {
            runSafely(() -> invokeConsumer(consumer, value));
        }
    }

    private static <T> void invokeConsumer(c.b.d.d_2<T> consumer, T value) {
        consumer.accept(value);
    }

    public static void runIfElse(boolean condition, c.b.d.a_2 runnable, c.b.d.a_2 elseRunnable) {
        if (condition) {
            runSafely(runnable);
        } else {
            runSafely(elseRunnable);
        }
    }

    public static <T> void callIfTrue(boolean condition, g.c.a_2 callback) {
        if (condition) {
            callback.call();
        }
    }

    /**
     * Any Throwable, even an unchecked exception or Error, is rethrown wrapped in a new
     * RuntimeException, so callers see one extra cause layer.
     */
    public static void runSafely(c.b.d.a_2 runnable) {
        try {
            runnable.run();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }


    public static <T> boolean isNull(T val) {
        return val == null;
    }

    public static <T> boolean isNotNull(T val) {
        return val != null;
    }

    /**
     * Runs until the queue reports empty; items the consumer enqueues meanwhile are drained too.
     */
    public static <T> void drainQueue(Queue<T> queue, g.c.b_2<T> consumer) {
        while (!queue.isEmpty()) {
            T val = queue.poll();
            if(val != null)
                consumer.call(val);
        }
    }
}
