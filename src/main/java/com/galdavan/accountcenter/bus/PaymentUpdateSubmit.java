package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to submit the changed payment.
 */
public class PaymentUpdateSubmit {
}
