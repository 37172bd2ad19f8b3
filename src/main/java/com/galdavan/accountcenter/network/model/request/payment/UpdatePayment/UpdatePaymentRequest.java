/*
 * Contract that both update-payment variants implement; initialize fills the body and returns the
 * request itself.
 */
package com.galdavan.accountcenter.network.model.request.payment.UpdatePayment;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import java.util.Date;

/**
 * Changes a scheduled payment.
 */
public interface UpdatePaymentRequest extends NetworkRequest {
    /**
     * The parameter order puts checkingAccNo before amount; both are Strings, so the compiler
     * would not catch a swap.
     */
    UpdatePaymentRequest initialize(Long accountId, Date tranDate, String checkingAccNo, String amount, String routingNo,
                    BankAccount bankAccount, String scheduledPaymentId);
}
