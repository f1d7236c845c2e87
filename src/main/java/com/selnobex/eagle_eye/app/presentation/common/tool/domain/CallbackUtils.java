/*
 * Small helpers that run RxJava 2 and RxJava 1 callbacks only when a value or condition calls for
 * it, turning the checked exceptions of RxJava 2 functional types into unchecked ones so callers
 * need no try blocks.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import java.util.Queue;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import rx.functions.Action0;
import rx.functions.Action1;

public final class CallbackUtils {

    public static <T> void consumeIfNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            runSafely(() -> invokeConsumer(consumer, value));
        }
    }

    private static <T> void invokeConsumer(Consumer<T> consumer, T value) throws Exception {
        consumer.accept(value);
    }

    public static void runIfElse(boolean condition, Action runnable, Action elseRunnable) {
        if (condition) {
            runSafely(runnable);
        } else {
            runSafely(elseRunnable);
        }
    }

    public static <T> void callIfTrue(boolean condition, Action0 callback) {
        if (condition) {
            callback.call();
        }
    }

    /**
     * Any Throwable, even an unchecked exception or an Error, is rethrown wrapped in a new
     * RuntimeException, so callers see the original only as its cause.
     */
    public static void runSafely(Action runnable) {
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
     * Polls until the queue is empty, so items the consumer adds during the loop are handled too;
     * null entries are skipped.
     */
    public static <T> void drainQueue(Queue<T> queue, Action1<T> consumer) {
        while (!queue.isEmpty()) {
            T val = queue.poll();
            if(val != null)
                consumer.call(val);
        }
    }
}
