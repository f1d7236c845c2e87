/*
 * Wraps an OobeApi and forwards submitOffer unchanged. The returned Observable sends nothing until
 * it is subscribed, and it fails exactly as the underlying Retrofit call does.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.request.OobeRequest;
import com.selnobex.eagle_eye.app.data.network.response.registration_api.OobeResponse;

import rx.Observable;

public class OobeService {

    private OobeApi api;

    public OobeService(OobeApi api) {
        this.api = api;
    }

    public Observable<OobeResponse> submitOffer(OobeRequest request) {
        return api.submitOffer(request);
    }
}
