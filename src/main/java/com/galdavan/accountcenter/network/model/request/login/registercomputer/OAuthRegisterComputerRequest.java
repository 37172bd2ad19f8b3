package com.galdavan.accountcenter.network.model.request.login.registercomputer;

import retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.common.RegisterComputerOption;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.oauth.Request;
import com.galdavan.accountcenter.network.model.response.error.RegisterComputerError;
import com.galdavan.accountcenter.network.model.response.login.OAuthRegisterComputerResponse;

/**
 * Failures are parsed as RegisterComputerError. Unlike the login requests, network errors are
 * shown.
 */
public class OAuthRegisterComputerRequest extends OAuthRequestWithCallback<Request, OAuthRegisterComputerResponse> implements
    RegisterComputerRequest {
    public OAuthRegisterComputerRequest() {
        super(RegisterComputerError.class);
        setShowsNetworkError(true);
    }

    /**
     * The callback is stored in the field and also passed to setCallback. The body carries only
     * the client name.
     */
    public RegisterComputerRequest initialize(Callback<OAuthRegisterComputerResponse> callback, String clientName) {
        this.callback = callback;
        this.request = new Request(clientName);
        setCallback(callback);
        return this;
    }

    /**
     * Builds the body from sessionId alone. This overload leaves any earlier callback in place.
     */
    @Override
    public RegisterComputerRequest initialize(final String sessionId,
            final RegisterComputerOption registerComputerOption) {
        this.request = new Request(sessionId);
        return this;
    }
}
