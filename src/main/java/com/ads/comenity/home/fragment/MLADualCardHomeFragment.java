/*
 * Shows a home screen as a vertical RecyclerView of home items taken from MLAHomeThemeManager,
 * with a header view holding the brand logo attached to the list. onCreateView binds the views and
 * sets the layout manager. setUIComponent then builds a fresh adapter from the current item list,
 * and a config-changed event repeats that build. The adapter reports taps back through
 * onMLAHomeListItemClicked, which logs analytics and then navigates through callBackInterface.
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
import com.ads.comenity.home.adapter.MLADualCardHomeAdapter;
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
 * Dual card home fragment
 */

public class MLADualCardHomeFragment extends MLABaseFragment implements MLADualCardHomeAdapter.MLAHomeListItemOnClickListener {
    /**
     * Replaced by a new instance on every setUIComponent call.
     */
    private MLADualCardHomeAdapter mHomeCardAdapter;
    private RecyclerView mHomeCardRecyclerView;
    private List<HomePageItem> mHomeCardList;
    private RecyclerViewHeader recyclerViewHeader;
    private ImageView mBrandLogoImage;
    private FrameLayout mFrameLayout;

    public static MLADualCardHomeFragment newInstance(Bundle arguments) {
        MLADualCardHomeFragment homeFragment = new MLADualCardHomeFragment();
        homeFragment.setArguments(arguments);
        return homeFragment;
    }

    /**
     * Set the various UI components
     */
    private void setUIComponent() {
        MLAUIUtility.hideProgressDialog();
        MLAHomeThemeManager.getInstance().setHomeBrandLogo((AppCompatActivity) getActivity(), mBrandLogoImage, mFrameLayout);

        // Fetched again on each call, so an adapter built after a config change holds the current
        // items.
        mHomeCardList = MLAHomeThemeManager.getInstance().getHomeItemList();

        mHomeCardAdapter = new MLADualCardHomeAdapter(getContext(), mHomeCardList);
        mHomeCardRecyclerView.setAdapter(mHomeCardAdapter);
        // Set on every new adapter because each call creates a new adapter instance.
        mHomeCardAdapter.setMLAHomeListItemOnClickListener(this);
        mHomeCardAdapter.notifyDataSetChanged();

        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.mla_fragment_dual_card_home, container, false);
        mHomeCardRecyclerView = (RecyclerView) view.findViewById(R.id.mla_recycler_view_home_items);
        mBrandLogoImage = (ImageView) view.findViewById(R.id.mla_dual_card_image_logo);
        mFrameLayout = (FrameLayout)view.findViewById(R.id.dual_card_background);
        // The layout manager is set once here and stays in place across later adapter swaps.
        mHomeCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewHeader = (RecyclerViewHeader) view.findViewById(R.id.home_dual_card_header_layout);
        // The header is attached before setUIComponent installs any adapter.
        recyclerViewHeader.attachTo(mHomeCardRecyclerView);

        setUIComponent();

        return view;
    }

    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        // Notifies the adapter that is about to be replaced, after which setUIComponent builds and
        // installs a new one from the current list.
        mHomeCardAdapter.notifyDataSetChanged();
        setUIComponent();
    }

    @Override
    public void onMLAHomeListItemClicked(HomePageItem item, int position) {
        // Every tap is logged before routing, using the item's button title, its list position and
        // the "CardApp:MultiCardHome" screen name. For example, a tap at position 2 sends that
        // item's title, 2 and its navigation type.
        MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(item.getButtonTitle(), position, item.getNavigationType(), "CardApp:MultiCardHome"));

        // Navigation type 3 uses the fixed "webview/inner_web_view" route with the navigation
        // value in the bundle. Other types use the navigation value as the route, with the title
        // alone in the bundle.
        if (item.getNavigationType() == 3) {
            Bundle argumentBundle = MLAUIUtility.getFragmentBundle(item.getButtonLinkTitle(), item.getNavigationValue());
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), (item.getNavigationType()), "webview/inner_web_view", argumentBundle);
        } else if (callBackInterface != null) {
            Bundle argumentBundle = MLAUIUtility.getFragmentBundle(item.getButtonLinkTitle(), null);
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), (item.getNavigationType()), item.getNavigationValue(), argumentBundle);
        }
    }
}
