/*
 * OAuth request that adds a bank account; it builds the same body as the account-center variant
 * but passes null as the client name, so the identifier's client name stays null.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthAddBankAccountRequest extends OAuthRequest<Request> implements AddBankAccountRequest {

    @Override
    public AddBankAccountRequest initialize(final Long accountId, final String nickname, final String routingNo,
                                            final String accountNo) {
        this.request = new Request(null, accountId, nickname, routingNo, accountNo);
        return this;
    }
}
