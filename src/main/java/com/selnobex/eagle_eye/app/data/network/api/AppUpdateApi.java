/*
 * Thin wrapper that forwards a full version-check URL to AppUpdateService and returns that
 * service's Observable unchanged.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.response.app_update_api.AppVersionUpdateResponse;

public class AppUpdateApi {

    private AppUpdateService appUpdateService;

    public AppUpdateApi(AppUpdateService appUpdateService) {
        this.appUpdateService = appUpdateService;
    }

    public rx.Observable<AppVersionUpdateResponse> getAppVersion(String url) {
        return appUpdateService.getAppVersion(url);
    }
}
