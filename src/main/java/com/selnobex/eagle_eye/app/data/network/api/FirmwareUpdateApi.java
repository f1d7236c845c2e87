/*
 * Wraps UpgradeApi for firmware checks. checkForUpdate builds a labels path suffix and calls the
 * update check with the device's update id. It maps the raw Retrofit response to an Optional:
 * present when an update is available, absent when the call succeeded but offers none or has no
 * body, and an HttpException error on an unsuccessful status. getFirmwareLabels unwraps the label
 * list, substituting an empty list for null data.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.FirmwareLabelsResponse;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.UpgradeResponse;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.Collections;
import java.util.List;

public class FirmwareUpdateApi {

    private UpgradeApi upgradeApi;

    public FirmwareUpdateApi(UpgradeApi upgradeApi) {
        this.upgradeApi = upgradeApi;
    }

    public rx.Observable<com.google.common.base.Optional<UpgradeResponse>> checkForUpdate(DeviceInfo deviceInfo,
                                                                 List<FirmwareLabelDto> labels) {
        // With no labels the suffix stays empty and the path ends at the update id. Labels whose
        // toString values are beta and dev give the suffix "#labels=beta,dev".
        String labelsSet = "";

        if (!labels.isEmpty()) {
            labelsSet = "#labels=" + com.google.common.base.Joiner.on(",").join(labels);
        }

        return upgradeApi.checkForUpdate(deviceInfo.getUpdateId(), labelsSet)
                .flatMap(FirmwareUpdateApi::toUpgradeResult);
    }

    private static rx.Observable<com.google.common.base.Optional<UpgradeResponse>> toUpgradeResult(retrofit2.Response<UpgradeResponse> response) {
        UpgradeResponse body = response.body();
        if (response.isSuccessful() && body != null && body.isAvailable()) {
            return rx.Observable.just(com.google.common.base.Optional.of(body));
        } else if (!response.isSuccessful()) {
            return rx.Observable.error(new retrofit2.HttpException(response));
        } else {
            return rx.Observable.just(com.google.common.base.Optional.absent());
        }
    }

    public rx.Observable<List<FirmwareLabelDto>> getFirmwareLabels() {
        return upgradeApi.getLabels().map(FirmwareUpdateApi::extractLabels);
    }

    private static List<FirmwareLabelDto> extractLabels(FirmwareLabelsResponse response) {
        return response.getData() != null ? response.getData() : Collections.emptyList();
    }

}
