package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Shows the transactions/statements tab view opened on the statements page; the statements page
 * loads its list when the pager makes it visible.
 */
public class StatementSummaryWorkflow extends SecureWorkflow {

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        boolean hideBackButton = request.getPropertyOrDefault("hideBackButton", false);
        plugin.getFragmentController().changeFragments(
                TransactionsTabViewFragment.newInstance(hideBackButton, TransactionsTabSelection.STATEMENTS),
                request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return IAnalytics.VAR_VALUE_NAC_STATEMENT_SUMMARY;
    }
}
