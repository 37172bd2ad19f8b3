package com.galdavan.accountcenter.network.model.request.payment.scheduledpayments;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Lists the scheduled payments of the signed-in account.
 */
public interface ScheduledPaymentRequest extends NetworkRequest {
}
