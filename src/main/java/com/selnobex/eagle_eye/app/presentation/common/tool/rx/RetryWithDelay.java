/*
 * retryWhen handler: each error either schedules a resubscription after a fixed delay or ends the
 * stream with that error. The attempt counter lives in the instance and is never reset, so reuse
 * carries the count over.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.rx;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Retries after a fixed delay until the retry limit is reached.
 * Errors whose class is in the given list are passed on without retrying.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;
    private final List<Class<? extends Throwable>> retryableExceptions = new ArrayList<>();

    public RetryWithDelay(int retryCount, int millis, List<Class<? extends Throwable>> retryableExceptions) {
        maxRetries = retryCount;
        delayMillis = millis;
        this.retryCount = 0;
        this.retryableExceptions.addAll(retryableExceptions);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return applyRetryDelay(attempts);
    }

    public Observable<?> applyRetryDelay(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap((Throwable throwable) -> retryOrError(throwable));
    }

    private Observable retryOrError(Throwable throwable) {
        // Exact class match through contains, so subclasses of a listed class do not match; a
        // listed class errors at once without counting.
        if (!retryableExceptions.contains(throwable.getClass())) {
            // Pre-increment: with maxRetries 3, the first and second errors wait delayMillis, and
            // the third hits 3 < 3, which is false, so it errors; at most maxRetries - 1 retries.
            if (++retryCount < maxRetries) {
                // The timer's single emission is what makes retryWhen resubscribe.
                return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
        }
        return Observable.error(throwable);
    }
}
