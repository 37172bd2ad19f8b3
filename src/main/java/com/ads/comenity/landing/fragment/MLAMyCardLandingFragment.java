/*
 * Shows the landing page at the my card position and labels its analytics state "CardApp:MyCard".
 * It rebuilds its theme and rows each time a config change event reaches it.
 */
package com.ads.comenity.landing.fragment;

import android.os.Bundle;

import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.squareup.otto.Subscribe;

/**
 * The my card landing page.
 */
public class MLAMyCardLandingFragment extends MLALandingFragment {

    /**
     * Returns null when the my card landing feature is disabled.
     */
    public static MLAMyCardLandingFragment newInstance(Bundle args) {
        // Stays null unless the feature manager has the my card landing enabled, so callers must
        // check the result before showing it.
        MLAMyCardLandingFragment fragment = null;
        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.LANDING_MY_CARD)) {
            fragment = new MLAMyCardLandingFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    int getLandingPosition() {
        return MLAAppConstants.LANDING_MY_CARD_POSITION;
    }

    @Override
    String getPageState() {
        return "CardApp:MyCard";
    }

    /**
     * Each event rebuilds the whole page, the theme and all rows alike.
     */
    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        setUIComponent();
    }
}
