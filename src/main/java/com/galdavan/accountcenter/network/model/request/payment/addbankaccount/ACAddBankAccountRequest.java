/*
 * Account-center request that adds a bank account; initialize builds the body from the stored
 * client name, the account id, and the new account's nickname, routing number and account number.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACAddBankAccountRequest extends AccountCenterRequest<Request> implements AddBankAccountRequest {

    public ACAddBankAccountRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public AddBankAccountRequest initialize(final Long accountId, final String nickname, final String routingNo,
                                            final String accountNo) {
        // The arguments keep the interface's order, so nothing is reordered here.
        this.request = new Request(clientName, accountId, nickname, routingNo, accountNo);
        return this;
    }
}
