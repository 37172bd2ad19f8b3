package com.galdavan.accountcenter.bus;

/**
 * Posted when a scheduled payment has been deleted.
 */
public class PaymentDeleted {
}
