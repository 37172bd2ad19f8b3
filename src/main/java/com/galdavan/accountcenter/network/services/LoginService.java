/*
 * Turns login-related request events from the bus into LoginAPI calls. Each call carries client
 * and channel, and every call except forgotUsername also carries the current session cookie. Most
 * handlers pair the call with a TypedErrorHandlingCallback keyed to an error type for that
 * operation. initiateOobAuthentication uses the request's own callback, and getAccountData uses it
 * only when one is set. logout is the only handler with local side effects: it clears the plugin's
 * user, and after a successful server reply it sets a tracking flag in Constants.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import android.util.Log;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ExtendSessionError;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.login.extendsession.ACExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.ACForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.ACGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.ACInitiateOOBAuthenticationRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.ACLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.ACRegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.ACRegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.ACResetPasswordRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.ACVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.response.error.GetAccountDataError;
import com.galdavan.accountcenter.network.model.response.error.RegisterComputerError;
import com.galdavan.accountcenter.network.model.response.error.RegisterPaperlessError;
import com.galdavan.accountcenter.network.model.response.error.ResetPasswordError;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.error.VerifyOOBError;
import com.galdavan.accountcenter.network.model.response.login.LogoutResponse;
import com.galdavan.accountcenter.utility.Constants;

import javax.inject.Inject;

public class LoginService extends BaseService {

    @Inject
    protected LoginAPI api;

    public LoginService() {
        // Injection must come first because bus.register reads the injected bus field.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void extendSession(final ACExtendSessionRequest extendSessionRequest) {

        // Failures surface as ExtendSessionError through the typed callback.
        api.extendsession(extendSessionRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(extendSessionRequest,
                        ExtendSessionError.class));
    }

    @Subscribe
    public void forgotUsername(final ACForgotUsernameRequest forgotUsernameRequest) {
        // No session cookie is sent here; the call passes only client and channel besides the
        // request.
        api.forgotusername(forgotUsernameRequest,
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(forgotUsernameRequest, ValidateAccountError.class));
    }

    @Subscribe
    public void getAccountData(final ACGetAccountDataRequest getAccountDataRequest) {

        // A callback supplied on the request takes priority. Without one, failures are reported as
        // GetAccountDataError. Both branches send the same request, session, client and channel.
        if (getAccountDataRequest.getCallback() != null) {

            api.getaccountdata(getAccountDataRequest,
                    getSessionId(),
                    getClient(),
                    getChannel(),
                    getAccountDataRequest.getCallback());
        } else {

            api.getaccountdata(getAccountDataRequest,
                    getSessionId(),
                    getClient(),
                    getChannel(),
                    new TypedErrorHandlingCallback<>(getAccountDataRequest, GetAccountDataError.class));
        }
    }

    @Subscribe
    public void initiateOobAuthentication(final ACInitiateOOBAuthenticationRequest initiateOOBAuthenticationRequest) {
        api.initiateoobauthentication(initiateOOBAuthenticationRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                initiateOOBAuthenticationRequest.getCallback());
    }

    @Subscribe
    public void logout(final ACLogoutRequest logoutRequest) {

        // With no session cookie the network call is skipped entirely, but the user is still
        // cleared below.
        if (getSessionId() != null) {

            api.logout(logoutRequest,
                    getSessionId(),
                    getClient(),
                    getChannel(),
                    new Callback<LogoutResponse>() {

                        @Override
                        public void failure(RetrofitError error) {
                            // A failed logout is only logged. No error event is posted, and the
                            // local user has already been cleared.
                            Log.d(getTag(), "Could not log out.", error.getCause());
                        }

                        @Override
                        public void success(LogoutResponse logoutResponse, Response response) {
                            Log.d(getTag(), "Successfully logged out.");
                            // Set only after the server confirms the logout, not when the call
                            // fails or is skipped.
                            Constants.shouldTrackPaymentsRowDisplayedAction = true;
                        }
                    });
        }

        // Runs whether or not a call was made, and without waiting for its reply, because Retrofit
        // delivers the callback later. The local user is therefore cleared at once.
        plugin.setUser(null);
    }

    @Subscribe
    public void registerComputer(final ACRegisterComputerRequest registerComputerRequest) {
        // Failures are reported as RegisterComputerError.
        api.registercomputer(registerComputerRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(registerComputerRequest,
                        RegisterComputerError.class));
    }

    @Subscribe
    public void registerPaperless(final ACRegisterPaperlessRequest registerPaperlessRequest) {
        api.registerpaperless(registerPaperlessRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(registerPaperlessRequest,
                        RegisterPaperlessError.class));
    }

    @Subscribe
    public void resetLoginPassword(final ACResetPasswordRequest resetPasswordRequest) {
        // Failures are reported as ResetPasswordError.
        api.resetloginpassword(resetPasswordRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(resetPasswordRequest, ResetPasswordError.class));
    }

    @Subscribe
    public void verifyIdentificationCode(final ACVerifyIdentificationCodeRequest verifyIdentificationCodeRequest) {
        // The OOB error title is read from the content configuration when this handler runs, not
        // when an error arrives.
        api.verifyidentificationcode(verifyIdentificationCodeRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(verifyIdentificationCodeRequest,
                        VerifyOOBError.class,
                        plugin.getContentConfiguration().getErrorOOBTitle()));
    }

}
