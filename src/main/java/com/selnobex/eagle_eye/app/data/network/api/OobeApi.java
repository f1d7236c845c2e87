/*
 * Declares one Retrofit endpoint that posts an OobeRequest body to the relative path m/offer and
 * maps the reply to an OobeResponse.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.request.OobeRequest;
import com.selnobex.eagle_eye.app.data.network.response.registration_api.OobeResponse;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OobeApi {

    @POST("m/offer")
    Observable<OobeResponse> submitOffer(@Body OobeRequest request);
}
