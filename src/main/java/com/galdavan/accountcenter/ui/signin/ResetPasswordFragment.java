/*
 * Screen where the user types and confirms a new password in the forgot-credentials flow. The
 * arguments carry the username, a reset token and an optional AccountLookupInfo. onResume wires
 * content, click listeners and validation, and checkAllValid keeps the continue button enabled
 * only while the input passes. Submitting posts a ResetPasswordRequest on the bus, and Otto
 * @Subscribe handlers react to the reply. A ResetPasswordError shows an alert, and a
 * ResetPasswordResponse shows either a PIN setup prompt or a plain success dialog.
 */
package com.galdavan.accountcenter.ui.signin;

import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.ResetPasswordRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ResetPasswordError;
import com.galdavan.accountcenter.network.model.response.login.ResetPasswordResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.AuthenticationSuccess;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewHint;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
@AnalyticsPage(value = "NAC:Public:ForgotCredentials:CreateNewPassword")
public class ResetPasswordFragment extends ADSNACFragment {

    // Key inside the fragment's own arguments Bundle; onPause stores the typed password under it
    // and onResume reads it back.
    private static final String PASSWORD_TEXT_BUNDLE_KEY = "passwordTextKey";
    protected static final String RESETPWD_USERNAME_KEY = "RESETPWD_USERNAME_KEY";
    protected static final String RESETPWD_TOKEN_KEY = "RESETPWD_TOKEN_KEY";
    // Optional argument; when present, submission builds the request from this lookup info instead
    // of the username and token.
    public static final String ACCOUNT_LOOKUP_INFO = "ACCOUNT_LOOKUP_INFO";

    private String username;
    private String resetPasswordToken;
    private String savedPasswordText;
    private ValidationEditText passwordEt;
    private ValidationEditText confirmPasswordEt;
    private ADSButtonStickyView continueButton;
    private Context context;
    private ADSTextViewLink helpfulHints;
    private TextViewHint resetPasswordHint;
    // Stays null when the fragment was made with the two-argument newInstance, or when there were
    // no arguments; this decides which ResetPasswordRequest initializer is used.
    private AccountLookupInfo accountLookupInfo;
    // Both watchers are kept so setValidation can remove the previous one before adding a new one;
    // without this, every onResume would stack another watcher on the field.
    private TextWatcher passwordWatcher;
    private TextWatcher confirmPasswordWatcher;

    // Filled through the inject adapter when Injector.inject runs, and used after a successful
    // reset to decide whether to offer PIN setup.
    @Inject
    PinAuthenticationManager pinAuthenticationManager;

    /**
     * Check that all conditions on the screen are met to enable the continue button
     */
    private Boolean checkAllValid() {

        Boolean valid = true;

        // Fails if either field fails its own test, or if the password contains the username,
        // ignoring case: username "Sam" with password "mysam123" fails. username must be non-null
        // here.
        if (!passwordEt.testValidity() || !confirmPasswordEt.testValidity() || passwordEt.getText().toString().toLowerCase().contains(username.toLowerCase())) {
            valid = false;
        } else if (!TextUtils.equals(confirmPasswordEt.getText(), passwordEt.getText())) {
            valid = false;
        }

        // The button state and the return value come from the same flag, so callers can rely on
        // the button matching the result.
        if (valid) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }

