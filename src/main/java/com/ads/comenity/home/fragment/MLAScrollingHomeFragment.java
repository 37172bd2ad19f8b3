/*
 * Shows a scrolling home screen as a vertical RecyclerView of items from MLAHomeThemeManager's
 * scrolling item list, with a header view holding the brand logo attached to the list.
 * onCreateView binds the views and the layout manager, then setUIComponents styles the logo and
 * installs a new adapter built from the current list. A config-changed event rebuilds the adapter
 * the same way. Taps come back through onMLAScrollingHomeListItemClicked, which logs analytics and
 * routes through callBackInterface. Unlike the other home fragments, setUIComponents does not hide
 * a progress dialog.
 */
package com.ads.comenity.home.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ads.comenity.R;
import com.ads.comenity.home.adapter.MLAScrollingHomeAdapter;
import com.ads.comenity.home.adapter.RecyclerViewHeader;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.model.HomePageItem;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLAHomeThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Scrolling home fragment
 */

public class MLAScrollingHomeFragment extends MLABaseFragment implements MLAScrollingHomeAdapter.MLAScrollingHomeListItemOnClickListener {
    /**
     * Replaced by a new instance on every setUIComponents call.
     */
    private MLAScrollingHomeAdapter mScrollingHomeAdapter;
    private RecyclerView mScrollingHomeRecyclerView;
    private List<HomePageItem> mScrollingHomeItemList;
    private RecyclerViewHeader recyclerViewHeader;
    private ImageView mScrollingHomeLogo;
    private FrameLayout mFrameLayout;

    public static MLAScrollingHomeFragment newInstance(Bundle arguments) {
        MLAScrollingHomeFragment homeFragment = new MLAScrollingHomeFragment();
        homeFragment.setArguments(arguments);
        return homeFragment;
    }

    /**
     * Set the various UI components
     */
    private void setUIComponents() {
        MLAHomeThemeManager.getInstance().setHomeBrandLogo((AppCompatActivity) getActivity(), mScrollingHomeLogo, mFrameLayout);
        // Fetched on every call, so a rebuild after a config change uses the current items.
        mScrollingHomeItemList = MLAHomeThemeManager.getInstance().getScrollingHomeItemList();
        mScrollingHomeAdapter = new MLAScrollingHomeAdapter(getContext(), mScrollingHomeItemList);
        mScrollingHomeRecyclerView.setAdapter(mScrollingHomeAdapter);
        mScrollingHomeAdapter.notifyDataSetChanged();
        // The listener is set on each new adapter in the same call that installs it, so it is in
        // place before the view is returned or the event handler finishes.
        mScrollingHomeAdapter.setMLAHomeListItemOnClickListener(this);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.mla_fragment_scrolling_home_template, container, false);
        mScrollingHomeLogo = (ImageView) view.findViewById(R.id.mla_scroll_image_logo);
        mScrollingHomeRecyclerView = (RecyclerView) view.findViewById(R.id.mla_recycler_scroll_template);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.scrolling_home_background);
        // The layout manager is set once here and reused by every later adapter.
        mScrollingHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewHeader = (RecyclerViewHeader) view.findViewById(R.id.home_header_logo_layout);
        // The header is attached before any adapter exists.
        recyclerViewHeader.attachTo(mScrollingHomeRecyclerView);

        setUIComponents();
        return view;
    }

    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        // Rebuilds first and notifies afterwards, so the notify reaches the adapter now on screen.
        setUIComponents();
        mScrollingHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMLAScrollingHomeListItemClicked(HomePageItem item, int position) {
        // Every tap is logged with the fixed label "image", its list position, its navigation type
        // and the "CardApp:ClientHome" screen name. The item's button title is not sent here.
        MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", position, item.getNavigationType(), "CardApp:ClientHome"));

        // Navigation type 3 goes to the fixed "webview/inner_web_view" route with the navigation
        // value in the bundle. Any other type uses the navigation value as the route, with a
        // title-only bundle.
        if (item.getNavigationType() == 3) {
            Bundle argumentBundle = MLAUIUtility.getFragmentBundle(item.getButtonLinkTitle(), item.getNavigationValue());
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), (item.getNavigationType()), "webview/inner_web_view", argumentBundle);
        } else if (callBackInterface != null) {
            Bundle argumentBundle = MLAUIUtility.getFragmentBundle(item.getButtonLinkTitle(), null);
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), (item.getNavigationType()), item.getNavigationValue(), argumentBundle);
        }
    }
}
