/*
 * Stateful Rx transformer that emits each item paired with the one before it, starting from a
 * constructor seed. The single previous field is shared by every stream composed with the
 * instance.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.rx;

import android.util.Pair;

import com.selnobex.eagle_eye.app.domain.model.entities.Copyable;

import rx.Observable;

public class PairWithPreviousTransformer<T extends Copyable<T>> implements Observable.Transformer<T, Pair<T, T>> {
    private T previous;

    public PairWithPreviousTransformer(T previous) {
        this.previous = previous;
    }

    @Override
    public Observable<Pair<T, T>> call(Observable<T> stream) {
        return pairWithPrevious(stream);
    }

    public Observable<Pair<T, T>> pairWithPrevious(Observable<T> stream) {
        return stream.map(v -> pairAndUpdate(v));
    }

    private Pair<T, T> pairAndUpdate(T current) {
        Pair<T, T> p = new Pair<>(previous, current);
        // Replaced only after the pair is built, so the returned pair keeps the old value and the
        // next item pairs with this one's copy().
        previous = current.copy();
        return p;
    }
}
