package com.galdavan.accountcenter.bus;

/**
 * Asks the card screens to close the terms and conditions.
 */
public class DismissTermsAndConditionsRequest {
}
