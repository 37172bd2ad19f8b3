/*
 * Retrofit interface for enrollment; the single method posts asynchronously and reports to its
 * Callback.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.mobile.ACMobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.response.mobile.MobileEnrollmentResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Account Center mobile (digital card) enrollment.
 */
public interface MobileAPI {

    /**
     * Sends the request as the body with the session cookie and the client and channel headers;
     * the reply maps to MobileEnrollmentResponse, which declares no fields.
     */
    @POST("/accountcenter/digitalcardservice/enroll")
    void enroll(@Body ACMobileEnrollmentRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<MobileEnrollmentResponse> callback);
}
