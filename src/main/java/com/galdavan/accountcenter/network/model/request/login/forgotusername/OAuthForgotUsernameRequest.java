/*
 * OAuth variant of the username lookup. The constructor turns on the network-error flag. Its body
 * is the oauth Request type, which wraps an AccountLookupInfo built from the four values.
 */
package com.galdavan.accountcenter.network.model.request.login.forgotusername;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;

public class OAuthForgotUsernameRequest extends OAuthRequest<com.galdavan.accountcenter.network.model.request.login.forgotusername.oauth.Request> implements ForgotUsernameRequest {

    public OAuthForgotUsernameRequest() {
        setShowsNetworkError(true);
    }

    @Override
    public ForgotUsernameRequest initialize(final String userNameOrAccountNumber, final IdentificationType identificationType,
                                            final String identificationValue, final String postalCode) {
        // A null identificationType throws NullPointerException here. Otherwise AccountLookupInfo
        // receives the enum name, for example NIN.
        this.request = new com.galdavan.accountcenter.network.model.request.login.forgotusername.oauth.Request(
                new AccountLookupInfo(userNameOrAccountNumber, identificationType.toString(), identificationValue, postalCode));
        return this;
    }
}
