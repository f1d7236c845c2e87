package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.network.api.OobeApi;
import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationApi;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.data.network.api.UpgradeApi;
import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.data.network.api.AppUpdateService;
import com.selnobex.eagle_eye.app.data.network.api.AppUpdateApi;

import retrofit2.Retrofit;

/**
 * Each method binds one Api interface to its own base URL on the injected Retrofit.Builder, then
 * wraps the Api in its service. A system property com.selnobex.stubs.<name>.url points a service at
 * another server (the stand-ins in stubs/); without it the code's own hosts serve.
 */
public class NetworkServiceModule {
    RegistrationService createPortalService(Retrofit.Builder retrofit) {
        // build() follows baseUrl directly, so this Retrofit keeps its base URL even if the same
        // builder is later given another one.
        RegistrationApi api = retrofit.baseUrl(System.getProperty("com.selnobex.stubs.registration.url", "https://account.vendor.example/")).build().create(RegistrationApi.class);
        return new RegistrationService(api);
    }

    AppUpdateApi createUpdateService(Retrofit.Builder retrofit) {
        AppUpdateService api = retrofit.baseUrl("https://firmware.vendor.example:8443").build().create(AppUpdateService.class);
        return new AppUpdateApi(api);
    }

    FirmwareUpdateApi createSeagateService(Retrofit.Builder retrofit) {
        UpgradeApi api = retrofit.baseUrl(System.getProperty("com.selnobex.stubs.firmware.url", "https://vendor.example")).build().create(UpgradeApi.class);
        return new FirmwareUpdateApi(api);
    }

    OobeService createLyveService(Retrofit.Builder retrofit) {
        OobeApi api = retrofit.baseUrl(System.getProperty("com.selnobex.stubs.oobe.url", "https://cloud.vendor.example/")).build().create(OobeApi.class);
        return new OobeService(api);
    }
}
