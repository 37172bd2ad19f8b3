package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.analytics.IAnalytics;

/**
 * Implemented by the pages of the transactions/statements tab view; the tab view asks the page
 * showing when back is pressed to report its own back action.
 */
public interface TransactionsViewTabBackButtonPressed {

    void sendOmnitureBackTracking(IAnalytics mAnalytics);
}
