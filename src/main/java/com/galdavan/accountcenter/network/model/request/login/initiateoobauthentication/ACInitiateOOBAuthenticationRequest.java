/*
 * Connects an out-of-band authentication request to the AccountCenter base class. The constructor
 * hands over the mediation, the client name and ValidateAccountError as the error type, then turns
 * on network error display. The username-and-password initialize overload builds the request body
 * from the client name, user name, delivery method and request source. It then registers the
 * callback and returns this, so the call can be chained.
 */
package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import retrofit.Callback;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;

public class ACInitiateOOBAuthenticationRequest
        extends AccountCenterRequestWithCallback<Request, InitiateOOBAuthenticationResponse>
        implements InitiateOOBAuthenticationRequest {
    public ACInitiateOOBAuthenticationRequest(Mediation mediation, String clientName) {
        super(mediation, clientName, ValidateAccountError.class);
        // Called after super(...) because the call to super must come first in a constructor.
        setShowsNetworkError(true);
    }

    @Override
    public InitiateOOBAuthenticationRequest initialize(AccountLookupInfo accountLookupInfo, String tokenDeliveryMethod, String requestSource, boolean singleSignOnLogin, Callback<InitiateOOBAuthenticationResponse> callback) {
        return this;
    }

    @Override
    public InitiateOOBAuthenticationRequest initialize(String userName, String password, String tokenDeliveryMethod, String requestSource, Callback<InitiateOOBAuthenticationResponse> callback) {
        this.request = new Request(clientName, userName, tokenDeliveryMethod, requestSource);
        setCallback(callback);

        return this;
    }
}
