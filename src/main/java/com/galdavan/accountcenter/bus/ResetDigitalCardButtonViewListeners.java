package com.galdavan.accountcenter.bus;

/**
 * Asks the digital card button to set its listeners again.
 */
public class ResetDigitalCardButtonViewListeners {
}
