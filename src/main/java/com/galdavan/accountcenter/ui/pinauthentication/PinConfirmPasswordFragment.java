/*
 * Shows a password field and re-checks the user's password online before a new PIN is created.
 * newInstance stores the change-PIN flag in the arguments. onCreateView injects the dependencies,
 * inflates the layout and wires the listeners in setContent and setUpActionBar. The submit button
 * or the keyboard Enter/Done key calls signIn, which blocks the screen and starts an online
 * sign-in with the stored PIN_USER_NAME. The result comes back as an Otto event. onLoginComplete
 * and onLoginError both unblock the screen; success opens PinCreateFragment, and an error goes to
 * SignInManager. The back key and the left action-bar button both leave through
 * goBackToDestination.
 */
package com.galdavan.accountcenter.ui.pinauthentication;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

@AnalyticsPage("NAC:Secure:EditInformation:Authentication")
public class PinConfirmPasswordFragment extends ADSNACFragment {

    private static final String TAG = PinConfirmPasswordFragment.class.getSimpleName();

    private ValidationEditText password;
    /**
     * Set by Injector.inject in onCreateView, so it is null before that call.
     */
    @Inject
    protected SignInManager signInManager;
    @Inject
    protected NetworkUtility networkUtility;
    private ADSButtonStickyView btnSubmit;
    /**
     * Read from the arguments in setContent and passed on unchanged to PinCreateFragment after a
     * successful sign-in.
     */
    private boolean isForChangePin;


