package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import retrofit.Callback;

/**
 * Asks the server to send a one-time code by SMS or email.
 */
public interface InitiateOOBAuthenticationRequest extends NetworkRequest {
    /**
     * Forgot-credentials flow: the account is found by the lookup info.
     */
    InitiateOOBAuthenticationRequest initialize(AccountLookupInfo accountLookupInfo, String tokenDeliveryMethod, String requestSource,
                                                boolean singleSignOnLogin, Callback<InitiateOOBAuthenticationResponse> callback);

    /**
     * Sign-in flow: the account is found by its credentials.
     */
    InitiateOOBAuthenticationRequest initialize(String userName, String password, String tokenDeliveryMethod, String requestSource,
                                                Callback<InitiateOOBAuthenticationResponse> callback);
}
