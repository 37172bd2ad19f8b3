package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to show the other-amount step.
 */
public class OtherAmountRequest {
}
