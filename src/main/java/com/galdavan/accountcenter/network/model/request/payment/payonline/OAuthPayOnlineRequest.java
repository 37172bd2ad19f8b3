/*
 * OAuth one-time payment; it builds the same body as the account-center variant, with null as the
 * client name.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import java.util.Date;

public class OAuthPayOnlineRequest extends OAuthRequest<Request> implements PayOnlineRequest {

    @Override
    public PayOnlineRequest initialize(final Long accountId, final Date tranDate, final String checkingAccNo, final String amount,
                                       final String routingNo, final BankAccount bankAccount) {
        // As in the account-center variant, amount and checkingAccNo change places because Request
        // expects amount first.
        this.request = new Request(null, accountId, tranDate, amount, checkingAccNo, routingNo, bankAccount);
        return this;
    }
}
