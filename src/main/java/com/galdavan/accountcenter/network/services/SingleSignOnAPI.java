/*
 * Declares the two single sign-on calls as asynchronous Retrofit POSTs, both with client and
 * channel headers. federatedLogin sends only the Authorization header and no session cookie: a
 * FederatedLoginDTO is what SecureWorkflow.Presenter reads a session ID from to start the
 * application session. link sends both the existing session cookie and the Authorization header.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnFederatedLoginRequest;
import com.galdavan.accountcenter.network.model.request.sso.SingleSignOnLinkRequest;
import com.galdavan.accountcenter.network.model.response.login.FederatedLoginDTO;
import com.galdavan.accountcenter.network.model.response.sso.SingleSignOnLinkResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Single sign-on calls on the access gateway; authorization is the Authorization header made from the auth token.
 */
public interface SingleSignOnAPI {

    @POST("/accountcenter/ssoservice/federatedlogin")
    void federatedLogin(@Body SingleSignOnFederatedLoginRequest request, @Header("Authorization") String authorization,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<FederatedLoginDTO> callback);

    @POST("/accountcenter/ssoservice/link")
    void link(@Body SingleSignOnLinkRequest request, @Header("Cookie") JSessionCookie session, @Header("Authorization") String authorization,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<SingleSignOnLinkResponse> callback);
}
