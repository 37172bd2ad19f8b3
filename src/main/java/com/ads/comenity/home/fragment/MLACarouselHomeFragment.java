/*
 * Shows a carousel-style home screen made of a banner image, a footer logo and four image buttons,
 * all inflated from one layout and styled by MLAHomeThemeManager. Every tap is routed through the
 * shared callBackInterface. Each tap's target comes from the home page items in the app config
 * held by MLADataManager, read fresh on every click: the banner maps to item 0 and the four action
 * buttons map to items 1 through 4. onCreate sets the toolbar title from the same config and
 * onCreateView binds the views and applies the theme. A config-changed event re-applies the theme
 * to the views already bound.
 */
package com.ads.comenity.home.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ads.comenity.R;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.model.HomePageItem;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLAHomeThemeManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLAUIUtility;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Acts as the click listener for all five tappable views, so onClick tells them apart only by view
 * id.
 */
public class MLACarouselHomeFragment extends MLABaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated template, handed to the theme manager together with the images and
     * buttons.
     */
    private LinearLayout mRootLayout;
    private ImageView mCarouselBannerImage;
    private ImageView mCarouselBottomLogoImage;
    private ImageButton mMyAccountButton;
    /**
     * The four buttons are bound to the layout's action_one to action_four ids, and what each one
     * opens is decided by home page items 1 to 4, not by the field name.
     */
    private ImageButton mPayMyBillButton;
    private ImageButton mLocationsButton;
    private ImageButton mApplyButton;

    /**
     * Factory that attaches the bundle as fragment arguments, the standard way for arguments to
     * survive Android recreating the fragment.
     */
    public static MLACarouselHomeFragment newInstance(Bundle bundle) {
        MLACarouselHomeFragment fragment = new MLACarouselHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides any progress dialog, styles all bound views and offers the optional update alert. It
     * reads every view field, so it must run only after onCreateView has bound them. It runs both
     * at view creation and on each config change.
     */
    private void setUIComponents() {
        MLAUIUtility.hideProgressDialog();
        MLAHomeThemeManager.getInstance().setThemeForCarouselHome((AppCompatActivity) getActivity(), mRootLayout, mCarouselBannerImage, mCarouselBottomLogoImage, mMyAccountButton,
                mPayMyBillButton, mLocationsButton, mApplyButton);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    @Override
    public void onClick(View v) {
        // Read on each click rather than cached, so a config change takes effect on the next tap
        // without rebinding. The list is indexed directly and must hold at least five items, one
        // per tappable view.
        final List<HomePageItem> homeCarouselViewList = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getHomePageItems();
        Bundle argumentBundle = null;

        switch (v.getId()) {
            case R.id.mla_carousel_image_banner:

                // For navigation type 3 the route is the fixed string "webview/inner_web_view" and
                // the item's navigation value travels in the bundle. Any other type uses the
                // navigation value itself as the route, with the title alone in the bundle. Only
                // that second branch records an analytics action here.
                if (homeCarouselViewList.get(0).getNavigationType() == 3) {
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(0).getButtonLinkTitle(), homeCarouselViewList.get(0).getNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(0).getNavigationType(), "webview/inner_web_view", argumentBundle);
                } else if (callBackInterface != null) {
                    // Analytics data carries the label "image", the item index (0 for the banner),
                    // its navigation type and the "CardApp:Home" screen name.
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 0, homeCarouselViewList.get(0).getNavigationType(), "CardApp:Home"));
                    // Null takes the place of the navigation value here because that value is
                    // passed as the route instead.
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(0).getButtonLinkTitle(), null);
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(0).getNavigationType(), homeCarouselViewList.get(0).getNavigationValue(), argumentBundle);
                }
                break;

            // Same two-branch routing as the banner, using item 1 and analytics index 1. The
            // view-to-index mapping exists only in these case labels and the literal indices below
            // them.
            case R.id.mla_carousel_button_action_one:

                if (homeCarouselViewList.get(1).getNavigationType() == 3) {
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(1).getButtonLinkTitle(), homeCarouselViewList.get(1).getNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(1).getNavigationType(), "webview/inner_web_view", argumentBundle);
                } else if (callBackInterface != null) {
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 1, homeCarouselViewList.get(1).getNavigationType(), "CardApp:Home"));
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(1).getButtonLinkTitle(), null);
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(1).getNavigationType(), homeCarouselViewList.get(1).getNavigationValue(), argumentBundle);
                }
                break;

            // Second action button, routed by item 2 with analytics index 2.
            case R.id.mla_carousel_button_action_two:

                if (homeCarouselViewList.get(2).getNavigationType() == 3) {
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(2).getButtonLinkTitle(), homeCarouselViewList.get(2).getNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(2).getNavigationType(), "webview/inner_web_view", argumentBundle);
                } else if (callBackInterface != null) {
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 2, homeCarouselViewList.get(2).getNavigationType(), "CardApp:Home"));
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(2).getButtonLinkTitle(), null);
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(2).getNavigationType(), homeCarouselViewList.get(2).getNavigationValue(), argumentBundle);
                }
                break;

            // Third action button, routed by item 3 with analytics index 3.
            case R.id.mla_carousel_button_action_three:

                if (homeCarouselViewList.get(3).getNavigationType() == 3) {
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(3).getButtonLinkTitle(), homeCarouselViewList.get(3).getNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(3).getNavigationType(), "webview/inner_web_view", argumentBundle);
                } else if (callBackInterface != null) {
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 3, homeCarouselViewList.get(3).getNavigationType(), "CardApp:Home"));
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(3).getButtonLinkTitle(), null);
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(3).getNavigationType(), homeCarouselViewList.get(3).getNavigationValue(), argumentBundle);
                }
                break;

            // Fourth action button, routed by item 4 with analytics index 4, the highest index
            // read, which is why the list needs five entries.
            case R.id.mla_carousel_button_action_four:

                if (homeCarouselViewList.get(4).getNavigationType() == 3) {
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(4).getButtonLinkTitle(), homeCarouselViewList.get(4).getNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(4).getNavigationType(), "webview/inner_web_view", argumentBundle);
                } else if (callBackInterface != null) {
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 4, homeCarouselViewList.get(4).getNavigationType(), "CardApp:Home"));
                    argumentBundle = MLAUIUtility.getFragmentBundle(homeCarouselViewList.get(4).getButtonLinkTitle(), null);
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), homeCarouselViewList.get(4).getNavigationType(), homeCarouselViewList.get(4).getNavigationValue(), argumentBundle);
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the toolbar title from the home config's top bar title once per fragment creation.
        // The config-change handler below does not touch the title.
        super.onCreate(savedInstanceState);
        MLAThemeManager.getInstance().setToolBarTitle((AppCompatActivity) getActivity(), MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getTopBarTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.mla_home_carousel_template, container, false);
        mRootLayout = (LinearLayout) view.findViewById(R.id.home_carousel_background);
        mCarouselBannerImage = (ImageView) view.findViewById(R.id.mla_carousel_image_banner);
        mCarouselBottomLogoImage = (ImageView) view.findViewById(R.id.mla_carousel_image_footer);
        mMyAccountButton = (ImageButton) view.findViewById(R.id.mla_carousel_button_action_one);
        mPayMyBillButton = (ImageButton) view.findViewById(R.id.mla_carousel_button_action_two);
        mLocationsButton = (ImageButton) view.findViewById(R.id.mla_carousel_button_action_three);
        mApplyButton = (ImageButton) view.findViewById(R.id.mla_carousel_button_action_four);

        // Only the banner and the four buttons get this listener, so the footer logo never reaches
        // onClick.
        mCarouselBannerImage.setOnClickListener(this);
        mMyAccountButton.setOnClickListener(this);
        mPayMyBillButton.setOnClickListener(this);
        mLocationsButton.setOnClickListener(this);
        mApplyButton.setOnClickListener(this);

        // Theming runs after every field is bound because setUIComponents passes all of them to
        // the theme manager.
        setUIComponents();

        return view;
    }

    /**
     * Otto calls this when an MLAOnJsonConfigChanged event is posted on a bus this fragment is
     * registered with. It re-themes the existing views. Click targets need no refresh because
     * onClick reads the config on each tap.
     */
    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        setUIComponents();
    }
}
