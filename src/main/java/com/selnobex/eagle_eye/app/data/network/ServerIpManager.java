/*
 * Turns connection state changes into a stream of normalized server addresses. The constructor
 * subscribes to the ConnectionStateManager. Each state's domain goes through
 * UrlUtils.normalizeUrl, and the result is pushed to a BehaviorSubject, which replays the latest
 * value to new subscribers. Null is pushed instead of an error both when normalization throws and
 * on manual invalidation.
 */
package com.selnobex.eagle_eye.app.data.network;

import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.domain.model.entities.ConnectionState;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.UrlUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class shall emit server ip to Subject. Also it shall provide ability
 * to invalidate ip manually.
 */
public class ServerIpManager {

    protected final Logger logger = LoggerFactory.getLogger("ServerIPManager");

    private final rx.subjects.BehaviorSubject<String> ipSubject = rx.subjects.BehaviorSubject.create();

    private final ConnectionStateManager connectionStore;

    public ServerIpManager(ConnectionStateManager connectionStore) {
        this.connectionStore = connectionStore;
        connectionStore.observeState().subscribe(this::onConnectionStateChanged);
    }

    private void onConnectionStateChanged(ConnectionState state) {
        updateIp(state.getDomain());
    }

    public void invalidateIp() {
        logger.warn("Invalidate IP");
        ipSubject.onNext(null);
        // Reconnect is requested only when the domain is not enabled; any state the manager then
        // emits reaches updateIp through the constructor's subscription.
        if (!connectionStore.isDomainEnabled()) {
            connectionStore.reconnect(true);
        }
    }

    public rx.Observable<String> getIpSubject() {
        return ipSubject;
    }

    private void updateIp(String domain) {
        try {
            String newIp = UrlUtils.normalizeUrl(domain);
            ipSubject.onNext(newIp);
        } catch (IllegalArgumentException error) {
            logger.warn("Error while normalize domain: ", error);
            ipSubject.onNext(null);
        }
    }
}
