/*
 * Account-center request for checking web user availability. It adds no fields, uses a BaseRequest
 * body, and only forwards the mediation and client name to AccountCenterRequest.
 */
package com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACCheckWebUserAvailabilityRequest extends AccountCenterRequest<BaseRequest> {

    public ACCheckWebUserAvailabilityRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
