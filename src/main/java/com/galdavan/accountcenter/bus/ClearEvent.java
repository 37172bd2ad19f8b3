package com.galdavan.accountcenter.bus;

/**
 * Asks the transaction history to clear its search.
 */
public class ClearEvent {
}
