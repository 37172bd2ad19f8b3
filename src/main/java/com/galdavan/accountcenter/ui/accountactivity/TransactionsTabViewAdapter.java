package com.galdavan.accountcenter.ui.accountactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;

import javax.inject.Inject;

/**
 * Two pages: the transaction history and the statements list, titled from the content keys
 * "transactionsTabText" and "statementsTabText".
 */
public class TransactionsTabViewAdapter extends FragmentPagerAdapter {

    @Inject
    protected ADSNACPlugin plugin;

    private final boolean hideBackButton;

    public TransactionsTabViewAdapter(FragmentManager fragmentManager, boolean hideBackButton) {
        super(fragmentManager);
        Injector.inject(this);
        this.hideBackButton = hideBackButton;
    }

    @Override
    public int getCount() {
        return TransactionsTabSelection.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        if (TransactionsTabSelection.values()[position] == TransactionsTabSelection.STATEMENTS) {
            return StatementsFragment.newInstance();
        }
        return TransactionHistoryFragment.newInstance(hideBackButton);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String key = TransactionsTabSelection.values()[position] == TransactionsTabSelection.STATEMENTS
                ? "statementsTabText" : "transactionsTabText";
        return (CharSequence) plugin.getContentConfigurationMap().get(key);
    }

    /**
     * The selection is recorded before the pages are told which one is visible, because they read
     * it from their setUserVisibleHint.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        TransactionsTabViewFragment.tabSelection = TransactionsTabSelection.values()[position];
        super.setPrimaryItem(container, position, object);
    }
}
