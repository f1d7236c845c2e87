package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.FirmwareLabelsResponse;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.UpgradeResponse;

import f.c.s;

public interface UpgradeApi {

    @f.c.f_2(a = "api/v1/labels")
    g.f_2<FirmwareLabelsResponse> getLabels();

    /**
     * {labels} follows {updateId} with no separator, so the labels argument has to carry its own
     * prefix; FirmwareUpdateApi passes either "" or a string starting with "#labels=".
     */
    @f.c.f_2(a = "api/v1/checkForUpdate/{updateId}{labels}")
    g.f_2<f.m<UpgradeResponse>> checkForUpdate(@s(a = "updateId", b = true) String updateId,
                                                                @s(a = "labels", b = true) String labels);
}
