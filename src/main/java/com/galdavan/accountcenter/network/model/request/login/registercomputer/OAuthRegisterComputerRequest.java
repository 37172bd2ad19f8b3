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
     * the device id.
     */
    public RegisterComputerRequest initialize(Callback<OAuthRegisterComputerResponse> callback, String deviceId) {
        this.callback = callback;
        this.request = new Request(deviceId);
        setCallback(callback);
        return this;
    }

    /**
     * Builds the body from the device id alone (OAuth registers the device, not a session). This
     * overload leaves any earlier callback in place.
     */
    @Override
    public RegisterComputerRequest initialize(final String deviceId,
            final RegisterComputerOption registerComputerOption) {
        this.request = new Request(deviceId);
        return this;
    }

    /**
     * Null unless initialize was given a callback, so that OAuthTokenService otherwise maps the
     * answer to the RegisterComputerResponse the Account Center path posts.
     */
    @Override
    public Callback<OAuthRegisterComputerResponse> getCallback() {
        return callback;
    }
}
