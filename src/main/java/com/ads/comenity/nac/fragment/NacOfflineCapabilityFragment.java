/*
 * Shows the offline screen that MLANACProvider navigates to when the account center plugin is
 * missing or cannot show a feature, and lets the user retry. The feature name and toolbar title
 * arrive in the arguments under KEY_ADS_FEATURE and KEY_NAV_BAR_TITLE. On each tap they are read
 * back; if the plugin can now show the feature, this screen is popped and the provider is asked
 * again. Every tap is recorded in analytics, whether or not the retry succeeds.
 */
package com.ads.comenity.nac.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ads.comenity.R;
import com.ads.comenity.nac.MLANACProvider;
import com.ads.comenity.nac.MLANacManager;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.galdavan.client.api.ADSAccountCenter;
import com.galdavan.client.api.ADSFeature;

/**
 * Shown when the NAC feature cannot be displayed, e.g. when there is no internet;
 * lets the user try again.
 */
public class NacOfflineCapabilityFragment extends MLABaseFragment {
    /**
     * Try again button
     */
    private Button mTryAgainButton;
    /**
     * Offline image
     */
    private ImageView mNacOfflineImage;
    /**
     * ADSFeature var for getting the featureName
     */
    private ADSFeature feature;
    /**
     * Variables for getting the featureName and title
     */
    private String featureName, title;

    /**
     * Creates a new instance of this fragment.
     *
     * @param args Bundle bundle
     * @return NacOfflineCapabilityFragment instance.
     */
    public static NacOfflineCapabilityFragment newInstance(Bundle args) {
        NacOfflineCapabilityFragment fragment = new NacOfflineCapabilityFragment();
        // The caller's bundle is kept as the arguments, because the retry click reads the feature
        // name and title from it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Method to Set the themes to Views.
     */
    private void setUIComponent() {

        MLAAlertThemeManager.getInstance().setNacOfflineCapability(getActivity(), mNacOfflineImage, mTryAgainButton);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    /**
     * {@inheritDoc}
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View nacOfflineView = inflater.inflate(
                R.layout.mla_nac_low_connectivity, container, false);
        mTryAgainButton = (Button) nacOfflineView
                .findViewById(R.id.mla_button_try_again);
        mNacOfflineImage = (ImageView) nacOfflineView
                .findViewById(R.id.mla_nac_image_offline);
        // With a null transformation method, the button text appears exactly as set, with no
        // transformation such as all caps.
        mTryAgainButton
                .setTransformationMethod(null);
        mTryAgainButton
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        featureName = getArguments().getString("KEY_ADS_FEATURE");
                        title = getArguments().getString("KEY_NAV_BAR_TITLE");
                        // valueOf reverses the feature.name() stored by the provider; a missing or
                        // unknown name throws here.
                        feature = ADSFeature.valueOf(featureName);
                        Bundle componentBundle = new Bundle();
                        componentBundle.putString("KEY_NAV_BAR_TITLE", title);
                        ADSAccountCenter mADSAccountCenterPlugin = MLANacManager.getInstance().getADSAccountCenterPlugin(getActivity().getApplication());
                        if ((mADSAccountCenterPlugin != null)
                                && mADSAccountCenterPlugin.canShow(feature)) {
                            // Popped first, so the offline screen leaves the back stack before the
                            // provider shows the feature.
                            getActivity().getSupportFragmentManager().popBackStack();
                            // newInstance also resets the provider's static activity to this
                            // fragment's activity.
                            MLANACProvider.newInstance(((AppCompatActivity) getActivity())).getNACForFeature(feature,componentBundle);
                        }

                        // The button's current text is the tracked label, with the page name
                        // CardApp:DeviceOffline.
                        MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(mTryAgainButton.getText().toString(),
                                0, 1, "CardApp:DeviceOffline"));


                    }
                });
        setUIComponent();
        return nacOfflineView;
    }
}
