package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;

/**
 * Rewards overview: Summary, Activity and Details tabs in a pager whose tab strip sits in the
 * shared action bar. Opening it requests the rewards transactions the first two tabs show.
 */
@AnalyticsPage("NAC:Secure:Rewards:RewardsOverview")
public class RewardsOverviewFragment extends ADSNACFragment {

    private ViewPager viewPager;

    public static RewardsOverviewFragment newInstance(boolean hideBackButton) {
        RewardsOverviewFragment fragment = new RewardsOverviewFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once per visit: the tabs show their loading panels until RewardsTransactionsUpdated or
        // the error arrives. A view rebuilt on the way back from an activity detail keeps its data.
        bus.post(requestFactory.create(GetRewardsTransactionsRequest.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ads_fragment_rewards_overview, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.adsnac_rewards_overview_view_pager);
        viewPager.setAdapter(new RewardsFragmentPagerAdapter(getChildFragmentManager()));
        getSharedActionBar().getTabLayout().setViewPager(viewPager);
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        getSharedActionBar().showTabView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tab strip belongs to this screen only; the next one shows its own title.
        if (getSharedActionBar() != null) {
            getSharedActionBar().hideTabView();
        }
    }
}
