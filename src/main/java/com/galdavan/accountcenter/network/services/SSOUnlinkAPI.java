/*
 * Declares the single sign-on unlink call as an asynchronous Retrofit POST that carries the
 * session cookie and the client and channel headers.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.sso.SSOUnlinkRequest;
import com.galdavan.accountcenter.network.model.response.sso.SSOUnlinkResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Removes the single sign-on link of the signed-in account.
 */
public interface SSOUnlinkAPI {

    /**
     * SSOUnlinkService is the caller; it fills in the session, client and channel from
     * BaseService.
     */
    @POST("/accountcenter/ssoservice/unlink")
    void unlink(@Body SSOUnlinkRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<SSOUnlinkResponse> callback);
}
