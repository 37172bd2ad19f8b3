/*
 * Declares the three Account Center registration calls as asynchronous Retrofit POSTs. Each call
 * sends its request object as the body under a registrationservice path and returns at once; the
 * reply or failure reaches the callback later. Unlike the other service interfaces here, none of
 * these calls carries a Cookie, client or channel header.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability.ACCheckWebUserAvailabilityRequest;
import com.galdavan.accountcenter.network.model.request.registration.register.ACRegisterRequest;
import com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber.ACValidateAccountRequest;
import com.galdavan.accountcenter.network.model.response.registration.CheckWebUserAvailabilityResponse;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;
import com.galdavan.accountcenter.network.model.response.registration.ValidateAccountResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Account Center registration service; its calls need no session.
 */
public interface RegistrationAPI {

    @POST("/accountcenter/registrationservice/checkwebuseravailability")
    void checkwebuseravailability(@Body ACCheckWebUserAvailabilityRequest request, Callback<CheckWebUserAvailabilityResponse> callback);

    @POST("/accountcenter/registrationservice/register")
    void register(@Body ACRegisterRequest request, Callback<RegisterResponse> callback);

    /**
     * The reply to this call is typed as ValidateAccountResponse, which matches the request's
     * validateaccount naming.
     */
    @POST("/accountcenter/registrationservice/validateaccount")
    void validateaccount(@Body ACValidateAccountRequest request, Callback<ValidateAccountResponse> callback);
}
