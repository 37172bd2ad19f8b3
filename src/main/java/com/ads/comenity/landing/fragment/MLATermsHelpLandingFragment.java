/*
 * Shows the landing page at the terms position and labels its analytics state "CardApp:Terms". It
 * rebuilds its theme and rows each time a config change event reaches it.
 */
package com.ads.comenity.landing.fragment;

import android.os.Bundle;

import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.squareup.otto.Subscribe;

/**
 * The terms and help landing page.
 */
public class MLATermsHelpLandingFragment extends MLALandingFragment {

    /**
     * Returns null when the terms and help landing feature is disabled.
     */
    public static MLATermsHelpLandingFragment newInstance(Bundle args) {
        // Stays null unless the feature manager has the terms and help landing enabled, so callers
        // must check the result before showing it.
        MLATermsHelpLandingFragment fragment = null;
        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.LANDING_TERMS_HELP)) {
            fragment = new MLATermsHelpLandingFragment();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    int getLandingPosition() {
        return MLAAppConstants.LANDING_TERMS_POSITION;
    }

    @Override
    String getPageState() {
        return "CardApp:Terms";
    }

    /**
     * Each event rebuilds the whole page, the theme and all rows alike.
     */
    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        setUIComponent();
    }
}
