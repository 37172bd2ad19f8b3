/*
 * Declares the send-agreement call as an asynchronous Retrofit POST. It targets the
 * authenticated-user endpoint, so it carries the session cookie with the client and channel
 * headers, and its result reaches the callback as a SendAgreementResponse.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.sendagreement.ACSendAgreementRequest;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Emails an accepted agreement to the signed-in user.
 */
public interface SendAgreementAPI {

    @POST("/accountcenter/sendagreementservice/sendagreementforauthenticateduser")
    void sendagreement(@Body ACSendAgreementRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<SendAgreementResponse> callback);
}
