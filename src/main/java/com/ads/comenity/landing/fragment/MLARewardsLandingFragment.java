/*
 * Shows the landing page at the rewards position and labels its analytics state "CardApp:Rewards".
 * It rebuilds its theme and rows each time a config change event reaches it.
 */
package com.ads.comenity.landing.fragment;

import android.os.Bundle;

import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.squareup.otto.Subscribe;

/**
 * The rewards landing page.
 */
public class MLARewardsLandingFragment extends MLALandingFragment {

    /**
     * Returns null when the rewards landing feature is disabled.
     */
    public static MLARewardsLandingFragment newInstance(Bundle args) {
        // Stays null unless the feature manager has the rewards landing enabled, so callers must
        // check the result before showing it.
        MLARewardsLandingFragment fragment = null;
        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.LANDING_REWARDS)) {
            fragment = new MLARewardsLandingFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    int getLandingPosition() {
        return MLAAppConstants.LANDING_REWARDS_POSITION;
    }

    @Override
    String getPageState() {
        return "CardApp:Rewards";
    }

    /**
     * Each event rebuilds the whole page, the theme and all rows alike.
     */
    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        setUIComponent();
    }
}
