/*
 * Builds a landing page from the config section picked by the subclass's landing position. The
 * theme manager styles the top message and background, then one inflated row per landing page item
 * is added to a linear layout. A tap on a row's image or link button records an analytics action
 * tagged with the subclass's page state, then asks the base fragment's callback to navigate.
 * setUIComponent needs the views found in onCreateView, and it clears the layout first so it can
 * run again whenever the config changes.
 */
package com.ads.comenity.landing.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.model.LandingPageItem;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLALandingThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;

import java.util.List;

/**
 * Common landing page (my card, terms and help, rewards): the top message and one row per landing
 * page item. A row's image navigates by navigationType/navigationValue, its link button by
 * linkNavigationType/linkNavigationValue; type 3 opens the inner web view.
 */
abstract class MLALandingFragment extends MLABaseFragment {

    private TextView mTopMessageTextView;
    private LinearLayout mItemsLayout;
    private FrameLayout mBackgroundLayout;

    /**
     * Position of this landing in the config's landing items (MLAAppConstants.LANDING_*_POSITION).
     */
    abstract int getLandingPosition();

    /**
     * Analytics page state of this landing.
     */
    abstract String getPageState();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's returned view is discarded; only the inflated landing layout is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.mla_fragment_landing, container, false);
        mTopMessageTextView = (TextView) view.findViewById(R.id.mla_landing_text_top_message);
        mItemsLayout = (LinearLayout) view.findViewById(R.id.mla_landing_items_layout);
        mBackgroundLayout = (FrameLayout) view.findViewById(R.id.mla_landing_background);
        setUIComponent();
        return view;
    }

    /**
     * Applies the theme and rebuilds the rows from the current config.
     */
    void setUIComponent() {
        MLAUIUtility.hideProgressDialog();
        MLALandingThemeManager themeManager = MLALandingThemeManager.getInstance();
        themeManager.setLandingTheme((AppCompatActivity) getActivity(), getLandingPosition(), mTopMessageTextView, mBackgroundLayout);
        // Cleared first, so a rebuild after a config change replaces the rows instead of adding a
        // second set.
        mItemsLayout.removeAllViews();
        List<LandingPageItem> items = themeManager.getLandingPageItemList(getLandingPosition());
        // A null list leaves the page with no rows, while the theme and the optional update prompt
        // still apply.
        if (items != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < items.size(); i++) {
                final LandingPageItem item = items.get(i);
                // Copied to a final local so each row's listeners keep their own index.
                final int position = i;
                // Inflated against the items layout but not attached, so it gets that layout's
                // params and is added exactly once at the end of the loop.
                View row = inflater.inflate(R.layout.mla_landing_row_item, mItemsLayout, false);
                ImageView image = (ImageView) row.findViewById(R.id.mla_landing_row_image);
                final Button linkButton = (Button) row.findViewById(R.id.mla_landing_row_link_button);
                themeManager.setLandingRowTheme(getActivity(), getLandingPosition(), image, linkButton,
                        (TextView) row.findViewById(R.id.mla_landing_row_notes), row.findViewById(R.id.mla_landing_row_separator), item);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image reports the literal title "image" and uses the item's image
                        // navigation fields, not its link fields.
                        onItemClicked("image", position, item.getNavigationType(), item.getNavigationValue(), item.getImageLinkTitle());
                    }
                });
                linkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button label is read at tap time, so analytics records whatever text
                        // the theme manager set on it.
                        onItemClicked(linkButton.getText().toString(), position, item.getLinkNavigationType(),
                                item.getLinkNavigationValue(), item.getButtonLinkTitle());
                    }
                });
                mItemsLayout.addView(row);
            }
        }
        // Runs on every rebuild, after the rows are in place.
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    private void onItemClicked(String title, int position, int navigationType, String navigationValue, String linkTitle) {
        MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON,
                new MLAAnalyticsData(title, position, navigationType, getPageState()));
        // Analytics is recorded before this check, so taps are counted even when no callback is
        // set.
        if (callBackInterface == null) {
            return;
        }
        // Type 3 sends a fixed target and carries the value in the bundle. For example, type 3
        // with value v opens "webview/inner_web_view" with bundle(linkTitle, v). Any other type,
        // say 2 with value v, navigates to v itself with bundle(linkTitle, null).
        if (navigationType == 3) {
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), navigationType, "webview/inner_web_view",
                    MLAUIUtility.getFragmentBundle(linkTitle, navigationValue));
        } else {
            callBackInterface.navigateToView((AppCompatActivity) getActivity(), navigationType, navigationValue,
                    MLAUIUtility.getFragmentBundle(linkTitle, null));
        }
    }
}
