/*
 * Prepares an out-of-band authentication request for the OAuth path. It passes
 * ValidateAccountError to the base class as its error type and turns on network error display.
 * Each initialize overload replaces the request body with a new oauth Request, registers the
 * callback and returns this for chaining. The overload chosen decides which part of the body is
 * filled: the account lookup info, or the user credentials.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;

public class OAuthInitiateOOBAuthenticationRequest extends OAuthRequestWithCallback<com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth.Request, InitiateOOBAuthenticationResponse>
        implements InitiateOOBAuthenticationRequest {
    public OAuthInitiateOOBAuthenticationRequest() {
        super(ValidateAccountError.class);
        setShowsNetworkError(true);
    }

    @Override
    public InitiateOOBAuthenticationRequest initialize(AccountLookupInfo accountLookupInfo, String tokenDeliveryMethod, String requestSource, boolean singleSignOnLogin, Callback<InitiateOOBAuthenticationResponse> callback) {
        // Credentials stay null in this body, and the single sign-on flag comes from the caller.
        this.request = new com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth.Request(accountLookupInfo, tokenDeliveryMethod, requestSource, singleSignOnLogin);
        setCallback(callback);

        return this;
    }

    @Override
    public InitiateOOBAuthenticationRequest initialize(String userName, String password, String tokenDeliveryMethod, String requestSource, Callback<InitiateOOBAuthenticationResponse> callback) {
        // This oauth Request constructor sets singleSignOnLogin to true and leaves
        // accountLookupInfo null.
        this.request = new com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.oauth.Request(userName, password, tokenDeliveryMethod, requestSource);
        setCallback(callback);
        return this;
    }
}
