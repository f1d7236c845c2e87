/*
 * Counts completed ingest operations toward a rating prompt and signals the prompt through a
 * subject. On construction it first resets the counters when the stored rated version differs from
 * the current constant. It then subscribes to completed operations, but only if counting is still
 * enabled. Each qualifying operation bumps the counter stored in preferences, and once the counter
 * reaches 10 while the prompt is pending, observers of observeRatePrompt get an event.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class RateAppManager {
    private final Logger log = LoggerFactory.getLogger(RateAppManager.class.getSimpleName());
    private final RxHelper helper;
    private final AppPreferences preferences;
    /**
     * Emits null as a bare signal; PublishSubject does not replay, so only current subscribers see
     * it.
     */
    private final PublishSubject<Void> completionSubject = PublishSubject.create();
    private final FileOperationsModel fileOperationsModel;
    public RateAppManager(AppPreferences preferences, FileOperationsModel fileOperationsModel) {
        this.preferences = preferences;
        this.fileOperationsModel = fileOperationsModel;
        this.helper = new RxHelper();

        // The reset runs before subscribing, so a counter cleared here lets subscribeToOperations
        // see counting as enabled.
        checkRateReset();
        subscribeToOperations();
    }

    public Observable<Void> observeRatePrompt() {
        return completionSubject.asObservable();
    }

    public boolean shouldShowRatePrompt() {
        return preferences.isRateAppPending() && preferences.getRateAppActionCounter() >= 10;
    }

    public void resetRateData() {
        log.debug("Rate app data erased");
        preferences.setRateAppActionCounter(0);
        preferences.setRateAppFinished(false);
        preferences.setRateAppSent(false);
    }

    public void markRated() {
        log.debug("Rate app data saved");
        // checkRateReset compares against this same value, so a later start with the same constant
        // keeps the stored data.
        preferences.setRateAppRatedVersion(10022121);
        preferences.setRateAppFinished(true);
    }


    private void checkRateReset() {
        int ratedVersionCode = preferences.getRateAppRatedVersion();
        // -1 means nothing has been stored yet and skips the reset.
        if (ratedVersionCode != -1 && ratedVersionCode != 10022121) {
            resetRateData();
        }
    }

    private void subscribeToOperations() {
        // Decided once, at construction; if counting is off here, no subscription is made, even if
        // resetRateData later restarts counting.
        if (!isCountingEnabled()) {
            return;
        }

        helper.observe(fileOperationsModel.observeCompleteOperations()
                .filter(v -> isIngestOperation(v))
                .share(),
                op -> onOperationComplete(op),
                e -> onError(e));
    }

    /**
     * The casts require every INGEST operation to be a JobFileOperation; preparatory and check
     * runs are not counted.
     */
    private static Boolean isIngestOperation(FileOperation v) {
        return v.getOperationType() == FileOperation.Type.INGEST
                && !((JobFileOperation)v).isPreparatory()
                && !((JobFileOperation)v).isCheckOperation();
    }

    private void onOperationComplete(FileOperation operation) {
        // Trace: a counter of 9 becomes 10, shouldShowRatePrompt is true and the signal fires.
        // Later operations leave the counter at 10 but fire the signal again while the prompt is
        // pending.
        countAction();
        if (shouldShowRatePrompt()) {
            completionSubject.onNext(null);
        }
    }
    private void onError(Throwable throwable) {
        log.warn("Error while observing complete operations: ", throwable);
    }

    private void countAction() {
        if (!isCountingEnabled()) {
            return;
        }

        int actionCount = preferences.getRateAppActionCounter();
        log.debug("Action counted. Now {} actions", (actionCount+1));
        preferences.setRateAppActionCounter(++actionCount);
    }

    private boolean isCountingEnabled() {
        return preferences.isRateAppPending()
                && preferences.getRateAppActionCounter() < 10;
    }

}
