package com.galdavan.accountcenter.bus;

/**
 * Posted when the rewards transactions have been loaded again.
 */
public class RewardsTransactionsUpdated {
}
