package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;

/**
 * Rewards certificates: Available, (Redeemed) and Expired tabs in a pager whose tab strip sits in
 * the shared action bar. The certificate detail screens go back to this fragment by its tag.
 */
@AnalyticsPage("NAC:Secure:Rewards:RewardsList")
public class RewardsListFragment extends ADSNACFragment {

    private ViewPager viewPager;
    private RewardsCertificatePagerAdapter pagerAdapter;

    /**
     * The certificates themselves come from RewardsCertificatesManager, which has seen the same
     * response on the bus; the pager adapter requests them when it has not.
     */
    public static RewardsListFragment newInstance(Response data, boolean hideBackButton) {
        RewardsListFragment fragment = new RewardsListFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ads_fragment_rewards_list, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.adsnac_rewards_list_view_pager);
        pagerAdapter = new RewardsCertificatePagerAdapter(getChildFragmentManager(), plugin, hideBackButton);
        viewPager.setAdapter(pagerAdapter);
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
        // The tab strip belongs to this screen only; the certificate detail shows its own title.
        if (getSharedActionBar() != null) {
            getSharedActionBar().hideTabView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter registers itself on the bus; a new one comes with the next view.
        bus.unregister(pagerAdapter);
    }
}
