package com.galdavan.accountcenter.bus;

/**
 * Asks the card screens to show the terms and conditions.
 */
public class ShowTermsAndConditionsRequest {
}
