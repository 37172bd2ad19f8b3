/*
 * OAuth cancellation of a scheduled payment; it builds the same body as the account-center
 * variant, with null as the client name and every other argument passed in order.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import java.util.Date;

public class OAuthDeletePaymentRequest extends OAuthRequest<Request> implements DeletePaymentRequest {

    @Override
    public DeletePaymentRequest initialize(final Long accountId, final Date tranDate, final String scheduledPaymentId,
                                           final String checkingAccNo, final String routingNo) {
        this.request = new Request(null, accountId, tranDate, scheduledPaymentId, checkingAccNo, routingNo);
        return this;
    }
}
