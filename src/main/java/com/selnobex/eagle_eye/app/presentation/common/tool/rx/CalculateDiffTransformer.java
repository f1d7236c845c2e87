/*
 * Rx transformer that turns a stream of explorer updates into pairs of a DiffUtil result and the
 * new update, handing each pair to a consumer as a side effect. Each update is first paired with
 * the previous one by a stateful PairWithPreviousTransformer held per instance. Each pair is then
 * either diffed or passed through with a null diff. Work runs on a two-thread pool shared by every
 * instance. Because the previous value lives in the instance, composing one instance into several
 * streams makes them share that baseline.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.rx;

import android.support.v7.util.DiffUtil;
import android.util.Pair;

import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult;
import com.selnobex.eagle_eye.app.presentation.main.page.home.ExplorerDiffCallback;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CalculateDiffTransformer implements Observable.Transformer<UpdateExplorerResult, Pair<DiffUtil.DiffResult, UpdateExplorerResult>> {

    //region [Constants]

    protected final Logger log = LoggerFactory.getLogger("CalculateDiffTransformer");

    /**
     * Static, so every instance and stream shares these two threads.
     */
    private static final Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(2));

    /**
     * Seeded with a result built from an empty list, which is what the first update is paired
     * with.
     */
    private final PairWithPreviousTransformer<UpdateExplorerResult> previousResultTransformer =
            new PairWithPreviousTransformer<>(new UpdateExplorerResult(new ArrayList<>(), true));
    /**
     * Called through doOnNext for every emitted pair, before downstream subscribers see it.
     */
    private final Action1<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> consumer;
    //endregion

    public CalculateDiffTransformer(Action1<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> consumer) {
        this.consumer = consumer;
    }

    //region [Methods]

    @Override
    public Observable<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> call(Observable<UpdateExplorerResult> stream) {
        return calculateDiffs(stream);
    }

    public Observable<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> calculateDiffs(Observable<UpdateExplorerResult> stream) {
        // Both subscribeOn and observeOn use the shared pool, so pairing, diffing and the consumer
        // run off the main thread; a consumer that touches views has to switch threads itself.
        return stream
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .compose(previousResultTransformer)
                .flatMap(this::computeDiffOrSkip)
                .doOnNext(consumer);
    }

    private Observable<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> computeDiffOrSkip(Pair<UpdateExplorerResult, UpdateExplorerResult> p) {
        UpdateExplorerResult current = p.second;
        // Large new listings skip DiffUtil and emit a null diff, so the consumer has to handle
        // null. Example: 1500 items with isNewFileList true give null, while the same count with
        // it false is still diffed.
        if (current.getExplorerItemList().size() > 1000 && current.isNewFileList()) {
            log.debug("Updated without calculateDiff");
            return Observable.just(new Pair<>(null, current));
        }
        log.debug("Updated with calculateDiff");
        return diffAsync(p);
    }

    private Observable<Pair<DiffUtil.DiffResult, UpdateExplorerResult>> diffAsync(Pair<UpdateExplorerResult, UpdateExplorerResult> p) {
        // fromCallable defers computeDiff until flatMap subscribes on the pool thread, and an
        // exception in the diff becomes onError.
        return Observable.fromCallable(() -> computeDiff(p));
    }

    private static Pair<DiffUtil.DiffResult, UpdateExplorerResult> computeDiff(Pair<UpdateExplorerResult, UpdateExplorerResult> p) {
        // Moves are detected only when both lists are small
        boolean detectMoves = p.first.getExplorerItemList().size() < 100 && p.second.getExplorerItemList().size() < 100;
        // Example: 80 old and 120 new items give detectMoves false; 50 and 60 give true.
        return new Pair<>(DiffUtil.calculateDiff(new ExplorerDiffCallback(p.first.getExplorerItemList(),
                p.second.getExplorerItemList()), detectMoves),
                p.second);
    }

    //endregion

}
