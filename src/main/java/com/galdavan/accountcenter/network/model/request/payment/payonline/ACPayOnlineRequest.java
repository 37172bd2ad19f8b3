/*
 * Account-center one-time payment; initialize builds the body from the stored client name and six
 * payment arguments, then returns this for chaining.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import java.util.Date;

public class ACPayOnlineRequest extends AccountCenterRequest<Request> implements PayOnlineRequest {

    public ACPayOnlineRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public PayOnlineRequest initialize(final Long accountId, final Date tranDate, final String checkingAccNo, final String amount,
                                       final String routingNo, final BankAccount bankAccount) {
        // amount and checkingAccNo change places here, because Request takes amount first while
        // initialize takes checkingAccNo first.
        this.request = new Request(clientName, accountId, tranDate, amount, checkingAccNo, routingNo, bankAccount);
        return this;
    }
}
