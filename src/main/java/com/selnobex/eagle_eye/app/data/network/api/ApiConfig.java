package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiConfig {

    private static final Logger logger = LoggerFactory.getLogger("ControlApiInstanceHolder");

    /*
       serverIpManager emits null instead of an error when the server address is unavailable;
       a null address makes apiSubject emit null as well.
    */

    ServerIpManager serverIpManager;

    RxHelper rxHelper;

    retrofit2.Retrofit.Builder retrofit;

    private rx.subjects.BehaviorSubject<ControlApi> apiSubject = rx.subjects.BehaviorSubject.create();

    {
        // Injection must come before observeIp, which reads serverIpManager and rxHelper.
        ComponentHolder.getAppComponent().inject(this);
        observeIp();
    }

    public rx.Observable<ControlApi> observeApi() {
        return apiSubject;
    }

    /**
     * Invalidates the server IP. The IP subject then emits null,
     * so the API subject is reset as well.
     */
    public void reconnect() {
        logger.debug("Invalidate API");
        serverIpManager.invalidateIp();
    }


    private void observeIp() {
        rxHelper.subscribe("api_server_ip_changes",
                serverIpManager.getIpSubject(),
                this::onIpReceived,
                ApiConfig::onIpError
        );
    }


    /**
     * Errors are only logged, and nothing is passed to apiSubject.
     */
    private static void onIpError(Throwable throwable) {
        logger.warn("Error while obtaining ip", throwable);
    }

    private void onIpReceived(String ip) {
        logger.debug("Obtained ip: {}", ip);
        createApi(ip);
    }

    private void createApi(String ip) {
        logger.debug("Generate API service with base URL: {}", ip);
        // A null ip is passed on as null, so subscribers to getApi() must handle null.
        apiSubject.onNext(ip == null ? null : retrofit.baseUrl(ip).build().create(ControlApi.class));
    }
}
