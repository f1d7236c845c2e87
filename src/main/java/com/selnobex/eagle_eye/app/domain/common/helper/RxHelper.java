/*
 * Tracks every subscription it starts so that an owner can cancel them one at a time, by tag, or
 * all at once. All untagged entry points except subscribeLatest and subscribe(Subscription) end in
 * start, which subscribes and adds the result to the untagged set. The tagged ones end in the
 * five-argument tagged subscribe, which replaces the map entry. Both collections are a plain
 * HashMap and HashSet, touched only from methods synchronized on the helper. Work that has ended
 * stays in them until the next add prunes it or an unsubscribe clears it.
 */
package com.selnobex.eagle_eye.app.domain.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs observables for its owner: the work is subscribed on the helper's scheduler (io unless
 * setScheduler gives another one) and results are delivered on the Android main thread. A tagged
 * subscription replaces the running one with the same tag. Tags (also called keys) count as
 * running until their subscription completes, fails or is unsubscribed.
 * <p>
 * Unsubscribing everything leaves the helper usable, so an owner can start new work afterwards.
 */
public class RxHelper {
    private static final Logger logger = LoggerFactory.getLogger("RxHelper");

    /**
     * Tag to the subscription last started under it; entries whose work has ended stay until
     * pruneTagged or a removal drops them.
     */
    private final Map<String, Subscription> tagged = new HashMap<>();
    /**
     * Holds both the subscriptions made by start and the ones handed to subscribe(Subscription).
     */
    private final Set<Subscription> untagged = new HashSet<>();
    /**
     * Used for subscribeOn by start, subscribeLatest and the tagged subscribe; a change affects
     * only work started after it.
     */
    private Scheduler scheduler = Schedulers.io();

    public RxHelper() {
    }

    public synchronized void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    // ---- untagged work ----

    /**
     * Keeps a subscription made elsewhere together with the helper's own ones.
     */
    public synchronized Subscription subscribe(Subscription subscription) {
        pruneUntagged();
        // The subscription keeps the schedulers it was built with; being in the set means
        // unsubscribe() cancels it along with the rest.
        untagged.add(subscription);
        return subscription;
    }

    public Subscription addSubscription(Subscription subscription) {
        return subscribe(subscription);
    }

    /**
     * Runs the observable for its side effects; errors are only logged.
     */
    public <T> Subscription subscribe(Observable<T> observable) {
        // The empty onNext discards values, and logError is given so that an error is not raised
        // as RxJava 1's OnErrorNotImplementedException.
        return subscribe(observable, value -> {
        }, RxHelper::logError);
    }

