/*
 * Account-center cancellation of a scheduled payment; initialize builds the body from the stored
 * client name, account id, transaction date, scheduled payment id and bank numbers.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import java.util.Date;

public class ACDeletePaymentRequest extends AccountCenterRequest<Request> implements DeletePaymentRequest {

    public ACDeletePaymentRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public DeletePaymentRequest initialize(final Long accountId, final Date tranDate, final String scheduledPaymentId,
                                           final String checkingAccNo, final String routingNo) {
        // The arguments pass through in the interface's order, unlike the update and pay-online
        // requests, which reorder two of them.
        this.request = new Request(clientName, accountId, tranDate, scheduledPaymentId, checkingAccNo, routingNo);
        return this;
    }
}
