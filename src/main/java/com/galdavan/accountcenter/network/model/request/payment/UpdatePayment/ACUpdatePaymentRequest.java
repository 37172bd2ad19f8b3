/*
 * Account-center update of a scheduled payment; initialize builds the body from the stored client
 * name and its seven arguments, then returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import java.util.Date;

public class ACUpdatePaymentRequest extends AccountCenterRequest<Request> implements UpdatePaymentRequest {

    public ACUpdatePaymentRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public UpdatePaymentRequest initialize(final Long accountId, final Date tranDate, final String checkingAccNo, final String amount,
                                           final String routingNo, final BankAccount bankAccount, final String scheduledPaymentId) {
        // Request takes amount before checkingAccNo, the reverse of this method's parameter order,
        // so the two change places here; keep that order when editing.
        this.request = new Request(clientName, accountId, tranDate, amount, checkingAccNo, routingNo, bankAccount, scheduledPaymentId);
        return this;
    }
}
