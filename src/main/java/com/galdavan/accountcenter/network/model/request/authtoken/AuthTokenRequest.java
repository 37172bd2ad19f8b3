package com.galdavan.accountcenter.network.model.request.authtoken;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Exchanges a SAML assertion of the SSO host for an auth token.
 */
public class AuthTokenRequest implements NetworkRequest {
    private String samlAssertion;

    public String getSamlAssertion() {
        return samlAssertion;
    }

    public void setSamlAssertion(String samlAssertion) {
        this.samlAssertion = samlAssertion;
    }

    /**
     * A failure without a response sends the app offline (see NetworkErrorPresenter).
     */
    @Override
    public boolean showsNetworkError() {
        return true;
    }
}
