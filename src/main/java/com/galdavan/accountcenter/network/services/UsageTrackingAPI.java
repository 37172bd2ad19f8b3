/*
 * Declares the digital card access call as an asynchronous Retrofit POST. It sends the request
 * body with the session cookie and the client and channel headers, and reports back through the
 * callback as a DigitalCardAccessResponse.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.usagetracking.ACDigitalCardAccessRequest;
import com.galdavan.accountcenter.network.model.response.usagetracking.DigitalCardAccessResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Account Center usage tracking.
 */
public interface UsageTrackingAPI {

    @POST("/accountcenter/digitalcardservice/digitalcardaccess")
    void digitalcardaccess(@Body ACDigitalCardAccessRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<DigitalCardAccessResponse> callback);
}
