/*
 * Holds the keep-screen-on flag in a BehaviorSubject seeded from AppPreferences, so each
 * subscriber gets the current value at once and then every later change. Saving writes preferences
 * before emitting, while resetting emits the default without touching preferences.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public class KeepScreenOnModel {
    public static final Boolean DEFAULT_VALUE = false;

    AppPreferences preferencesManager;
    private BehaviorSubject<Boolean> keepScreenOnSubject = BehaviorSubject.create();

    KeepScreenOnModel(AppPreferences preferencesManager) {
        this.preferencesManager = preferencesManager;

        keepScreenOnSubject.onNext(preferencesManager.isKeepScreenOn());
    }

    public void saveKeepScreenOn(boolean isEnabled) {
        preferencesManager.setKeepScreenOn(isEnabled);
        keepScreenOnSubject.onNext(isEnabled);
    }

    public Observable<Boolean> observeKeepScreenOnChanged() {
        return keepScreenOnSubject.asObservable();
    }

    public Boolean getValue() {
        return keepScreenOnSubject.getValue();
    }

    /**
     * Emits false in memory only, and the stored preference keeps its old value, so a model
     * constructed later from the same preferences restores that value.
     */
    public void resetKeepScreenOn() {
        keepScreenOnSubject.onNext(DEFAULT_VALUE);
    }
}
