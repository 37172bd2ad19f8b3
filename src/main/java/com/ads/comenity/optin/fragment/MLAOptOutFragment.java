package com.ads.comenity.optin.fragment;

import android.content.Intent;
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
import butterknife.OnClick;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseFragment;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.squareup.otto.Subscribe;

/**
 * The Class MLAOptOutFragment.
 */
public class MLAOptOutFragment extends MLABaseFragment {

    /**
     * The m opt out info image.
     */
    @BindView(R.id.mla_optin_image_background)
    public ImageView mOptOutInfoImage;

    /**
     * The m linear layout.
     */
    @BindView(R.id.mla_opt_out_button_layout)
    public LinearLayout mLinearLayout;

    /**
     * The m button one.
     */
    @BindView(R.id.mla_optin_button_one)
    public Button mOkButton;

    /**
     * This method ll returns a new instance of the
     * MLAOptOutFragment for the passed in arguments.
     *
     * @param bundle
     *            the bundle
     * @return return mlaOptOutFragment class instance.
     */
    public static MLAOptOutFragment newInstance(Bundle bundle) {
        // Unlike MLAOptInFragment.newInstance, this never returns null, because there is no
        // feature check.
        MLAOptOutFragment mlaOptOutFragment = new MLAOptOutFragment();
        mlaOptOutFragment.setArguments(bundle);
        return mlaOptOutFragment;
    }

    /**
     * Sets the UI component.
     */
    private void setUIComponent() {
        // The host activity must be an AppCompatActivity or this cast fails.
        MLAThemeManager.getInstance().setOptOutScreenTheme((AppCompatActivity) getActivity(), mOptOutInfoImage, mLinearLayout, mOkButton);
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
        View rootView = inflater.inflate(R.layout.mla_fragment_opt_out, container, false);
        // Binding fills the view fields and wires onOkButtonClick through
        // MLAOptOutFragment_ViewBinding. It must run before setUIComponent reads those fields.
        ButterKnife.bind(this, rootView);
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
        // Reapplies the theme from the new config, then reruns the decommission and update checks.
        setUIComponent();
        MLAAlertThemeManager.getInstance().checkAppDecommissionStatus((AppCompatActivity) getActivity(), callBackInterface);
        MLAAlertThemeManager.getInstance().showForcedUpdate((AppCompatActivity) getActivity(), callBackInterface);
        MLAAlertThemeManager.getInstance().showOptionalUpdate((AppCompatActivity) getActivity(), callBackInterface);
    }

    /**
     * On button one click.
     */
    @OnClick(R.id.mla_optin_button_one)
    public void onOkButtonClick() {
        // The button text is logged under the opt-out screen name before leaving. The home screen
        // is then started and finish() removes the host activity from the back stack.
        MLAAnalyticsManager.getInstance(getActivity()).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(mOkButton.getText().toString(), 1, 1, "CardApp:Opt-OutScreen"));
        startActivity(new Intent(getActivity(), MLAHomeActivity.class));
        getActivity().finish();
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
