/*
 * Holds the single refresh token to revoke, stored as given without checks, and implements
 * NetworkRequest directly.
 */
package com.galdavan.accountcenter.network.model.request.login.refreshtoken;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Revokes a refresh token.
 */
public class RevokeRefreshTokenRequest implements NetworkRequest {
    private String refreshToken;

    public RevokeRefreshTokenRequest(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Returns false unconditionally; the result does not depend on the token held.
     */
    @Override
    public boolean showsNetworkError() {
        return false;
    }
}
