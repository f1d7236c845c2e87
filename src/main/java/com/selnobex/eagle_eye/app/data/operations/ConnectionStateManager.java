package com.selnobex.eagle_eye.app.data.operations;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.entities.ConnectionState;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.UrlUtils;

/**
 * Feeds stateSubject from one of two origins: the TCP domain when domain mode is on, the USB model
 * otherwise.
 */
public class ConnectionStateManager {

    private final g.i.a_2<ConnectionState> stateSubject =
            g.i.a_2.w();

    private final USBConnectionModel usbModel;

    private final TCPConnectionModel tcpModel;

    private g.m subscription;

    private boolean domainEnabled;

    public ConnectionStateManager(USBConnectionModel usbModel,
                                  TCPConnectionModel tcpModel, AppPreferences settings) {
        this.usbModel = usbModel;
        this.tcpModel = tcpModel;
        // The initial mode comes from the saved preference, and the first binding is made here.
        domainEnabled = settings.isIpMode();
        bindConnectionState(domainEnabled);
    }

    public g.f_2<ConnectionState> observeState() {
        return stateSubject.f();
    }

    public void updateDomain(boolean domainEnabled,
                             String domain) {
        // The domain is handed to tcpModel, or the USB model is asked to connect, before the state
        // is rebound.
        this.domainEnabled = domainEnabled;
        if (domainEnabled) {
            tcpModel.setDomain(domain);
        } else {
            usbModel.tryToConnectImmediately();
        }
        bindConnectionState(domainEnabled);
    }

    public boolean isDomainEnabled() {
        return domainEnabled;
    }

    public void reconnect(boolean forceUdhcpc) {
        // In domain mode this resets the TCP domain and forceUdhcpc is ignored.
        disconnect(domainEnabled, forceUdhcpc);
    }

    /**
     * resetTcp wins over forceUdhcpc, and with resetTcp true the USB model is not touched.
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
        return stateSubject.x() ? stateSubject.z().getDomain() : null;
    }

    /**
     * Only one subscription is held in the field; the previous one is passed to R_ before it is
     * replaced.
     */
    private void bindConnectionState(boolean domainEnabled) {
        g.f_2<ConnectionState> connectionState;
        if (domainEnabled) {
            connectionState = observeDomainChanges();
        } else {
            connectionState = observeUsbState();
        }

        g.m prevSubscription = subscription;
        if (prevSubscription != null) {
            prevSubscription.R_();
        }
        subscription = connectionState.a(stateSubject);
    }

    private g.f_2<ConnectionState> observeDomainChanges() {
        return tcpModel.observeDomainChanged()
                .c((domain) -> validateDomain(domain))
                .h((throwable) -> recoverFromError(throwable))
                .f((domain) -> toConnectionState(domain));
    }

    /**
     * A null or empty domain gives false as the first argument, e.g. null -> (false, null),
     * "nas.local" -> (true, "nas.local").
     */
    private static ConnectionState toConnectionState(String domain) {
        return new ConnectionState(!TextUtils.isEmpty(domain), domain);
    }

    private g.f_2<ConnectionState> observeUsbState() {
        return usbModel.observeStateChanged();
    }

    /**
     * Only IllegalArgumentException from normalizeUrl becomes a g.f_2 error value; other
     * exceptions propagate.
     */
    private g.f_2<String> validateDomain(String domain) {
        try {
            return g.f_2.b(UrlUtils.normalizeUrl(domain));
        } catch (IllegalArgumentException error) {
            return g.f_2.b(error);
        }
    }

    /**
     * Every error maps to a null domain, which toConnectionState turns into (false, null).
     */
    private static String recoverFromError(Throwable error) {
        return null;
    }
}
