/*
 * Builds a product registration request from the user's details and the device locale, sends it,
 * and turns a response whose result flag is false into an error.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.data.network.request.RegistrationRequest;
import com.selnobex.eagle_eye.app.data.network.response.registration_api.RegistrationResponse;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

import java.util.Locale;

/**
 * Registration interactor implementation
 */
public class RegistrationInteractor extends UseCase<RegistrationResponse, UserInfoDto> {

    /**
     * Package-visible so that RegistrationInteractorMembersInjector can set it; it must be set
     * before buildObservable runs.
     */
    RegistrationService registrationApi;

    RegistrationInteractor() {

    }

    @Override
    protected rx.Observable<RegistrationResponse> buildObservable(UserInfoDto userInfo) {
        String modelNumber = "STGT2000400";
        // A null or empty serial number is replaced by a fixed default.
        String serialNumberForApi = TextUtils.isEmpty(userInfo.getSerialNumber()) ? "NZ0B0000" : userInfo.getSerialNumber();
        int optInForApi = userInfo.getOptIn() ? 1 : 0;
        Locale locale = Locale.getDefault();
        // Language and country are read from the default locale at call time and lowercased.
        String languageForApi = locale.getLanguage().toLowerCase();
        String countryForApi = locale.getCountry().toLowerCase();
        String apiVersion = "00001";
        RegistrationRequest body = new RegistrationRequest("prd-reg-submit", "na", optInForApi, apiVersion, userInfo, serialNumberForApi, modelNumber, languageForApi, countryForApi);
        // flatMap turns a delivered response whose result is false into onError carrying the
        // server's message.
        return registrationApi.register(body).flatMap(response -> checkResult(response));
    }

    /**
     * If server returns result as "false", return an error stream. Otherwise return received response without changes
     */
    private static rx.Observable<RegistrationResponse> checkResult(RegistrationResponse response) {
        if (!response.getResult()) {
            return rx.Observable.error(new RuntimeException(response.getMessage()));
        } else {
            return rx.Observable.just(response);
        }
    }

}