    public <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(observable, onNext, RxHelper::logError);
    }

    public <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext,
                                      Action1<Throwable> onError) {
        // No-op onCompleted and delivery on the main thread.
        return start(observable, onNext, onError, () -> {
        }, AndroidSchedulers.mainThread());
    }

    public <T> Subscription subscribe(Observable<T> observable, Action1<? super T> onNext,
                                      Action1<Throwable> onError, Action0 onCompleted) {
        return start(observable, onNext, onError, onCompleted, AndroidSchedulers.mainThread());
    }

    public Subscription subscribe(rx.Completable completable, Action0 onCompleted, Action1<Throwable> onError) {
        // The Completable's observable emits no values, so only onCompleted or onError is called.
        return subscribe(completable.toObservable(), value -> {
        }, onError, onCompleted);
    }

    public <T> Subscription subscribeOnUi(Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(observable, onNext);
    }

    public <T> Subscription subscribeOnUi(Observable<T> observable, Action1<? super T> onNext,
                                          Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    /**
     * When values come faster than the main thread takes them, only the latest waiting one is
     * delivered.
     */
    public synchronized <T> Subscription subscribeLatest(Observable<T> observable, Action1<? super T> onNext) {
        // observeOn with a buffer of 1 requests one value at a time, so while the main thread is
        // busy onBackpressureLatest keeps only the newest: if 1 to 5 arrive while 1 is handled, 5
        // comes next. The result goes to subscribe(Subscription), which takes the same lock again.
        return subscribe(observable
                .subscribeOn(scheduler)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread(), 1)
                .subscribe(onNext, RxHelper::logError));
    }

    public <T> Subscription add(Observable<T> observable) {
        return subscribe(observable);
    }

    public <T> Subscription add(Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(observable, onNext);
    }

    /**
     * Like subscribe, but the results are delivered on the given scheduler instead of the main
     * thread.
     */
    public <T> Subscription add(Observable<T> observable, Action1<? super T> onNext,
                                Action1<Throwable> onError, Scheduler observeScheduler) {
        return start(observable, onNext, onError, () -> {
        }, observeScheduler);
    }

    public <T> Subscription execute(Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(observable, onNext);
    }

    public <T> Subscription execute(Observable<T> observable, Action1<? super T> onNext,
                                    Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    public <T> Subscription observe(Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(observable, onNext);
    }

    public <T> Subscription observe(Observable<T> observable, Action1<? super T> onNext,
                                    Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    public <T> Subscription watch(Observable<T> observable, Action1<? super T> onNext,
                                  Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    public <T> Subscription subscribeTo(Observable<T> observable, Action1<? super T> onNext,
                                        Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    public <T> Subscription subscribeWithoutTag(Observable<T> observable, Action1<? super T> onNext,
                                                Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    public <T> Subscription subscribeTracked(Observable<T> observable, Action1<? super T> onNext,
                                             Action1<Throwable> onError) {
        return subscribe(observable, onNext, onError);
    }

    public <T> Subscription subscribeWithCallbacks(Observable<T> observable, Action1<? super T> onNext,
                                                   Action1<Throwable> onError, Action0 onCompleted) {
        return start(observable, onNext, onError, onCompleted, AndroidSchedulers.mainThread());
    }

    /**
     * Takes only the first value; the subscription ends after it.
     */
    public <T> Subscription subscribeOnce(Observable<T> observable, Action1<? super T> onNext) {
        // An observable that completes without a value never calls onNext.
        return subscribe(observable.take(1), onNext);
    }

    // ---- tagged work ----

    public <T> Subscription subscribe(String tag, Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(tag, observable, onNext, RxHelper::logError);
    }

    /**
     * Unsubscribes the running subscription with this tag, if any, before starting the new one.
     */
    public <T> Subscription subscribe(String tag, Observable<T> observable,
                                      Action1<? super T> onNext, Action1<Throwable> onError) {
        return subscribe(tag, observable, onNext, onError, () -> {
        });
    }

    public synchronized <T> Subscription subscribe(String tag, Observable<T> observable,
                                                   Action1<? super T> onNext, Action1<Throwable> onError,
                                                   Action0 onCompleted) {
        // The old work is stopped first, so one tag never has two subscriptions tracked.
        Subscription previous = tagged.remove(tag);
        if (previous != null) {
            previous.unsubscribe();
        }
        // Drops other tags whose work has ended, so the map does not grow with one-off tags.
        pruneTagged();
        // If the scheduler runs the work at once and it ends during subscribe, the finished
        // subscription is still put in the map, and isSubscribed then reports false for it.
        Subscription subscription = observable
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onCompleted);
        tagged.put(tag, subscription);
        return subscription;
    }

    public <T> Subscription subscribeTagged(String tag, Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(tag, observable, onNext);
    }

    public <T> Subscription subscribeTagged(String tag, Observable<T> observable, Action1<? super T> onNext,
                                            Action1<Throwable> onError, Action0 onCompleted) {
        return subscribe(tag, observable, onNext, onError, onCompleted);
    }

    public <T> Subscription subscribeByTag(String tag, Observable<T> observable, Action1<? super T> onNext,
                                           Action1<Throwable> onError) {
        return subscribe(tag, observable, onNext, onError);
    }

    public <T> Subscription subscribeKeyed(String key, Observable<T> observable, Action1<? super T> onNext,
                                           Action1<Throwable> onError) {
        return subscribe(key, observable, onNext, onError);
    }

    public <T> Subscription subscribeOnUi(String tag, Observable<T> observable, Action1<? super T> onNext,
                                          Action1<Throwable> onError) {
        return subscribe(tag, observable, onNext, onError);
    }

    public <T> Subscription subscribeWithKey(String key, Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(key, observable, onNext);
    }

    public <T> Subscription subscribeByKey(String key, Observable<T> observable, Action1<? super T> onNext) {
        return subscribe(key, observable, onNext);
    }

    public <T> Subscription execute(String tag, Observable<T> observable, Action1<? super T> onNext,
                                    Action1<Throwable> onError) {
        return subscribe(tag, observable, onNext, onError);
    }

    /**
     * Starts the work only when nothing runs under the tag yet; otherwise the running subscription
     * is kept and returned.
     */
    public synchronized <T> Subscription subscribeIfAbsent(String tag, Observable<T> observable,
                                                           Action1<? super T> onNext, Action1<Throwable> onError) {
        // The check and the start happen under one lock, so two concurrent calls with one tag
        // cannot both start work.
        if (isSubscribed(tag)) {
            // This belongs to the earlier call; the new observable is never subscribed and its
            // callbacks are not registered.
            return tagged.get(tag);
        }
        return subscribe(tag, observable, onNext, onError);
    }

    public synchronized boolean isSubscribed(String tag) {
        Subscription subscription = tagged.get(tag);
        // In RxJava 1 a subscriber unsubscribes itself after onCompleted or onError, so an entry
        // that has ended but is still in the map reads as not running.
        return subscription != null && !subscription.isUnsubscribed();
    }

    public boolean hasSubscription(String tag) {
        return isSubscribed(tag);
    }

    public boolean hasActiveSubscription(String key) {
        return isSubscribed(key);
    }

    public boolean isTagged(String tag) {
        return isSubscribed(tag);
    }

    public boolean isInProgress(String tag) {
        return isSubscribed(tag);
    }

    public boolean isRunning(String tag) {
        return isSubscribed(tag);
    }

    /**
     * The subscription last started under the key, or null; it may have finished already.
     */
    public synchronized Subscription getSubscription(String key) {
        return tagged.get(key);
    }

    /**
     * Drops the tag and unsubscribes its subscription, which is returned (null if there was none).
     */
    public synchronized Subscription removeSubscription(String tag) {
        // Only the tag map is searched; untagged work cannot be reached by tag.
        Subscription subscription = tagged.remove(tag);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        return subscription;
    }

    public void remove(String tag) {
        removeSubscription(tag);
    }

    public void unsubscribe(String tag) {
        removeSubscription(tag);
    }

    public void unsubscribeTag(String tag) {
        removeSubscription(tag);
    }

    public void cancel(String tag) {
        removeSubscription(tag);
    }

    public void cancelTagged(String tag) {
        removeSubscription(tag);
    }

    /**
     * Unsubscribes one subscription, tagged or not; null is ignored.
     */
    public synchronized void unsubscribe(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        subscription.unsubscribe();
        untagged.remove(subscription);
        // Removes the entry that maps to it, so getSubscription for that tag then returns null.
        tagged.values().remove(subscription);
    }

    // ---- everything ----

    /**
     * Unsubscribes all tagged and untagged work.
     */
    public synchronized void unsubscribe() {
        // Copied first: an unsubscribe callback may start new work on this helper.
        List<Subscription> running = new ArrayList<>(untagged);
        running.addAll(tagged.values());
        untagged.clear();
        tagged.clear();
        // The collections are already cleared, so work started from a callback here goes into
        // fresh collections and keeps running.
        for (Subscription subscription : running) {
            subscription.unsubscribe();
        }
    }

    public void unsubscribeAll() {
        unsubscribe();
    }

    public void cancelAll() {
        unsubscribe();
    }

    public void dispose() {
        unsubscribe();
    }

    // ---- internals ----

    private synchronized <T> Subscription start(Observable<T> observable, Action1<? super T> onNext,
                                                Action1<Throwable> onError, Action0 onCompleted,
                                                Scheduler observeScheduler) {
        // Only untagged work is pruned here; tagged entries are pruned when tagged work starts.
        pruneUntagged();
        Subscription subscription = observable
                .subscribeOn(scheduler)
                .observeOn(observeScheduler)
                .subscribe(onNext, onError, onCompleted);
        // Added after subscribing, so work that ended during subscribe is still added and goes at
        // the next prune.
        untagged.add(subscription);
        return subscription;
    }

    /**
     * Finished subscriptions are dropped when new work is added, so long-lived helpers don't keep
     * them all.
     */
    private void pruneUntagged() {
        for (Iterator<Subscription> iterator = untagged.iterator(); iterator.hasNext(); ) {
            if (iterator.next().isUnsubscribed()) {
                iterator.remove();
            }
        }
    }

    private void pruneTagged() {
        // Removing through the values iterator deletes the whole map entry, tag included.
        for (Iterator<Subscription> iterator = tagged.values().iterator(); iterator.hasNext(); ) {
            if (iterator.next().isUnsubscribed()) {
                iterator.remove();
            }
        }
    }

    private static void logError(Throwable error) {
        // Logged at warn level with the stack trace and not rethrown, so the stream just ends.
        logger.warn("Unhandled error: ", error);
    }
}
