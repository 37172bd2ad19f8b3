/*
 * Carries a refresh token and a device id for a refresh grant; unlike most requests here, it
 * implements NetworkRequest directly instead of extending a base request class.
 */
package com.galdavan.accountcenter.network.model.request.login.refreshtoken;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * PIN sign-in: a refresh grant for the stored refresh token.
 */
public class OAuthRefreshTokenRequest implements NetworkRequest {
    private String refreshToken;
    private String deviceId;

    public OAuthRefreshTokenRequest(final String refreshToken, final String deviceId) {
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Always returns false, so this request reports that it does not show network errors, the same
     * as the revoke request.
     */
    @Override
    public boolean showsNetworkError() {
        return false;
    }
}
