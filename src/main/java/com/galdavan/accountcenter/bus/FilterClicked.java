package com.galdavan.accountcenter.bus;

/**
 * Posted when the transaction filter is tapped.
 */
public class FilterClicked {
}
