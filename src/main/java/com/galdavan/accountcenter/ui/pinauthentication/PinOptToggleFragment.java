package com.galdavan.accountcenter.ui.pinauthentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSSwitchView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

/**
 * PIN sign-in on/off screen. Turning it on asks for the password and then a new PIN; turning it
 * off records the disabled state. While it is on, the PIN can be changed.
 */
@AnalyticsPage("NAC:Secure:Settings:Pin")
public class PinOptToggleFragment extends ADSNACFragment {

    private ADSSwitchView pinSwitch;
    private ADSTextViewLink changePin;
    private ADSTextView description;

    /**
     * From settings, turning the PIN on asks for the password first; from the prompt after sign-in
     * it opens the PIN creation, which dismisses back to the screen under the prompt.
     */
    public static PinOptToggleFragment newInstance(boolean fromSettings) {
        PinOptToggleFragment frag = new PinOptToggleFragment();
        Bundle args = new Bundle();
        args.putBoolean("IsFromSetting", fromSettings);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_pin_opt_toggle, container, false);
        pinSwitch = (ADSSwitchView) view.findViewById(R.id.adsnac_pin_opt_toggle_switch);
        changePin = (ADSTextViewLink) view.findViewById(R.id.adsnac_pin_opt_toggle_change_pin);
        description = (ADSTextView) view.findViewById(R.id.adsnac_pin_opt_toggle_description);

        changePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Settings:Pin:Change");
                plugin.getFragmentController().changeFragments(PinConfirmPasswordFragment.newInstance(true),
                        TransitionType.SLIDE_HORIZONTAL);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(plugin.getContentConfigurationValue("settingsPINLabel", "PIN"));
        setRightListener(null);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissalRequest(getActivity()));
            }
        });
        description.setText((String) plugin.getContentConfigurationMap().get("pinAuthenticationAgreementTitle"));

        // The listener is set after the state, so showing the stored state starts no flow.
        pinSwitch.setOnCheckedChangeListener(null);
        boolean pinOn = SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), Constants.PIN_STATE, false);
        pinSwitch.setChecked(pinOn);
        changePin.setVisibility(pinOn ? View.VISIBLE : View.GONE);
        pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mAnalytics.trackAction("nac.buttonClick", "NAC:Settings:Pin:On");
                    // The switch shows on only once a PIN has been created; from settings
                    // PinCreateFragment comes back here and onResume reads the stored state again.
                    plugin.getFragmentController().changeFragments(getArguments().getBoolean("IsFromSetting")
                            ? PinConfirmPasswordFragment.newInstance(false) : PinCreateFragment.newInstance(false, false),
                            TransitionType.SLIDE_HORIZONTAL);
                } else {
                    mAnalytics.trackAction("nac.buttonClick", "NAC:Settings:Pin:Off");
                    disablePin();
                }
            }
        });
    }

    private void disablePin() {
        SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), Constants.PIN_STATE, false);
        changePin.setVisibility(View.GONE);
        OAuthRecordFeatureStateRequest recordFeatureState = new OAuthRecordFeatureStateRequest("PIN", "ANDROID", Constants.DISABLED);
        recordFeatureState.setShowsNetworkError(true);
        bus.post(recordFeatureState);
    }
}
