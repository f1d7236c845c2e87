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

    public g.f_2<com.d.a.d.b_2<UpgradeResponse>> checkForUpdate(DeviceInfo deviceInfo,
                                                                 List<FirmwareLabelDto> labels) {
        // With no labels the segment is empty, so the path ends right after the updateId.
        String labelsSet = "";

        if (!labels.isEmpty()) {
            labelsSet = "#labels=" + com.d.a.e.b_2.a(",").a(labels);
        }

        return upgradeApi.checkForUpdate(deviceInfo.getUpdateId(), labelsSet)
                .c(FirmwareUpdateApi::toUpgradeResult);
    }

    private static g.f_2<com.d.a.d.b_2<UpgradeResponse>> toUpgradeResult(f.m<UpgradeResponse> response) {
        UpgradeResponse body = response.d();
        // A body that is null or reports isAvailable() false never reaches the first branch.
        if (response.c() && body != null && body.isAvailable()) {
            return g.f_2.b(com.d.a.d.b_2.b(body));
        } else if (!response.c()) {
            return g.f_2.b(new f.h(response));
        } else {
            return g.f_2.b(com.d.a.d.b_2.d());
        }
    }

    public g.f_2<List<FirmwareLabelDto>> getFirmwareLabels() {
        return upgradeApi.getLabels().f(FirmwareUpdateApi::extractLabels);
    }

    private static List<FirmwareLabelDto> extractLabels(FirmwareLabelsResponse response) {
        // Missing data becomes an empty list, so getFirmwareLabels never yields a null list.
        return response.getData() != null ? response.getData() : Collections.emptyList();
    }

}
