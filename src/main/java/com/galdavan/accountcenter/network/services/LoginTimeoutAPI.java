/*
 * Retrofit interface for sign-in alone, sent asynchronously with the reply handed to a Callback.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.network.model.request.login.login.LoginTimeoutRequest;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Account Center sign-in, on the client with the shorter timeouts.
 */
public interface LoginTimeoutAPI {

    /**
     * Takes no session cookie parameter, so this method adds no Cookie header; the reply is
     * converted into LoginDTO.
     */
    @POST("/accountcenter/loginservice/login")
    void login(@Body LoginTimeoutRequest request, @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<LoginDTO> callback);
}
