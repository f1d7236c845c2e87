/*
 * Retrofit interface for fetching app version data. The caller passes an absolute URL through
 * @Url, which replaces the base URL for that request, and every request carries fixed
 * Accept-Language and Cookie headers.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.response.app_update_api.AppVersionUpdateResponse;

import retrofit2.http.Url;

public interface AppUpdateService {
    @retrofit2.http.GET
    @retrofit2.http.Headers({"Accept-Language: en-US","Cookie: permanentLocaleCookie=en-in; userSelectedLocaleCookie=en-in; stxEdgescape=country_code=FR%2Cregion_code=%2Ccity=%2Clat=48.8582%2Clong=2.3387%2Czip=%2Ccontinent=EU%2Casnum=12876%2Carea_code=-1%2CtrueClientIP=203.0.113.10"})
    rx.Observable<AppVersionUpdateResponse> getAppVersion(@Url String url);
}
