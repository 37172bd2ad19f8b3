package com.galdavan.accountcenter.network.model.request.sso;

import com.galdavan.accountcenter.network.model.request.common.BaseMediationRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;

/**
 * Signs a linked user in with the auth token of the SSO host.
 */
public class SingleSignOnFederatedLoginRequest extends BaseMediationRequest<BaseRequest> {
    private final transient AuthTokenResponse authTokenResponse;
    private final String deviceId;

    public SingleSignOnFederatedLoginRequest(final Mediation mediation, final AuthTokenResponse authTokenResponse, final String deviceId) {
        super(mediation);
        this.authTokenResponse = authTokenResponse;
        this.deviceId = deviceId;
        setShowsNetworkError(true);
    }

    /**
     * The Authorization header value made from the auth token.
     */
    public String getAuthorization() {
        return "Bearer " + authTokenResponse.getAccessToken();
    }

    public String getDeviceId() {
        return deviceId;
    }
}
