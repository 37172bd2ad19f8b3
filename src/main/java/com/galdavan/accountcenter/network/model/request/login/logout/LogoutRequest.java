package com.galdavan.accountcenter.network.model.request.login.logout;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Ends the session of the signed-in user.
 */
public interface LogoutRequest extends NetworkRequest {
}
