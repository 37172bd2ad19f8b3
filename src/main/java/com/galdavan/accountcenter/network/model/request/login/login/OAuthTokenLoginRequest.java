/*
 * Holds the username, password and device id of an OAuth token login, which only initialize sets.
 * Until that call all three getters return null, and this request never asks for network errors to
 * be shown.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public class OAuthTokenLoginRequest implements NetworkRequest, LoginRequest {

    private String deviceId;
    private String password;
    private String username;

    public OAuthTokenLoginRequest()
    {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public LoginRequest initialize(String username, String password, String deviceId) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        return this;
    }

    @Override
    public boolean showsNetworkError() {
        return false;
    }

}
