/*
 * Account-center request that records digital card access. It adds no fields, uses a BaseRequest
 * body, and only forwards the mediation and client name.
 */
package com.galdavan.accountcenter.network.model.request.usagetracking;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACDigitalCardAccessRequest extends AccountCenterRequest<BaseRequest> implements DigitalCardAccessRequest {

    public ACDigitalCardAccessRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
