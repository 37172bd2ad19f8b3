package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

/**
 * Extends the raw OAuthRequest, so the request field has no type parameter here.
 */
public class OAuthVerifyIdentificationCodeRequest extends OAuthRequest
    implements VerifyIdentificationCodeRequest {

    /**
     * The cast throws ClassCastException if request holds anything other than this package's
     * Request. A null passes through.
     */
    @Override
    public Request getRequest() {
        return (Request) this.request;
    }

    @Override
    public VerifyIdentificationCodeRequest initialize(final String userName, final String password,
                                                      final String companyKey, final String compliancePolicyCode, final String deviceId) {
        // Same argument order as the account-center variant, with a leading null first parameter.
        this.request = new Request(null, userName, password, companyKey, compliancePolicyCode, deviceId);
        return this;
    }

    @Override
    public VerifyIdentificationCodeRequest initialize(final String companyKey, final String compliancePolicyCode,
                                                      final String customerPolicyCode, final String deviceId) {
        this.request = new Request(null, companyKey, compliancePolicyCode, customerPolicyCode, deviceId);
        return this;
    }
}
