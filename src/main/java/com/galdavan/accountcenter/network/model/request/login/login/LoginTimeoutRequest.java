/*
 * Builds a mediation-based login body. The client name is fixed at construction. initialize then
 * combines it with the device id, the credentials and the cookie of an optional device token into
 * the Request that the base class holds, so the body exists only after initialize runs.
 */
package com.galdavan.accountcenter.network.model.request.login.login;

import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.network.model.request.common.BaseMediationRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class LoginTimeoutRequest extends BaseMediationRequest implements LoginRequest {

    private String clientName;
    /**
     * Transient, so Gson leaves the token itself out of the serialized request.
     */
    private final transient DeviceToken token;

    public LoginTimeoutRequest(final Mediation mediation, final String clientName, final DeviceToken token) {
        super(mediation);
        this.clientName = clientName;
        this.token = token;
    }

    public String getClientName() {
        return this.clientName;
    }

    @Override
    public LoginRequest initialize(String username, String password, String deviceId) {
        // A null token sends an empty cookie name and value instead of throwing.
        final String cookieName = token != null ? token.getCookieName() : "";
        final String cookieValue = token != null ? token.getCookieValue() : "";
        this.request = new Request(getClientName(), deviceId, username, password, cookieName, cookieValue);
        return this;
    }

    @Override
    public boolean showsNetworkError() {
        return false;
    }

}
