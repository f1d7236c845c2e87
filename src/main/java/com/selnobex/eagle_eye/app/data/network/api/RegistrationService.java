/*
 * Adapts a RegistrationRequest to the positional query parameters of RegistrationApi. Name and
 * email come from the request's nested UserInfoDto, and every other field comes from the request
 * itself.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.request.RegistrationRequest;
import com.selnobex.eagle_eye.app.data.network.response.registration_api.RegistrationResponse;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

import rx.Observable;

public class RegistrationService {

    private RegistrationApi api;

    public RegistrationService(RegistrationApi api) {
        this.api = api;
    }

    public Observable<RegistrationResponse> register(RegistrationRequest request) {
        // getUserInfoDto must not return null, or the first getter call below throws before any
        // request is built.
        UserInfoDto userInfo = request.getUserInfoDto();
        // The arguments are positional and mostly String, so their order must match the interface
        // exactly. A swapped pair still compiles and sends values under the wrong keys.
        return api.productRegistration(
                request.getAction(),
                request.getLanguage(),
                request.getSerialNumber(),
                request.getModel(),
                userInfo.getFirstName(),
                userInfo.getLastName(),
                userInfo.getEmail(),
                request.getCountry(),
                request.getPlaceOfPurchase(),
                request.getOptIn(),
                request.getZip());
    }
}
