package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to submit the new payment.
 */
public class PaymentSubmit {
}
