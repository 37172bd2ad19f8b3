/*
 * Declares the contract for an online payment request: initialize takes the account id,
 * transaction date, checking and routing numbers, amount and bank account, and returns a
 * PayOnlineRequest.
 */
package com.galdavan.accountcenter.network.model.request.payment.payonline;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import java.util.Date;

/**
 * Schedules a payment from a bank account.
 */
public interface PayOnlineRequest extends NetworkRequest {
    PayOnlineRequest initialize(Long accountId, Date tranDate, String checkingAccNo, String amount, String routingNo,
                    BankAccount bankAccount);
}