    TextView.OnEditorActionListener passwordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A non-null event means a hardware Enter key; a null event is accepted only with the
            // IME Done action. Key events are consumed and only key-down signs in; Done without an
            // event returns false, leaving default handling in place.
            if ( ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    signIn();
                }
                return event != null;
            }
            return false;
        }
    };

    private ActionBarView.LeftButtonOnClickListener getLeftClickListener() {
        return new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the Close action before leaving, so the event is tracked even though the
                // screen is torn down.
                mAnalytics.trackAction("nac.navElementSelected",
                        "NAC:Secure:EditInformation:Authentication:Close");
                goBackToDestination();
            }
        };
    }

    private View.OnClickListener getSubmitButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        };
    }

    private void goBackToDestination() {
        // Resets the shared action bar title to the configured settingsPINLabel, or to "PIN" if
        // that is missing, before this screen is popped. The screen being returned to then shows
        // that title.
        setActionBarTitle(plugin.getContentConfigurationValue("settingsPINLabel",
                "PIN"));
        goBack();
    }

    private View.OnKeyListener handleBackPress() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean retVal = false;
                // Returns true for the back key so the event is consumed; other keys return false
                // and keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    goBackToDestination();
                    retVal = true;
                }
                return retVal;
            }
        };
    }

    public static PinConfirmPasswordFragment newInstance(boolean isForChangePin) {
        PinConfirmPasswordFragment frag = new PinConfirmPasswordFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the value survives recreation of the fragment. A
        // fragment built any other way has no arguments.
        args.putBoolean("IsForChangePin", isForChangePin);
        frag.setArguments(args);
        return frag;
    }

    private void setContent() {

        // Requires arguments set through newInstance. With no arguments, getArguments returns null
        // and this line throws.
        isForChangePin = getArguments().getBoolean("IsForChangePin");

        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String hintStr = (String) plugin.getContentConfigurationMap().get("confirmPasswordFieldText");
        // Uses the configured hint when the key is present, otherwise the bundled ads_password
        // string.
        password.setHint(hintStr == null ? getResources().getString(R.string.ads_password) : hintStr);

        btnSubmit.setOnClickListener(getSubmitButtonListener());
        password.setOnEditorActionListener(passwordEditorActionListener);
    }

    /**
     * Sets up the action bar
     */
    private void setUpActionBar() {

        String toolbarSecondaryActionColor = (String) plugin.getStyleConfigurationMap().get(
                "titleBarSecondaryActionColor");
        int colorSecondaryAction = Utility.parseColor(toolbarSecondaryActionColor);
        // Applies the style-configured secondary action color to the action bar's text buttons.
        getSharedActionBar().setTextButtonColors(colorSecondaryAction);

        String titleStr = (String) plugin.getContentConfigurationMap().get("confirmPasswordPageTitleText");
            setActionBarTitle((titleStr == null) ?
                    getResources().getString(R.string.ads_confirm_password) : titleStr);

        setLeftListener(getLeftClickListener());

        String buttonText = (String)plugin.getContentConfigurationMap().get("cancelButtonText");
        // The cancel button is shown only when cancelButtonText is configured and not blank. It
        // gets its own listener instance with the same Close behaviour.
        boolean showCancelButton = !(Utility.isNullOrBlank(buttonText));
        showCancel(getLeftClickListener(), showCancelButton);

        showActionBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before setContent and any signIn, which use the injected signInManager and
        // networkUtility.
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_pin_confirm_password, container, false);

        password = (ValidationEditText) view.findViewById(R.id.adsnac_pin_confirm_et_password);
        btnSubmit = (ADSButtonStickyView) view.findViewById(R.id.ads_pin_confirm_password_submit_bottom);

        // Must follow the findViewById calls, because setContent uses password and btnSubmit.
        setContent();

        setUpActionBar();

        // The root view must be focusable and focused to receive the back-key events handled by
        // handleBackPress.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(handleBackPress());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that may still be open for the password field.
        Utility.hideSoftKeyBoard(this.getContext(), view);
    }

    @Subscribe
    public void onLoginComplete(LoginDTO loginDTO) {
        // Releases the block set in signIn.
        plugin.getFragmentController().unblockScreen();
        // Leaves this screen, then shows PinCreateFragment with the change-PIN flag carried over.
        goBack();
        // Load Pin Create fragment to create a NEW pin
        plugin.getFragmentController().changeFragments(
                PinCreateFragment.newInstance(true, isForChangePin), TransitionType.SLIDE_HORIZONTAL);
    }

    @Subscribe
    public void onLoginError(LoginError error) {
        plugin.getFragmentController().unblockScreen();

        // Only errors that carry an HTTP response are passed to SignInManager. Otherwise the
        // screen is just unblocked and no message is shown here.
        if (error.getRetrofitError().getResponse() != null) {
            String userName = SharedPrefUtility.getStringFromSharedPreferences(getActivity(), "PIN_USER_NAME", "");
            // Flag the login as a PIN password confirmation before handling the error
            signInManager.setPinConfirmPassword(true);
            signInManager.handleLoginError(error, userName, getActivity());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field on every resume, so a password typed earlier is not shown again.
        password.setText("");
    }

    protected void signIn() {

        // Trimmed before checking, so a password of only spaces counts as blank.
        String newPass = password.getText().toString().trim();

        if (networkUtility.isNetworkAvailable(getActivity())) {
            // A blank password is ignored silently: no analytics, no screen block, no request.
            if (!Utility.isNullOrBlank(newPass)){
                mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:EditInformation:Authentication:Submit");
                // The screen stays blocked until onLoginComplete or onLoginError unblocks it.
                plugin.getFragmentController().blockScreen();
                String userName = SharedPrefUtility.getStringFromSharedPreferences(getActivity(), "PIN_USER_NAME", "");
                signInManager.signInOnline(getActivity(), userName, newPass);
            }
        } else {
            // When offline, shows a one-button alert built from the configured login error texts
            // and makes no sign-in attempt.
            String memberLoginErrorText = plugin.getContentConfiguration().getErrorLoginTitle();
            String memberErrorOffline = plugin.getContentConfiguration().getErrorLoginOffline();
            String memberErrorOfflineButtonTxt = plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel();
            Utility.alertOneButtonTitle(getActivity(), memberLoginErrorText, memberErrorOffline, memberErrorOfflineButtonTxt, null);
        }

    }

}
