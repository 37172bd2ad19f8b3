/*
 * Handles LoginTimeoutRequest events from the bus by calling login on LoginTimeoutAPI with client
 * and channel but no session cookie. The reply goes to a LoginCallback whose error title comes
 * from the content configuration. LoginCallback's failure method defers wholly to the typed error
 * callback.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;
import retrofit.RetrofitError;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.login.login.LoginTimeoutRequest;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;

import javax.inject.Inject;

public class LoginTimeoutService extends BaseService {

    @Inject
    protected LoginTimeoutAPI api;

    public LoginTimeoutService() {
        // Fields are injected before registering, since registering uses the injected bus.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void login(final LoginTimeoutRequest loginRequest) {

        // The error title is read once per request, when this handler runs.
        api.login(loginRequest, getClient(), getChannel(),
                        new LoginCallback(loginRequest, LoginError.class, plugin.getContentConfiguration().getErrorLoginTitle()));
    }

    /**
     * Login callback; failures are handled by the typed error callback with the given error title.
     */
    public static class LoginCallback extends TypedErrorHandlingCallback<LoginDTO> {

        public LoginCallback(NetworkRequest networkRequest,
                Class<? extends LoginError> errorClass,
                String errorTitle) {
            super(networkRequest, errorClass, errorTitle);
        }

        @Override
        public void failure(RetrofitError error) {
            super.failure(error);
        }
    }
}
