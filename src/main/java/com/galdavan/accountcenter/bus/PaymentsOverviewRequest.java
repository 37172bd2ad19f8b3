package com.galdavan.accountcenter.bus;

/**
 * Asks the payment screen to show the payments overview.
 */
public class PaymentsOverviewRequest {
}
