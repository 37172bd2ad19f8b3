/*
 * Contract that both add-bank-account variants implement; initialize sets the body and returns the
 * request for chaining.
 */
package com.galdavan.accountcenter.network.model.request.payment.addbankaccount;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Adds a checking account for payments.
 */
public interface AddBankAccountRequest extends NetworkRequest {
    AddBankAccountRequest initialize(Long accountId, String nickname, String routingNo, String accountNo);
}
