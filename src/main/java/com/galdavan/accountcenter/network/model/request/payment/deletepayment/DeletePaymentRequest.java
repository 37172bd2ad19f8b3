/*
 * Contract that both cancel-payment variants implement; initialize sets the body from the
 * payment's identifiers and returns the request.
 */
package com.galdavan.accountcenter.network.model.request.payment.deletepayment;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import java.util.Date;

/**
 * Cancels a scheduled payment.
 */
public interface DeletePaymentRequest extends NetworkRequest {
    DeletePaymentRequest initialize(Long accountId, Date tranDate, String scheduledPaymentId, String checkingAccNo, String routingNo);
}
