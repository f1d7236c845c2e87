/*
 * Retrofit interface for the upgrade server, with paths relative to its base URL. In
 * checkForUpdate both path parts are marked encoded, so Retrofit inserts them without escaping,
 * and the labels suffix follows the update id directly.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.FirmwareLabelsResponse;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.UpgradeResponse;

import retrofit2.http.Path;

public interface UpgradeApi {

    @retrofit2.http.GET("api/v1/labels")
    rx.Observable<FirmwareLabelsResponse> getLabels();

    @retrofit2.http.GET("api/v1/checkForUpdate/{updateId}{labels}")
    rx.Observable<retrofit2.Response<UpgradeResponse>> checkForUpdate(@Path(value = "updateId", encoded = true) String updateId,
                                                                @Path(value = "labels", encoded = true) String labels);
}
