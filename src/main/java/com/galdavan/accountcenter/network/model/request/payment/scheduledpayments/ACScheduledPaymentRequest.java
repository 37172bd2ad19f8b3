/*
 * Account-center form of the scheduled payments request: it adds no fields or body of its own and
 * only passes the mediation and client name up to AccountCenterRequest.
 */
package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACScheduledPaymentRequest extends AccountCenterRequest<BaseRequest> implements ScheduledPaymentRequest {

    public ACScheduledPaymentRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
