package com.ads.comenity.optin.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLASharedPreferancesUtility;
import com.ads.comenity.utility.util.MLAUIUtility;
import com.ads.comenity.utility.util.MLAUtility;
import com.squareup.otto.Subscribe;

/**
 * <h1>MLAOptInFragment</h1>
 * <p>
 * The Class MLAOptInFragment.
 **/


public class MLAOptInFragment extends MLABaseFragment implements View.OnClickListener {

    /**
     * The m opt in info image.
     */
    @BindView(R.id.mla_optin_image_background)
    public ImageView mOptInInfoImage;

    /**
     * The m linear layout.
     */
    @BindView(R.id.mla_opt_in_button_layout)
    public LinearLayout mLinearLayout;

    /**
     * The m opt in info no thanks button.
     */
    @BindView(R.id.mla_optin_button_one)
    public Button mOptInInfoNoThanksButton;

    /**
     * The m opt in info get started button.
     */
    @BindView(R.id.mla_optin_button_two)
    public Button mOptInInfoGetStartedButton;

    /**
     * This method ll returns a new instance of the
     * MLAOptInFragment for the passed in arguments.
     *
     * @param bundle the bundle
     * @return return MLAOptInFragment class instance.
     */
    public static MLAOptInFragment newInstance(Bundle bundle) {
        // Returns null when the OPT_IN feature is disabled, so callers must check the result
        // before adding it.
        MLAOptInFragment mlaOptInFragment = null;
        if (MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.OPT_IN)) {
            mlaOptInFragment = new MLAOptInFragment();
            mlaOptInFragment.setArguments(bundle);
        }
        return mlaOptInFragment;
    }

    /**
     * Sets the UI component.
     */
    private void setUIComponent() {
        // The host activity must be an AppCompatActivity or this cast fails. The same call runs
        // again on every config change.
        MLAThemeManager.getInstance().setOptInScreenTheme((AppCompatActivity) getActivity(), mOptInInfoImage, mLinearLayout, mOptInInfoNoThanksButton, mOptInInfoGetStartedButton);
    }

    @Override
    public void onClick(View view) {
        // Each case matches one of the three views that get this listener in onCreateView.
        switch (view.getId()) {

            case R.id.mla_optin_image_background:
                // Track action - Button
                MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData("image", 0, 3, "CardApp:Opt-InScreen"));

                if (callBackInterface != null) {
                    String title = MLAThemeManager.getInstance().getOptInScreenInfoImageTopBarTitle();
                    Bundle bundle = MLAUIUtility.getFragmentBundle(title, MLAThemeManager.getInstance().getOptInScreenInfoImageNavigationValue());
                    callBackInterface.navigateToView((AppCompatActivity) getActivity(), 3, "webview/inner_web_view", bundle);
                }
                break;

            // Declining and accepting both mark opt-in as shown. Only declining sets the
            // re-initiate flag to true.
            case R.id.mla_optin_button_one:
                //Save Opt Shown Flag
                MLASharedPreferancesUtility.setOptInShownFlag(getContext(), true);
                MLASharedPreferancesUtility.setReInitiateOptInFlag(getContext(), true);

                // Track action - Button
                MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(mOptInInfoNoThanksButton.getText().toString(), 1, 1, "CardApp:Opt-InScreen"));

                // Track action - Permission
                MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_OPT_IN_NOTICE, new MLAAnalyticsData("opt_out", 1, 1, "CardApp:Opt-InScreen"));

                // From API 23 on, the opt-out notice screen is shown through the callback. Below
                // that, the user goes straight home and the host activity is finished.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (callBackInterface != null) {
                        callBackInterface.navigateToView((AppCompatActivity) getActivity(), 1, "native/opt_out", new Bundle());
                    }
                } else {
                    startActivity(new Intent(getActivity(), MLAHomeActivity.class));
                    getActivity().finish();
                }
                break;

            // This event carries the Gimbal user id and push token with a null screen name, unlike
            // the other events here, which name the opt-in screen.
            case R.id.mla_optin_button_two:
                //Save GimBalUserId and PushToken to Analytics
                MLAAnalyticsData data = new MLAAnalyticsData(mOptInInfoGetStartedButton.getText().toString(), -1, 1, null, MLAUtility.getGimbalUserId(), null);
                data.setPushToken(MLAUtility.getPushToken());
                MLAAnalyticsManager.getInstance().trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_PUSH_TOKEN, data);

                // Track action - Button
                MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(mOptInInfoGetStartedButton.getText().toString(), 2, 1, "CardApp:Opt-InScreen"));

                //Save Opt Shown Flag
                MLASharedPreferancesUtility.setOptInShownFlag(getContext(), true);
                // Accepting clears the re-initiate flag, the opposite of the decline path.
                MLASharedPreferancesUtility.setReInitiateOptInFlag(getContext(), false);

                // From API 23 on, location is requested at runtime and the host activity's
                // onRequestPermissionsResult handles the outcome, so this branch does not
                // navigate. Below 23 the user goes straight home.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Track action - Permission
                    MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_OPT_IN_NOTICE, new MLAAnalyticsData("location", 2, 1, "CardApp:Opt-InScreen"));
                    MLAUtility.requestLocationPermission((AppCompatActivity) getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MLAHomeActivity.class));
                    getActivity().finish();
                }

                break;
        }
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.mla_fragment_opt_in, container, false);
        // Binding must come before the listener setup below, because the bound fields are null
        // until then.
        ButterKnife.bind(this, rootView);

        mOptInInfoNoThanksButton.setOnClickListener(this);
        mOptInInfoGetStartedButton.setOnClickListener(this);
        mOptInInfoImage.setOnClickListener(this);

        setUIComponent();

        return rootView;
    }

    /**
     * On json app config data changed.
     *
     * @param homeJsonConfigData
     *         the home json config data
     */
    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged homeJsonConfigData) {
        // Reapplies the theme from the new config, then reruns the decommission, forced-update and
        // optional-update checks against it.
        setUIComponent();
        MLAAlertThemeManager.getInstance().checkAppDecommissionStatus((AppCompatActivity) getActivity(), callBackInterface);
        MLAAlertThemeManager.getInstance().showForcedUpdate((AppCompatActivity) getActivity(), callBackInterface);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    /**
     * On Start.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * On Stop.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
