/*
 * Account-center mobile enrollment request with no initialize and no fields of its own; it only
 * forwards the mediation and client name to AccountCenterRequest.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACMobileEnrollmentRequest extends AccountCenterRequest<Request> implements MobileEnrollmentRequest {

    public ACMobileEnrollmentRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
