package com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACVerifyIdentificationCodeRequest extends AccountCenterRequest<Request>
    implements VerifyIdentificationCodeRequest {

    public ACVerifyIdentificationCodeRequest(final Mediation mediation,
                                             final String clientName) {
        super(mediation,clientName);
        setShowsNetworkError(true);
    }

    /**
     * Returns the typed body. It is null until one of the initialize methods has run.
     */
    @Override
    public Request getRequest() {
        return this.request;
    }

    /**
     * Five-argument form with credentials. The leading null fills Request's first constructor
     * parameter.
     */
    @Override
    public VerifyIdentificationCodeRequest initialize(final String userName, final String password,
                                                      final String companyKey, final String compliancePolicyCode, final String deviceId) {
        this.request = new Request(null, userName, password, companyKey, compliancePolicyCode, deviceId);
        return this;
    }

    /**
     * Four-argument form without credentials. It selects a different Request constructor, also
     * with a leading null.
     */
    @Override
    public VerifyIdentificationCodeRequest initialize(final String companyKey, final String compliancePolicyCode,
                                                      final String customerPolicyCode, final String deviceId) {
        this.request = new Request(null, companyKey, compliancePolicyCode, customerPolicyCode, deviceId);
        return this;
    }
}
