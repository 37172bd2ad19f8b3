package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ADSNACFragment;

/**
 * Details tab of the rewards overview: the rewards terms page (content key rewardsTermsUrl), shown
 * by the layout's configured web view.
 */
public class RewardsDetailsFragment extends ADSNACFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ads_fragment_rewards_details, container, false);

        mAnalytics.trackState("NAC:Secure:RewardsOverview:DetailsTab");

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
