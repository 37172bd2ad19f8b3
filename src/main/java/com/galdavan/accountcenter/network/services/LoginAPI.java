/*
 * Retrofit interface for the login service, though two methods post under the account service
 * path. Every method is void with a Callback last, so Retrofit sends the POST asynchronously and
 * reports success or failure to that callback. Each takes the request object as the JSON body and
 * the client and channel values as x-accountcenter headers; all but forgotusername also take the
 * session cookie as the Cookie header. Method names do not always match the path segment, so check
 * the annotation when tracing a call to the server.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.login.extendsession.ACExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.ACForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.ACGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.ACInitiateOOBAuthenticationRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.ACLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.ACRegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.ACRegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.ACResetPasswordRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.ACVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import com.galdavan.accountcenter.network.model.response.login.LogoutResponse;
import com.galdavan.accountcenter.network.model.response.login.RegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.RegisterPaperlessResponse;
import com.galdavan.accountcenter.network.model.response.login.ResetPasswordResponse;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Account Center login service: session, account data, one-time codes, device and password.
 */
public interface LoginAPI {

    /**
     * Sends the current session cookie to extend that session; the reply maps to
     * ExtendSessionResponse.
     */
    @POST("/accountcenter/loginservice/extendsession")
    void extendsession(@Body ACExtendSessionRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<ExtendSessionResponse> callback);

    /**
     * Posts to accountlookup, not a path named after the method, and takes no Cookie parameter, so
     * it can be called with no session.
     */
    @POST("/accountcenter/loginservice/accountlookup")
    void forgotusername(@Body ACForgotUsernameRequest request, @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<ForgotUserNameResponse> callback);

    /**
     * Posts under the account service path though it sits in this interface; the reply maps to
     * GetAccountDataResponse.
     */
    @POST("/accountcenter/accountservice/getaccountdata")
    void getaccountdata(@Body ACGetAccountDataRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<GetAccountDataResponse> callback);

    /**
     * Starts the one-time-code step for the session in the cookie; the code itself is then sent
     * through verifyidentificationcode.
     */
    @POST("/accountcenter/loginservice/initiateoobauthentication")
    void initiateoobauthentication(@Body ACInitiateOOBAuthenticationRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<InitiateOOBAuthenticationResponse> callback);

    /**
     * Sends the session cookie so that session is the one ended; the reply maps to LogoutResponse.
     */
    @POST("/accountcenter/loginservice/logout")
    void logout(@Body ACLogoutRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<LogoutResponse> callback);

    /**
     * Posts to registerdevice, not registercomputer; the reply maps to RegisterComputerResponse.
     */
    @POST("/accountcenter/loginservice/registerdevice")
    void registercomputer(@Body ACRegisterComputerRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<RegisterComputerResponse> callback);

    /**
     * Posts under the account service path though it sits in this interface; the reply maps to
     * RegisterPaperlessResponse.
     */
    @POST("/accountcenter/accountservice/registerpaperless")
    void registerpaperless(@Body ACRegisterPaperlessRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<RegisterPaperlessResponse> callback);

    /**
     * Posts to resetpassword, while the method is named resetloginpassword; it still needs the
     * session cookie.
     */
    @POST("/accountcenter/loginservice/resetpassword")
    void resetloginpassword(@Body ACResetPasswordRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<ResetPasswordResponse> callback);

    /**
     * Sends the code for the session in the cookie; the reply maps to
     * VerifyIdentificationCodeResponse.
     */
    @POST("/accountcenter/loginservice/verifyidentificationcode")
    void verifyidentificationcode(@Body ACVerifyIdentificationCodeRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<VerifyIdentificationCodeResponse> callback);
}
