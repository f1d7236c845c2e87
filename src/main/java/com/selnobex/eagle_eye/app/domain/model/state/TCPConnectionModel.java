/*
 * Tracks a domain string in a BehaviorSubject, restored from the stored getHbIp value. setDomain
 * saves before emitting, while resetDomain emits null and then clears the stored value.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class TCPConnectionModel {
    private final BehaviorSubject<String> domainSubject = BehaviorSubject.create();
    private final AppPreferences preferencesManager;

    TCPConnectionModel(AppPreferences preferencesManager) {
        this.preferencesManager = preferencesManager;

        String restoredDomain = preferencesManager.getHbIp();
        // An empty or null stored value leaves the subject without a value. getDomain then returns
        // null, and new subscribers get nothing until setDomain is called.
        if (!TextUtils.isEmpty(restoredDomain)) {
            domainSubject.onNext(restoredDomain);
        }
    }

    public Observable<String> observeDomainChanged() {
        return domainSubject.asObservable();
    }

    public String getDomain() {
        return domainSubject.getValue();
    }

    public void setDomain(String domain) {
        preferencesManager.setHbIp(domain);
        domainSubject.onNext(domain);
    }

    public void resetDomain() {
        domainSubject.onNext(null);
        preferencesManager.setHbIp(null);
    }
}
