/*
 * Opens the rewards overview once the secure workflow has signed the user in. isFeatureEnabled
 * reads the rewards switch from the functional configuration. afterAuthentication builds the
 * overview fragment and hands it to the fragment controller with the request's own transition.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.ui.SecureWorkflow;

/**
 * Rewards overview (summary, activity and details tabs). Refused when rewards are disabled in the
 * functional configuration.
 */
public class RewardsOverviewWorkflow extends SecureWorkflow {

    public RewardsOverviewWorkflow() {
        super();
    }

    @Override
    public String getOmnitureKey() {
        return "RewardsOverview";
    }

    @Override
    public boolean isFeatureEnabled() {
        return plugin.getFunctionalConfiguration().isRewardsEnabled();
    }

    @Override
    protected void afterAuthentication(RouteChangeRequest routeChangeRequest) {
        // A request without the hideBackButton property defaults to false, so the back button is
        // shown.
        boolean hideBackButton = routeChangeRequest.getPropertyOrDefault("hideBackButton", false).booleanValue();
        plugin.getFragmentController().changeFragments(RewardsOverviewFragment.newInstance(hideBackButton), routeChangeRequest.getTransitionType());
    }
}
