/*
 * Both variants build their body in initialize from the session id alone and return themselves.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Keeps the server session alive.
 */
public interface ExtendSessionRequest extends NetworkRequest {
    /**
     * Returns the same request object.
     */
    ExtendSessionRequest initialize(String jSessionId);

    void setShowsNetworkError(boolean showNetworkError);
}
