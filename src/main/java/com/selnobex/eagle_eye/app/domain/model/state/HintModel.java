/*
 * Publishes hint visibility changes as a stream through one PublishSubject, which observeHints
 * exposes read-only. Each show or hide method builds a Hint of type LONG_TAP or SWIPE with state
 * SHOWN or HIDDEN and emits it. Only the long-tap show attaches a Bundle, carrying the target
 * rectangle and the triggering event.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import android.graphics.Rect;
import android.os.Bundle;

import com.selnobex.eagle_eye.app.domain.model.entities.Hint;
import com.selnobex.eagle_eye.app.domain.model.event.HintLongTapEvent;

import rx.Observable;
import rx.subjects.PublishSubject;

public class HintModel {

    public static final String LONG_TAP_TARGET_VIEW = "LONG_TAP_TARGET_VIEW";
    public static final String LONG_TAP_EVENT = "LONG_TAP_EVENT";

    private final PublishSubject<Hint> hintSubject = PublishSubject.create();

    /**
     * Package-private, so only code in this package, such as its factory, can create it.
     */
    HintModel() {}

    public Observable<Hint> observeHints() {
        return hintSubject.asObservable();
    }

    /**
     * The public key constants let readers of the bundle fetch both values. HintLongTapEvent must
     * be Parcelable for putParcelable to accept it.
     */
    public void showLongTapHint(Rect viewRect, HintLongTapEvent hintLongTapEvent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(LONG_TAP_TARGET_VIEW, viewRect);
        bundle.putParcelable(LONG_TAP_EVENT, hintLongTapEvent);
        Hint hint = new Hint(Hint.Type.LONG_TAP, Hint.State.SHOWN);
        hint.setBundle(bundle);
        hintSubject.onNext(hint);
    }

    public void hideLongTapHint() {
        hintSubject.onNext(new Hint(Hint.Type.LONG_TAP, Hint.State.HIDDEN));
    }

    public void showSwipeHint() {
        hintSubject.onNext(new Hint(Hint.Type.SWIPE, Hint.State.SHOWN));
    }

    public void hideSwipeHint() {
        hintSubject.onNext(new Hint(Hint.Type.SWIPE, Hint.State.HIDDEN));
    }
}
