package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.network.api.OobeApi;
import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationApi;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.data.network.api.SeagateApi;
import com.selnobex.eagle_eye.app.data.network.api.SeagateService;
import com.selnobex.eagle_eye.app.data.network.api.UpdateApi;
import com.selnobex.eagle_eye.app.data.network.api.UpdateService;

import retrofit2.Retrofit;

/**
 * Each method binds one Api interface to its own base URL on the injected Retrofit.Builder, then
 * wraps the Api in its service.
 */
public class NetworkServiceModule {
    RegistrationService createPortalService(Retrofit.Builder retrofit) {
        // build() follows baseUrl directly, so this Retrofit keeps its base URL even if the same
        // builder is later given another one.
        RegistrationApi api = retrofit.baseUrl("https://account.vendor.example/").build().create(RegistrationApi.class);
        return new RegistrationService(api);
    }

    UpdateService createUpdateService(Retrofit.Builder retrofit) {
        UpdateApi api = retrofit.baseUrl("https://firmware.vendor.example:8443").build().create(UpdateApi.class);
        return new UpdateService(api);
    }

    SeagateService createSeagateService(Retrofit.Builder retrofit) {
        SeagateApi api = retrofit.baseUrl("https://vendor.example").build().create(SeagateApi.class);
        return new SeagateService(api);
    }

    OobeService createLyveService(Retrofit.Builder retrofit) {
        OobeApi api = retrofit.baseUrl("https://cloud.vendor.example/").build().create(OobeApi.class);
        return new OobeService(api);
    }
}
