/*
 * After SecureWorkflow passes on a request, opens either the tabbed transactions/statements view
 * on its transactions page or the stand-alone history screen, passing on hideBackButton and the
 * request's transition type.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Shows the transaction history, inside the transactions/statements tab view when the content
 * flag "transactionsStatementsTabBarEnable" is on.
 */
public class TransactionHistoryWorkflow extends SecureWorkflow {

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        boolean hideBackButton = request.getPropertyOrDefault("hideBackButton", false);
        // The flag is read from the content configuration map on every request, so a change to it
        // applies from the next route change.
        if (Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("transactionsStatementsTabBarEnable"))) {
            plugin.getFragmentController().changeFragments(
                    TransactionsTabViewFragment.newInstance(hideBackButton, TransactionsTabSelection.TRANSACTIONS),
                    request.getTransitionType());
        } else {
            plugin.getFragmentController().changeFragments(TransactionHistoryFragment.newInstance(hideBackButton),
                    request.getTransitionType());
        }
    }

    @Override
    public String getOmnitureKey() {
        return IAnalytics.VAR_VALUE_NAC_TRANSACTION_HISTORY;
    }
}
