/*
 * Opens a NAC feature for the home activity. It either embeds the account center screen in the
 * activity's fragment container or, when the feature cannot be shown, navigates to an offline
 * screen. One shared provider and the host activity are held in static fields set by newInstance
 * or setInstance, so one of those must run before getNACForFeature. getNACForFeature sets the
 * toolbar title, checks the plugin and the feature flag, and hands off to
 * getNACUsingAccountCenter, which shows the feature and turns failures into a connection alert.
 */
package com.ads.comenity.nac;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.navigation.MLANavigationManager;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.galdavan.client.api.ADSAccountCenter;
import com.galdavan.client.api.ADSErrorHandler;
import com.galdavan.client.api.ADSFeature;
import com.galdavan.client.api.ADSShowConfig;
import com.galdavan.client.api.DismissalHandler;
import com.galdavan.client.api.RootedDeviceException;

/**
 * Calling NAC from MLA SDK. After calling the required feature, it embeds the nac
 * screen into the fragment container.
 */
public class MLANACProvider {

    private static MLANACProvider instance;
    private ADSAccountCenter mADSAccountCenterPlugin;
    /**
     * Replaced on every newInstance call, so the activity from the latest caller is used for later
     * toolbar, navigation and display calls.
     */
    private static MLAHomeActivity mActivity;

    private MLANACProvider() {
    }

    /**
     * Method for returning the newly created MLANACProvider onject reference
     *
     * @return MLANACProvider MLANACProvider instance
     */
    public static MLANACProvider newInstance(AppCompatActivity mlaHome) {
        if ((null == instance)) {
            instance = new MLANACProvider();
        }

        mActivity = (MLAHomeActivity) mlaHome;
        return instance;
    }

    public static void setInstance(MLANACProvider instance, MLAHomeActivity activity) {
        MLANACProvider.instance = instance;
        MLANACProvider.mActivity = activity;
    }

    /**
     * Get the NAC view using the feature provided.
     *
     * @param feature ADSFeature object
     */
    public void getNACForFeature(final ADSFeature feature, Bundle componentBundles) {

        // A title from the caller wins. Without one, the home screen's top bar title from the data
        // model is used, and that same title is later handed to the offline screen.
        String topBarTitle = componentBundles.getString("KEY_NAV_BAR_TITLE");

        if (topBarTitle!=null) {
                     MLAThemeManager.getInstance().setToolBarTitle(mActivity, topBarTitle);
        }
        else
        {
            topBarTitle=MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getTopBarTitle();
            MLAThemeManager.getInstance().setToolBarTitle(mActivity, topBarTitle);
        }
        mADSAccountCenterPlugin = MLANacManager.getInstance().getADSAccountCenterPlugin(mActivity.getApplication());
        // If the plugin exists and can show the feature but the NAC flag is off, only the toolbar
        // title changes. A null plugin, or a feature it cannot show, sends the user to the offline
        // screen instead.
        if ((mADSAccountCenterPlugin != null) && mADSAccountCenterPlugin.canShow(feature)) {
            if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.NAC_ENABLED)) {
                getNACUsingAccountCenter(feature);
            }
        } else {
            Bundle bundle = new Bundle();
            // The enum name is stored so that the offline screen can rebuild the feature with
            // ADSFeature.valueOf.
            bundle.putString("KEY_ADS_FEATURE", feature.name());
            bundle.putString("KEY_NAV_BAR_TITLE", topBarTitle);
            MLANavigationManager.getInstance().navigateToView(mActivity, 1, "nac/offline_capability", bundle);
        }
    }

    /**
     * Get the NAC view using the feature provided.
     *
     * @param feature ADSFeature object
     */
    private void getNACUsingAccountCenter(final ADSFeature feature) {
        try {
            // The manager caches the plugin once it has been created, so this returns the same
            // object, or null if creation failed.
            mADSAccountCenterPlugin = MLANacManager.getInstance().getADSAccountCenterPlugin(mActivity.getApplication());
            /** Call the feature for the requested flow.*/
            if (mADSAccountCenterPlugin != null && feature != null) {
                try {

                    // The analytics user id is sent as the campaign id only when it is set and
                    // non-empty.
                    if (MLAAnalyticsManager.getInstance(mActivity).userId != null && !MLAAnalyticsManager.getInstance(mActivity).userId.isEmpty())
                        mADSAccountCenterPlugin.setCampaignId(MLAAnalyticsManager.getInstance(mActivity).userId);

                    mADSAccountCenterPlugin.show(feature, new ADSShowConfig() {
                        @Override
                        public FragmentActivity getActivity() {
                            return mActivity;
                        }

                        @Override
                        public boolean isEmbedded() {
                            // Embedded mode combined with the view id below places the NAC screen
                            // inside the activity's fragment container.
                            return true;
                        }

                        @Override
                        public int getViewId() {
                            // Each time the plugin asks for the container id, the optional update
                            // prompt is also triggered.
                            MLAAlertThemeManager.getInstance().showOptionalUpdate((MLAHomeActivity) getActivity(), MLANavigationManager.getInstance());
                            return R.id.mla_frame_layout_fragment_container;
                        }

                        @Override
                        public ADSErrorHandler getErrorHandler() {
                            // No error handler, no dismissal handler and no custom loading layout
                            // are supplied.
                            return null;
                        }

                        @Override
                        public DismissalHandler getDismissalHandler() {
                            return null;
                        }

                        @Override
                        public int getCustomLoadingLayoutId() {
                            return 0;
                        }
                    });
                } catch (RootedDeviceException e) {
                    // A rooted-device refusal only prints the stack trace; no alert is shown and
                    // no navigation happens.
                    e.printStackTrace();

                }
            }
        } catch (Exception e) {

            // Any other exception, including one from the plugin lookup, shows the connection
            // failure alert; String.valueOf logs a null message as the text null.
            MLAAlertThemeManager.getInstance().showConnectionFailureAlert(mActivity);
            MLALogger.log("NAC", String.valueOf(e.getMessage()));
        }

    }
}
