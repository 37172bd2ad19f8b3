package com.galdavan.accountcenter.bus;

/**
 * Asks the transaction filter to clear a date field.
 */
public class FilterSearchClearDateEvent {
}
