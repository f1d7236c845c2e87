/*
 * Checks RetryWithDelay as a retryWhen handler on an observable that fails every time. Each
 * resubscription runs the deferred block, which counts one attempt. The first test expects a limit
 * of 3 to give three attempts in all before the IOException reaches the subscriber. The second
 * expects an error whose class is in the list to reach the subscriber after the first attempt.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

// Robolectric, because RxJava 1 reads android.os.Build when it finds it on the class path.
@RunWith(RobolectricTestRunner.class)
public class RetryWithDelayTest {

    private static Observable<String> failing(AtomicInteger attempts, Throwable error) {
        // defer runs the block again on each resubscription, so attempts counts the first try and
        // every retry.
        return Observable.defer(() -> {
            attempts.incrementAndGet();
            return Observable.<String>error(error);
        });
    }

    @Test
    public void retriesOneTimeFewerThanTheLimitThenPassesTheError() {
        AtomicInteger attempts = new AtomicInteger();
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        failing(attempts, new IOException("offline"))
                .retryWhen(new RetryWithDelay(3, 1, Collections.emptyList()))
                .subscribe(subscriber);
        // Blocks until the error arrives, whether or not the retries run on the calling thread.
        subscriber.awaitTerminalEvent();

        // One first attempt and two retries make 3, one retry fewer than the limit of 3 would
        // suggest.
        assertEquals(3, attempts.get());
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof IOException);
    }

    @Test
    public void listedErrorsAreNotRetried() {
        AtomicInteger attempts = new AtomicInteger();
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        failing(attempts, new IllegalStateException("fatal"))
                .retryWhen(new RetryWithDelay(3, 1, Collections.singletonList(IllegalStateException.class)))
                .subscribe(subscriber);
        subscriber.awaitTerminalEvent();

        // The listed IllegalStateException stops retrying after the first attempt.
        assertEquals(1, attempts.get());
        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof IllegalStateException);
    }
}
