/*
 * Publishes one stream of connection states that follows either a TCP domain or a USB link, picked
 * by a mode flag read from preferences at construction and changed by updateDomain. Each bind
 * drops the previous source subscription and pipes the chosen source into a BehaviorSubject, so
 * observers get the latest state as soon as they subscribe. In domain mode each domain is
 * normalized first, and a rejected domain becomes a not-connected state.
 */
package com.selnobex.eagle_eye.app.data.operations;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.entities.ConnectionState;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.UrlUtils;

public class ConnectionStateManager {

    private final rx.subjects.BehaviorSubject<ConnectionState> stateSubject =
            rx.subjects.BehaviorSubject.create();

    private final USBConnectionModel usbModel;

    private final TCPConnectionModel tcpModel;

    private rx.Subscription subscription;

    /**
     * Mode last bound; reconnect passes it to disconnect as resetTcp.
     */
    private boolean domainEnabled;

    public ConnectionStateManager(USBConnectionModel usbModel,
                                  TCPConnectionModel tcpModel, AppPreferences settings) {
        this.usbModel = usbModel;
        this.tcpModel = tcpModel;
        domainEnabled = settings.isIpMode();
        bindConnectionState(domainEnabled);
    }

    public rx.Observable<ConnectionState> observeState() {
        return stateSubject.asObservable();
    }

    public void updateDomain(boolean domainEnabled,
                             String domain) {
        this.domainEnabled = domainEnabled;
        if (domainEnabled) {
            tcpModel.setDomain(domain);
        } else {
            usbModel.tryToConnectImmediately();
        }
        // Rebinds even when the mode is unchanged, replacing the old subscription with a fresh
        // one.
        bindConnectionState(domainEnabled);
    }

    public boolean isDomainEnabled() {
        return domainEnabled;
    }

    public void reconnect(boolean forceUdhcpc) {
        disconnect(domainEnabled, forceUdhcpc);
    }

    /**
     * resetTcp wins: when it is true the USB model is untouched and forceUdhcpc is ignored.
     */
    public void disconnect(boolean resetTcp, boolean forceUdhcpc) {
        if (resetTcp) {
            tcpModel.resetDomain();
        } else if (forceUdhcpc) {
            usbModel.setDisconnectedAndRetry();
        } else {
            usbModel.setDisconnectedNoRetry();
        }
    }

    public String getDomain() {
        // Null until a source has emitted a first state.
        return stateSubject.hasValue() ? stateSubject.getValue().getDomain() : null;
    }

    private void bindConnectionState(boolean domainEnabled) {
        rx.Observable<ConnectionState> connectionState;
        if (domainEnabled) {
            connectionState = observeDomainChanges();
        } else {
            connectionState = observeUsbState();
        }

        // Unsubscribing first keeps at most one source feeding the subject, so a stale stream
        // cannot overwrite the states of the new mode.
        rx.Subscription prevSubscription = subscription;
        if (prevSubscription != null) {
            prevSubscription.unsubscribe();
        }
        subscription = connectionState.subscribe(stateSubject);
    }

    private rx.Observable<ConnectionState> observeDomainChanges() {
        // Example: a domain rejected by normalizeUrl becomes null in the inner onErrorReturn and
        // then ConnectionState(false, null). The outer onErrorReturn catches anything else that
        // errors the chain, emitting one null before the chain ends.
        return tcpModel.observeDomainChanged()
                .flatMap((domain) -> validateDomain(domain)
                        .onErrorReturn((throwable) -> recoverFromError(throwable)))
                .onErrorReturn((throwable) -> recoverFromError(throwable))
                .map((domain) -> toConnectionState(domain));
    }

    private static ConnectionState toConnectionState(String domain) {
        // TextUtils.isEmpty counts null as empty, so a null domain is reported as not connected.
        return new ConnectionState(!TextUtils.isEmpty(domain), domain);
    }

    private rx.Observable<ConnectionState> observeUsbState() {
        return usbModel.observeStateChanged();
    }

    /**
     * Only IllegalArgumentException from normalizeUrl becomes a rx.Observable error value; other
     * exceptions propagate.
     */
    private rx.Observable<String> validateDomain(String domain) {
        try {
            return rx.Observable.just(UrlUtils.normalizeUrl(domain));
        } catch (IllegalArgumentException error) {
            return rx.Observable.error(error);
        }
    }

    private static String recoverFromError(Throwable error) {
        return null;
    }
}
