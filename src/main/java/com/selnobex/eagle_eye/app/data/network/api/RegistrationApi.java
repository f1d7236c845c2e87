/*
 * Declares a product registration call that sends every field as a URL query parameter on a POST
 * with no body. String arguments that are null are left out of the URL, while opt-in-out is a
 * primitive int and so is always sent. The path has no leading slash, so it resolves under the
 * base URL's path.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.response.registration_api.RegistrationResponse;

import rx.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegistrationApi {

    @POST("consumer-identity/productRegistration")
    Observable<RegistrationResponse> productRegistration(@Query("action") String action,
                                                  @Query("language") String language,
                                                  @Query("sn") String serial,
                                                  @Query("MODL") String model,
                                                  @Query("firstName") String firstName,
                                                  @Query("lastName") String lastName,
                                                  @Query("email") String email,
                                                  @Query("country") String country,
                                                  @Query("place-of-purchase") String placeOfPurchase,
                                                  @Query("opt-in-out") int opt_in_out,
                                                  @Query("zip") String zip);
}
