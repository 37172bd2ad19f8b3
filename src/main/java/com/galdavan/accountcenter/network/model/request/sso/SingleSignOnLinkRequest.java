package com.galdavan.accountcenter.network.model.request.sso;

import com.galdavan.accountcenter.network.model.request.common.BaseMediationRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;

/**
 * Links the signed-in account to the user of the SSO host.
 */
public class SingleSignOnLinkRequest extends BaseMediationRequest<BaseRequest> {
    private final transient AuthTokenResponse authTokenResponse;

    public SingleSignOnLinkRequest(final Mediation mediation, final AuthTokenResponse authTokenResponse) {
        super(mediation);
        this.authTokenResponse = authTokenResponse;
    }

    /**
     * The Authorization header value made from the auth token.
     */
    public String getAuthorization() {
        return "Bearer " + authTokenResponse.getAccessToken();
    }
}
