package com.galdavan.accountcenter.network.model.request.sso;

import com.galdavan.accountcenter.network.model.request.common.BaseMediationRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

/**
 * Removes the link between the account and the SSO host user.
 */
public class SSOUnlinkRequest extends BaseMediationRequest<BaseRequest> {

    public SSOUnlinkRequest(final Mediation mediation) {
        super(mediation);
    }
}
