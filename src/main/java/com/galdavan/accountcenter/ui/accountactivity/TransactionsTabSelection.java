package com.galdavan.accountcenter.ui.accountactivity;

/**
 * The pages of the transactions/statements tab view, in page order.
 */
public enum TransactionsTabSelection {
    TRANSACTIONS, STATEMENTS
}
