package com.ads.comenity.landing.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.home.adapter.RecyclerViewHeader;
import com.ads.comenity.landing.adapter.MLAApplyNowAdapter;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.model.LandingPageItem;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.ads.comenity.utility.theme.MLALandingThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;

import java.util.List;

/**
 * This class provides an implementation to show apply now as button on landing page.
 *
 * @see MLABaseFragment
 */
public class MLAApplyNowLandingFragment extends MLABaseFragment implements MLAApplyNowAdapter.MLAApplyNowListItemOnClickListener {

    /**
     * RecyclerView for showing list of apply now button.
     */
    private RecyclerView mApplyNowRecyclerView;

    /**
     * Application brand name.
     */
    private TextView mApplyNowBrandTextView;

    /**
     * Application brand logo.
     */
    private ImageView mApplyNowBrandLogoImage;

    /**
     * Adapter for apply now landing RecyclerView.
     */
    private MLAApplyNowAdapter mApplyNowAdapter;

    /**
     * List to hold the apply now button.
     */
    private List<LandingPageItem> mApplyNowList;

    /**
     * Background layout of the screen.
     */
    private FrameLayout mFrameLayout;

    /**
     * Header attached to the apply now RecyclerView.
     */
    private RecyclerViewHeader recyclerViewHeader;

    /**
     * Returns an instance of {@link MLAApplyNowLandingFragment}, or null if the apply now feature is disabled.
     *
     * @param args Bundle arguments.
     * @return an instance of {@link MLAApplyNowLandingFragment}, or null.
     *
     * @see MLAFeatureManager
     * @see MLAFeatureManager.Feature
     */
    public static MLAApplyNowLandingFragment newInstance(final Bundle args) {
        // Stays null when the LANDING_APPLY_NOW feature is off, so callers must check for null
        // before adding or showing the fragment.
        MLAApplyNowLandingFragment applyNowLandingFragment = null;

        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.LANDING_APPLY_NOW)) {
            applyNowLandingFragment = new MLAApplyNowLandingFragment();
            applyNowLandingFragment.setArguments(args);
        }
        return applyNowLandingFragment;
    }

    /**
     * Sets the RecyclerView adapter.
     */
    private void setUIComponent() {
        // Dismisses any progress dialog still showing before the landing screen is themed and
        // filled.
        MLAUIUtility.hideProgressDialog();
        final MLALandingThemeManager landingThemeManager = MLALandingThemeManager.getInstance();
        landingThemeManager.setApplyNowLandingFragmentTheme((AppCompatActivity) getActivity(), mApplyNowBrandTextView, mApplyNowBrandLogoImage, mFrameLayout);
        // The buttons come from the landing theme manager, so the theme data decides which items
        // appear and in what order.
        mApplyNowList = landingThemeManager.getApplyNowLandingItemList();
        mApplyNowAdapter = new MLAApplyNowAdapter(getContext(), mApplyNowList);
        mApplyNowRecyclerView.setAdapter(mApplyNowAdapter);
        // The listener is set after the adapter is attached, and item clicks then reach
        // onMLAApplyNowListItemClicked.
        mApplyNowAdapter.setMLAApplyNowListItemOnClickListener(this);
        // The optional update prompt is raised only after the list is in place.
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);

    }

    /**
     * Creates the content view and initializes the view elements.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment.
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to. The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState The bundle to determine if fragment is newly created or recreated.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.mla_fragment_apply_now_landing, container, false);
        mApplyNowRecyclerView = (RecyclerView) view.findViewById(R.id.mla_apply_now_recycler_view);
        mApplyNowBrandTextView = (TextView) view.findViewById(R.id.mla_apply_now_text_brand);
        mApplyNowBrandLogoImage = (ImageView) view.findViewById(R.id.mla_apply_now_image_logo);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.apply_now_background);
        // A RecyclerView without a layout manager lays out no items, so it is set before the
        // header is attached.
        mApplyNowRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewHeader = (RecyclerViewHeader) view.findViewById(R.id.apply_now_header_layout);
        recyclerViewHeader.attachTo(mApplyNowRecyclerView);
        // Needs every view looked up above, because it themes them and fills the list.
        setUIComponent();
        return view;
    }


    /**
     * Callback method to be invoked when button is clicked.
     *
     * @param item     MLALandingPageItem at current position.
     * @param position Position of the current item.
     * @see LandingPageItem
     */
    @Override
    public void onMLAApplyNowListItemClicked(LandingPageItem item, int position) {
        // Analytics is recorded on every click, before navigation, with the button text, position,
        // navigation type and the "CardApp:Apply" tag.
        MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(item.getLinkButtonText(), position, item.getNavigationType(), "CardApp:Apply"));
        // Navigation type 3 opens the link in the inner web view
        if (item.getLinkNavigationType() == 3) {
            // For the inner web view the link value goes into the bundle as the page URL, and the
            // destination is fixed to the web view screen.
            Bundle bundle = MLAUIUtility.getFragmentBundle(item.getButtonLinkTitle(), item.getLinkNavigationValue());
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), item.getLinkNavigationType(), "webview/inner_web_view", bundle);
        } else {
            if (callBackInterface != null) {
                // Other navigation types use the link value as the destination and put no URL in
                // the bundle.
                Bundle bundle = MLAUIUtility.getFragmentBundle(item.getButtonLinkTitle(), null);
                callBackInterface.navigateToView((AppCompatActivity) getActivity(), item.getLinkNavigationType(), item.getLinkNavigationValue(), bundle);
            }
        }
    }
}
