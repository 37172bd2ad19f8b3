/*
 * After SecureWorkflow hands over a request, replaces the current fragment with a new credit
 * summary screen, using the request's own transition type.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Shows the credit summary once the user is signed in.
 */
public class CreditSummaryWorkflow extends SecureWorkflow {

    @Override
    protected void afterAuthentication(RouteChangeRequest request) {
        // A request without a "hideBackButton" property keeps the back button.
        boolean hideBackButton = request.getPropertyOrDefault("hideBackButton", false);
        // A fresh fragment is built for every route change, so no state carries over from an
        // earlier visit.
        plugin.getFragmentController().changeFragments(CreditSummaryFragment.newInstance(hideBackButton),
                request.getTransitionType());
    }

    @Override
    public String getOmnitureKey() {
        return IAnalytics.VAR_VALUE_NAC_CREDIT_SUMMARY;
    }
}
