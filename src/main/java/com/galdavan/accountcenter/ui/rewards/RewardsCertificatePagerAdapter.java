/*
 * Pages through the user's rewards certificates as two or three tabs: available, optionally
 * redeemed, and expired. The constructor injects fields, registers with the bus, and either uses
 * the manager's existing response or asks it to fetch one. It then picks the tab titles from the
 * plugin's functional configuration. Until the manager reports data, and after it reports an
 * error, every page is an error page. The update event clears both flags and calls
 * notifyDataSetChanged, and getItemPosition's POSITION_NONE makes the pager rebuild each page
 * through getItem.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataErrorEvent;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataUpdatedEvent;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;

import javax.inject.Inject;

public class RewardsCertificatePagerAdapter extends FragmentStatePagerAdapter {

    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected Bus bus;
    @Inject
    protected RewardsCertificatesManager rewardsCertificatesManager;
    @Inject
    protected Content contentConfiguration;

    /**
     * errorOccurred and loading are read only by getItem; if either is true, every page is an
     * error page.
     */
    private boolean errorOccurred = false;
    private boolean loading = true;

    private String[] tabs = null;

    private boolean hideBackButton = false;

    public RewardsCertificatePagerAdapter(FragmentManager fm, ADSNACPlugin plugin, boolean hideBackButton) {
        super(fm);
        Injector.inject(this);
        // Registration must follow injection, since bus is still null until Injector.inject
        // returns.
        bus.register(this);

        this.hideBackButton = hideBackButton;

        if(rewardsCertificatesManager.hasReceivedResponse()) {
            loading = false;
        } else {
            rewardsCertificatesManager.requestRewardsCertificates();
        }

        notifyDataSetChanged();

        // This plugin is the constructor argument, not the injected field of the same name.
        if(plugin.getFunctionalConfiguration().isNativeCertListShowRedeemed()) {
            tabs = new String[]{	contentConfiguration.getCertificateListAvailableButtonText(),
                                    contentConfiguration.getCertificateListRedeemedButtonText(),
                                    contentConfiguration.getCertificateListExpiredButtonText()
                                };
        } else {
            tabs = new String[]{	contentConfiguration.getCertificateListAvailableButtonText(),
                                    contentConfiguration.getCertificateListExpiredButtonText()
                                };
        }
    }

    @Override
    public int getCount() {
        // tabs is set in the constructor, so the count is 3 when redeemed certificates are shown
        // and 2 otherwise.
        return tabs.length;
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // With no saved state, restoreState has nothing to apply and the pager rebuilds its pages
        // from getItem.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // The plain Fragment is kept only when no case matches, such as position 2 or higher when
        // there are two tabs.
        Fragment fragment = new Fragment();

        if(errorOccurred || loading) {
            fragment = ErrorCertificateListFragment.newInstance(hideBackButton);
        } else {
            // More than two tabs means the redeemed tab is shown. Example: with three tabs,
            // position 1 is redeemed and position 2 is expired; with two tabs, position 1 is
            // expired.
            if(tabs.length > 2) {
                switch(position) {
                    case 0:
                        fragment = AvailableCertificateListFragment.newInstance(
                                rewardsCertificatesManager.getAvailableRewardsCertificates(), hideBackButton);
                        break;
                    case 1:
                        fragment =RedeemedCertificateListFragment.newInstance(
                                rewardsCertificatesManager.getRedeemedRewardsCertificates(), hideBackButton);
                        break;
                    default:
                        fragment = ExpiredCertificateListFragment.newInstance(
                                rewardsCertificatesManager.getExpiredRewardsCertificates(), hideBackButton);
                        break;
                }
            } else {
                switch(position) {
                    case 0:
                        fragment = AvailableCertificateListFragment.newInstance(
                                rewardsCertificatesManager.getAvailableRewardsCertificates(), hideBackButton);
                        break;
                    case 1:
                        fragment = ExpiredCertificateListFragment.newInstance(
                                rewardsCertificatesManager.getExpiredRewardsCertificates(), hideBackButton);
                        break;
                }
            }
        }
        // Every returned page, including the error page, keeps its instance across activity
        // recreation.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Subscribe
    public void onRewardsCertificateDataUpdatedEvent(RewardsCertificateDataUpdatedEvent result){
        // A successful retry after an error brings the real lists back too.
        errorOccurred = false;
        loading = false;
        notifyDataSetChanged();
    }

    @Subscribe
    public void onRewardsCertificateDataErrorEvent(RewardsCertificateDataErrorEvent result){
        errorOccurred = true;
        loading = false;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated on data change
        return -2;
    }

    public int getNumberOfTabs(){
        return tabs.length;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            // Only a NullPointerException from the superclass is caught and printed to standard
            // output; any other exception still propagates.
            System.out.println("Ignore the NPE in FragmentStatePagerAdapter.finishUpdate");
        }
    }
}
