/*
 * Hosts a ViewPager filled by TransactionsTabViewAdapter and links it to the shared action bar's
 * tab strip. The static tabSelection is shared with the adapter, which updates it as a page
 * becomes primary, and with the pages, which read it; this fragment seeds it from its initial-tab
 * argument. Every page change posts StatementTabChangeEvent on the bus.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ActionBarView;

/**
 * Transactions and statements as two pages, switched by the tab strip in the shared action bar.
 * Back dismisses the screen after the page showing reports its own back action.
 */
public class TransactionsTabViewFragment extends ADSNACFragment {

    /**
     * The page showing; the pages read it to decide whether to report themselves to analytics.
     */
    public static TransactionsTabSelection tabSelection = TransactionsTabSelection.TRANSACTIONS;

    private static final String INITIAL_TAB_KEY = "initial_tab";

    private ViewPager viewPager;

    public static TransactionsTabViewFragment newInstance(boolean hideBackButton, TransactionsTabSelection initialTab) {
        TransactionsTabViewFragment fragment = new TransactionsTabViewFragment();
        fragment.addHideBackButtonArgument(hideBackButton);
        // addHideBackButtonArgument may already have set arguments; reusing that Bundle keeps the
        // hideBackButton entry when the tab is added.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putSerializable(INITIAL_TAB_KEY, initialTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_transactions_tab_view, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.adsnac_transactions_tab_view_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new TransactionsTabViewAdapter(getChildFragmentManager(), hideBackButton));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bus.post(new StatementTabChangeEvent());
            }
        });
        // The argument applies only on first creation; after recreation the static tabSelection,
        // last set when a page became primary, picks the page.
        if (savedInstanceState == null && getArguments() != null && getArguments().getSerializable(INITIAL_TAB_KEY) != null) {
            tabSelection = (TransactionsTabSelection) getArguments().getSerializable(INITIAL_TAB_KEY);
        }
        // Set without animation, by the enum ordinal, which matches the adapter's page order.
        viewPager.setCurrentItem(tabSelection.ordinal(), false);
        getSharedActionBar().getTabLayout().setViewPager(viewPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTransparent(false);
        showActionBar();
        getSharedActionBar().showTabView();
        setRightListener(null);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>", and
                // this adapter's item id is the position, so this finds the page on screen.
                Fragment page = getChildFragmentManager().findFragmentByTag(
                        "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (page instanceof TransactionsViewTabBackButtonPressed) {
                    ((TransactionsViewTabBackButtonPressed) page).sendOmnitureBackTracking(mAnalytics);
                }
                // The dismissal is posted whether or not the page reports back tracking.
                bus.post(new DismissalRequest(getActivity()));
            }
        }, hideBackButton);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared action bar is gone when another feature has replaced the container.
        if (getSharedActionBar() != null) {
            // Hiding the strip keeps it from showing over the next screen's action bar.
            getSharedActionBar().hideTabView();
        }
    }
}