        return valid;
    }

    // With no lookup info, a submission from this fragment takes the username, passwords and token
    // path.
    public static ResetPasswordFragment newInstance(String username, String resetPasswordToken) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESETPWD_USERNAME_KEY, username);
        bundle.putSerializable(RESETPWD_TOKEN_KEY, resetPasswordToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ResetPasswordFragment newInstance(final String username, final String resetPasswordToken,
                                                    final AccountLookupInfo accountLookupInfo) {

        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESETPWD_USERNAME_KEY, username);
        bundle.putSerializable(RESETPWD_TOKEN_KEY, resetPasswordToken);
        bundle.putSerializable(ACCOUNT_LOOKUP_INFO, accountLookupInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set all the click listeners for buttons on this page
     */
    private void setClickListeners() {

        // Clears the right action bar button; only the left one cancels.
        setRightListener(null);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:ForgotCredentials:CreateNewPassword:Cancel");
                // Cancel posts a LogoutRequest on the bus instead of just leaving the screen.
                bus.post(requestFactory.create(LogoutRequest.class));
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:ForgotCredentials:CreateNewPassword:Submit");
                // Validity is checked again at click time, which also refreshes the button state
                // before anything is sent.
                if (checkAllValid()) {
                    mAnalytics.trackAction("nac.Submit", "SUBMIT");
                    String newPassword = passwordEt.getText().toString();
                    String verifyNewPassword = confirmPasswordEt.getText().toString();

                    // Lookup info, when given, replaces the username and token: that request
                    // carries only the info and the new password.
                    if (accountLookupInfo != null) {
                        final ResetPasswordRequest resetPasswordRequest = requestFactory.create(ResetPasswordRequest.class)
                                                                                        .initialize(accountLookupInfo, newPassword);
                        bus.post(resetPasswordRequest);
                    } else {
                        // Sends both typed entries and the token from the arguments.
                        final ResetPasswordRequest resetPasswordRequest = requestFactory.create(ResetPasswordRequest.class)
                                                                                        .initialize(username, newPassword, verifyNewPassword, resetPasswordToken);
                        bus.post(resetPasswordRequest);
                    }
                }
            }
        });

        helpfulHints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:ForgotCredentials:CreateNewPassword:HelpfulTips");
                // Opens the helpful-tips content in a web view fragment, with an empty string as
                // the second argument and the tips section title.
                plugin.getFragmentController().changeFragments(
                        GenericWebViewFragment.newInstance(
                                plugin.getContentConfiguration().getResetPasswordHelpfulTipsContent(), "",
                                plugin.getContentConfiguration().getHelpfulTipsSectionTitle()),
                        TransitionType.SLIDE_VERTICAL);
            }
        });
    }

    /**
     * Set the contents of the page from the ContentConfiguration
     */
    private void setContent() {
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(context.getString(R.string.adsnac_forgot_username_title));
        // Starts disabled; the checkAllValid call at the end of onResume may enable it again once
        // saved text is restored.
        continueButton.setEnabled(false);
        continueButton.setLabel(plugin.getContentConfiguration().getSignInOnlineSigninButtonText().toUpperCase());
    }

    /**
     * Set the listeners to handle focus changes and values of the editTexts
     */
    private void setValidation() {
        passwordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Only the branch where all checks pass recomputes checkAllValid; the two
                    // error branches show a message and leave the button as it was.
                    if (!passwordEt.testValidity()) {
                        passwordEt.showValidationErrorMessage();
                    } else if (passwordEt.getText().toString().toLowerCase().contains(username.toLowerCase())) {
                        passwordEt.setAndShowValidationErrorMessage(plugin.getContentConfiguration().getRegistrationPasswordContainsUsername());
                    } else {
                        passwordEt.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });

        confirmPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Unlike the password field, this listener reruns checkAllValid after every
                    // branch.
                    if (!confirmPasswordEt.testValidity()) {
                        confirmPasswordEt.showValidationErrorMessage();
                    } else if (!TextUtils.equals(confirmPasswordEt.getText(), passwordEt.getText())) {
                        confirmPasswordEt.setAndShowValidationErrorMessage(plugin.getContentConfiguration().getRegistrationCreateAccountValidatePasswordsMatch());
                    } else {
                        confirmPasswordEt.hideValidationErrorMessage();
                    }
                    checkAllValid();
                }
            }
        });

        //removes the validation messages on text change
        passwordEt.getEditText().removeTextChangedListener(passwordWatcher);
        // The assignment inside the call stores the new watcher for the next removal; on the first
        // run passwordWatcher is still null when it is removed.
        passwordEt.getEditText().addTextChangedListener(passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the password also hides the confirm field's message, since a mismatch it
                // reported may no longer hold.
                confirmPasswordEt.hideValidationErrorMessage();
                passwordEt.hideValidationErrorMessage();
                checkAllValid();
            }
        });

        confirmPasswordEt.getEditText().removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordEt.getEditText().addTextChangedListener(confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the confirm field's own message is hidden; the password field's message is
                // left as is.
                confirmPasswordEt.hideValidationErrorMessage();
                checkAllValid();
            }
        });
    }

    /**
     * - Called when the password reset succeeds.
     */
    private void showDefaultDialog() {

        // getContext() is cast to Activity for the alert; tapping OK posts AuthenticationSuccess
        // and then records the tap.
        Utility.alertOneButtonTitle((Activity) getContext(),
                                    plugin.getContentConfiguration().getResetPasswordBodyTitle(),
                                    plugin.getContentConfiguration().getResetPasswordConfirmSuccess(),
                                    context.getResources().getString(android.R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            bus.post(new AuthenticationSuccess());
                                            mAnalytics.trackAction("nac.buttonClick", "NAC:ForgotCredentials:OK");
                                        }
                                    });
    }

    /**
     * - Called when reset password success and PIN authentication is enabled for the client.
     */
    private void showEnablePinDialog() {

        mAnalytics.trackAction("nac.inAppMessage", "NAC:PasswordResetSuccess:PinPrompt");
        // Texts come from the content configuration map by string key and are cast to String.
        // Declining posts AuthenticationSuccess; accepting routes to PIN setup instead.
        Utility.alertTwoButtonsTitle((Activity) getContext(),
                                     (String) plugin.getContentConfigurationMap().get("pinAuthenticationResetPasswordEnableAlertTitle"),
                                     (String) plugin.getContentConfigurationMap().get("pinAuthenticationResetPasswordEnableAlertMessage"),
                                     (String) plugin.getContentConfigurationMap().get("pinAuthenticationEnableAlertDeclineButtonTitle"),
                                     new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialogInterface, int i) {
                                           bus.post(new AuthenticationSuccess());
                                           mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:PasswordResetSuccess:PinPrompt:NoThanks");
                                       }
                                    },
                                    (String) plugin.getContentConfigurationMap().get("pinAuthenticationEnableAlertAcceptButtonTitle"),
                                    new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog, int i) {
                                          final RouteChangeRequest routeChangeRequest = new RouteChangeRequest(WorkflowRegistry.PIN_AUTHENTICATION,
                                                                                                               TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT);
                                          // Accepting opens the PIN authentication workflow with
                                          // FROM_SETTINGS_PAGE set to true and records in the
                                          // manager that the prompt was accepted.
                                          routeChangeRequest.setProperty("FROM_SETTINGS_PAGE", true);
                                          bus.post(routeChangeRequest);

                                          pinAuthenticationManager.setIsPinEnableDialogAccepted(true);
                                          mAnalytics.trackAction("nac.buttonClick", "NAC:Secure:PasswordResetSuccess:PinPrompt:Enable");
                                      }
                                   });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection here makes the manager available before any bus event reaches this fragment;
        // onCreateView injects again.
        Injector.inject(this);

        Bundle args = getArguments();
        // If there are no arguments, username, token and lookup info all stay null.
        if (args != null) {
            username = (String) args.getSerializable(RESETPWD_USERNAME_KEY);
            resetPasswordToken = (String) args.getSerializable(RESETPWD_TOKEN_KEY);
            accountLookupInfo = (AccountLookupInfo)args.getSerializable(ACCOUNT_LOOKUP_INFO);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        Injector.inject(this);
        // The activity is kept as the context for reading string resources in setContent and
        // showDefaultDialog.
        context = getActivity();

        view = inflater.inflate(R.layout.ads_fragment_reset_password, container, false);

        continueButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_resetpassword_bt_continue);
        passwordEt = (ValidationEditText) view.findViewById(R.id.adsnac_resetpassword_vet_password);
        confirmPasswordEt = (ValidationEditText) view.findViewById(R.id.adsnac_resetpassword_vet_confirmpassword);
        helpfulHints = (ADSTextViewLink) view.findViewById(R.id.adsnac_resetpassword_tvl_helpfulhints);
        helpfulHints.setText(plugin.getContentConfiguration().getHelpfulTipsSectionTitle().toUpperCase());
        resetPasswordHint = (TextViewHint) view.findViewById(R.id.adsnac_resetpassword_tvhint_validator);

        return  view;
    }

    @Override
    public void onPause() {

        super.onPause();
        String textSE = passwordEt.getText().toString();
        // Only the password is saved, and it goes into the arguments Bundle, not
        // savedInstanceState; the confirm field is not saved. newInstance always sets arguments,
        // which this line and onResume depend on.
        getArguments().putString(PASSWORD_TEXT_BUNDLE_KEY, textSE);
    }

    /**
     * Handle error response from calling the API to reset the password.
     */
    @Subscribe
    public void onResetPasswordFailure(ResetPasswordError resetPasswordError) {

        // The error is marked handled before anything else, even when no alert is shown.
        resetPasswordError.setHandled();

        String alertBody = null;
        // A null or empty return code shows no alert at all.
        if (!TextUtils.isEmpty(resetPasswordError.getReturnCode())) {

            // An unrecognized code gives null, which falls back to the generic recover-password
            // failure text.
            ReturnCode returnCode = ReturnCode.LookupReturnCode(resetPasswordError.getReturnCode());

            if (returnCode != null) {
                switch (returnCode) {
                    // These three codes show the password-change failure text; for example,
                    // DATA_VALIDATION_ERROR gets the change-failure text, and any other known code
                    // gets the recover-fail text.
                    case PASSWORD_RESET_UPDATE_FAILURE:
                    case DATA_VALIDATION_FAILED_TWO:
                    case DATA_VALIDATION_ERROR:
                        alertBody = plugin.getContentConfiguration().getErrorLoginPasswordChangeFailure();
                        break;
                    default:
                        alertBody = plugin.getContentConfiguration().getErrorLoginRecoverPasswordFail();
                        break;
                }
            } else {
                alertBody = plugin.getContentConfiguration().getErrorLoginRecoverPasswordFail();
            }

            if (alertBody != null) {
                // No click listener is passed, so closing the alert starts no further action from
                // this fragment.
                Utility.alertOneButtonTitle(getActivity(),
                                            plugin.getContentConfiguration().getErrorAlertTitle(),
                                            alertBody,
                                            plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                                            null);
            }
        }
    }

    /**
     * Handle success response from calling the API to reset the password.
     */
    @Subscribe
    public void onResetPasswordSuccess(ResetPasswordResponse getEmailResponse) {

        mAnalytics.trackAction("nac.forgotCredentialsCompleted", "NAC:Public:ForgotCredentials:CreateNewPassword");

        // The PIN prompt appears only when PIN configuration is enabled and the stored PIN_STATE
        // flag is false; a missing flag counts as false.
        if (pinAuthenticationManager.isPinConfigurationEnabled() &&
                !SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "PIN_STATE", false)) {

            showEnablePinDialog();
        } else {

            showDefaultDialog();
        }

        // This is tracked after either dialog has been shown.
        mAnalytics.trackAction("nac.inAppMessage", "NAC:ForgotCredentials:ResetPasswordSuccess");
    }

    @Override
    public void onResume() {

        super.onResume();
        // On the first resume the key is absent, so the text read back is null.
        savedPasswordText = getArguments().getString(PASSWORD_TEXT_BUNDLE_KEY);
        passwordEt.getEditText().setText(savedPasswordText);
        // Order matters: setContent disables the button, setConfiguration sets hints, then
        // listeners and validation are attached. The restored password is set before setValidation
        // swaps in new watchers.
        setContent();
        setConfiguration();
        setClickListeners();
        setValidation();

        // Recomputes the button state from the restored text, so a valid pair saved before a pause
        // leaves the button enabled.
        checkAllValid();

        mAnalytics.trackAction("nac.forgotCredentialsCreateNewPassword", "NAC:Public:ForgotCredentials:CreateNewPassword");
    }

    @Override
    protected void setConfiguration() {

        // The superclass configuration runs first, then the field hints and the instruction text
        // are set from the content configuration.
        super.setConfiguration();
        passwordEt.setHint(plugin.getContentConfiguration().getResetPasswordNewFieldFillerText());
        confirmPasswordEt.setHint(plugin.getContentConfiguration().getResetPasswordConfirmFieldFillerText());
        resetPasswordHint.setText(plugin.getContentConfiguration().getResetPasswordInstructions());
    }
}
