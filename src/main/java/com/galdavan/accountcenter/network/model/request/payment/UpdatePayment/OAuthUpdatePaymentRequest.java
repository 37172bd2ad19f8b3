/*
 * OAuth update of a scheduled payment, building the same body type as the account-center variant.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import java.util.Date;

public class OAuthUpdatePaymentRequest extends OAuthRequest<Request> implements UpdatePaymentRequest {

    @Override
    public UpdatePaymentRequest initialize(final Long accountId, final Date tranDate, final String checkingAccNo, final String amount,
                                           final String routingNo, final BankAccount bankAccount, final String scheduledPaymentId) {
        // Null fills the client-name slot, and amount and checkingAccNo change places, as in the
        // account-center variant.
        this.request = new Request(null, accountId, tranDate, amount, checkingAccNo, routingNo, bankAccount, scheduledPaymentId);
        return this;
    }
}
