package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Signs a user in with username and password.
 */
public interface LoginRequest extends NetworkRequest {
    LoginRequest initialize(String username, String password, String deviceId);
}
