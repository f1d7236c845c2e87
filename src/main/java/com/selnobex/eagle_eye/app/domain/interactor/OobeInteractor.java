package com.selnobex.eagle_eye.app.domain.interactor;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.data.network.request.OobeRequest;
import com.selnobex.eagle_eye.app.data.network.response.registration_api.OobeResponse;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

/**
 * Sends the out-of-box-experience offer of a registered user to the vendor cloud.
 */
public class OobeInteractor extends UseCase<OobeResponse, UserInfoDto> {

    /**
     * Package-private so the members injector in this package can set it.
     */
    OobeService oobeService;

    OobeInteractor() {
    }

    public void sendOobe(UserInfoDto userInfo, rx.functions.Action1<OobeResponse> action,
                         rx.functions.Action1<Throwable> error) {
        execute(userInfo, action, error);
    }

    @Override
    protected rx.Observable<OobeResponse> buildObservable(UserInfoDto userInfo) {
        // The same model number and serial placeholder as the product registration; the product id
        // is the one the device reported.
        String serialNumber = TextUtils.isEmpty(userInfo.getSerialNumber()) ? "NZ0B0000" : userInfo.getSerialNumber();
        String productId = userInfo.getProductId() == null ? "" : userInfo.getProductId();
        OobeRequest request = new OobeRequest(serialNumber, productId, "STGT2000400", "oobe", userInfo.getEmail());
        return oobeService.submitOffer(request);
    }
}
