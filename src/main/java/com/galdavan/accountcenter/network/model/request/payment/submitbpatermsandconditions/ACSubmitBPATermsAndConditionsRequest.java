/*
 * Account-center form of the bill pay terms request: it declares no body fields beyond BaseRequest
 * and only forwards the mediation and client name to the AccountCenterRequest constructor.
 */
package com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACSubmitBPATermsAndConditionsRequest extends AccountCenterRequest<BaseRequest> implements SubmitBPATermsAndConditionsRequest {

    public ACSubmitBPATermsAndConditionsRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
