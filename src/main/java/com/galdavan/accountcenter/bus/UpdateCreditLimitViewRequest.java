package com.galdavan.accountcenter.bus;

/**
 * Asks the credit views of the tiled home to show their values again.
 */
public class UpdateCreditLimitViewRequest {
}
