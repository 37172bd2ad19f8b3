/*
 * Drives the registration step where the user picks a username, password, email and optional
 * mobile number for an account identified on earlier screens. newInstance() packs the earlier
 * values into the arguments bundle and onCreate() unpacks them. The same bundle keeps the typed
 * field values from onPause() to onResume(). Focus-loss listeners and checkAllValid() enable the
 * Continue button only while every field passes, and its click hands everything to
 * RegistrationStrategy, which reports back through registered(), success() and failure().
 * success() saves a device token and routes onward; if the account has no transactions yet, the
 * screen stays blocked until the PaymentsDataCache observer or a TransactionsError event reports.
 */
package com.galdavan.accountcenter.ui.register;

import com.squareup.otto.Subscribe;
import retrofit.RetrofitError;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.BackCanCancelLinkAccounts;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.Profile;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;
import com.galdavan.accountcenter.network.model.response.login.RegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.TextViewHint;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * Implements RegistrationStrategy.Callback so the strategy bound in onStart() can report results,
 * and Observer so PaymentsDataCache can signal when transaction data arrives.
 */
@AnalyticsPage("NAC:Public:SignUp:Credentials")
public class RegistrationCreateAccountFragment extends ADSNACFragment implements RegistrationStrategy.Callback,Observer {
    private static final String TAG = RegistrationCreateAccountFragment.class.getSimpleName();
    /**
     * Keys for the values newInstance() stores and onCreate() reads back; a key changed in one
     * place must change in the other.
     */
    private static final String REGISTRATION_ACCOUNT_NO_KEY = "REGISTRATION_ACCOUNT_NO_KEY";
    private static final String REGISTRATION_DIVISION_KEY = "REGISTRATION_DIVISION_KEY";
    private static final String REGISTRATION_ZIP_CODE_KEY = "REGISTRATION_ZIP_CODE_KEY";
    private static final String REGISTRATION_IDENTIFICATION_KEY = "REGISTRATION_IDENTIFICATION_KEY";
    private static final String REGISTRATION_SAVED_EMAIL_KEY = "REGISTRATION_SAVED_EMAIL_KEY";
    private static final String REGISTRATION_SAVED_EMAIL_STATUS_KEY = "REGISTRATION_SAVED_EMAIL_STATUS_KEY";
    private static final String REGISTRATION_SAVED_MOBILE_PHONE_KEY = "REGISTRATION_SAVED_MOBILE_PHONE_KEY";
    /**
     * Keys under which onPause() saves the typed field values into the arguments bundle and
     * onResume() restores them; NO_MOBILE_PHONE_KEY holds the checkbox state.
     */
    public static final String USERNAME_KEY = "USERNAME_KEY";
    public static final String PASSWORD_KEY = "PASSWORD_KEY";
    public static final String CONFIRM_PASSWORD_KEY = "CONFIRM_PASSWORD_KEY";
    public static final String EMAIL_KEY = "EMAIL_KEY";
    public static final String MOBILE_PHONE_KEY = "MOBILE_PHONE_KEY";
    public static final String NO_MOBILE_PHONE_KEY = "NO_MOBILE_PHONE_KEY";
    private String accountNo;
    private String division;
    private String emailStatus;
    private String savedZipCode;
    private Identification identification;
    private String savedEmail;
    private MobilePhone savedMobilePhone;
    private String actionBarTitle;
    /**
     * Where the flow goes after registration; COMPLETE_LINK_ACCOUNTS also makes success() show a
     * dialog first and makes go() use an unanimated route.
     */
    private WorkflowRegistry destination;
    protected ValidationEditText userName;
    protected ValidationEditText password;
    private ValidationEditText confirmPassword;
    private ValidationEditText emailEditText;
    private ValidationEditText mobileNumber;
    private CheckBox chkOptionalPhone;
    private ADSButtonStickyView continueButton;
    private TextViewHeadline headline;
    private TextViewHint hintUsername;
    private TextViewHint hintPassword;
    private TextViewHint hintMobileNumber;

    @Inject
    protected ApplicationConfiguration applicationConfiguration;

    @Inject
    public PaymentsDataCache paymentsDataCache;

    @Inject
    public RegistrationStrategy registrationStrategy;

    /**
     * Set by update() once PaymentsDataCache reports TRANSACTIONS; nothing in this class resets
     * it.
     */
    protected boolean isTransactionGotUpdated = false;

    /**
     * Stores the inputs as arguments rather than fields, so onCreate() can read them again
     * whenever the fragment is created. identification must not be null, because the Continue
     * handler calls its getType() and getValue().
     */
    public static RegistrationCreateAccountFragment newInstance(String acctNum,
                                                                String division, String zipCode, String savedEmail,
                                                                String emailStatus, MobilePhone mobilePhone,
                                                                Identification identification, WorkflowRegistry destination,
                                                                String actionBarTitle) {

        RegistrationCreateAccountFragment fragment = new RegistrationCreateAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable(REGISTRATION_ACCOUNT_NO_KEY, acctNum);
        args.putSerializable(REGISTRATION_DIVISION_KEY, division);
        args.putSerializable(REGISTRATION_ZIP_CODE_KEY, zipCode);
        args.putSerializable(REGISTRATION_IDENTIFICATION_KEY, identification);
        args.putSerializable(REGISTRATION_SAVED_EMAIL_KEY, savedEmail);
        args.putSerializable(REGISTRATION_SAVED_EMAIL_STATUS_KEY, emailStatus);
        args.putSerializable(REGISTRATION_SAVED_MOBILE_PHONE_KEY, mobilePhone);
        // DESTINATION_KEY and ACTION_BAR_TITLE_KEY are written as literals here and in onCreate(),
        // so both spellings must stay equal.
        args.putSerializable("DESTINATION_KEY", destination);
        args.putString("ACTION_BAR_TITLE_KEY", actionBarTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setConfiguration() {
        super.setConfiguration();
        // All text comes from the plugin's content configuration; when it is null, the views keep
        // the text the layout gave them. The views must already be found, which onCreateView()
        // does before onResume() calls this.
        if (null != plugin.getContentConfiguration()) {
            headline.setText(plugin.getContentConfiguration().getCreateCredentialsBodyTitle());
            userName.setHint(plugin.getContentConfiguration().getCreateCredentialsUsernameFieldFillerText());
            password.setHint(plugin.getContentConfiguration().getCreateCredentialsPasswordFieldFillerText());
            confirmPassword.setHint(plugin.getContentConfiguration().getCreateCredentialsConfirmFieldFillerText());
            emailEditText.setHint(plugin.getContentConfiguration().getCreateCredentialsEmailFieldFillerText());
            mobileNumber.setHint(plugin.getContentConfiguration().getCreateCredentialsMobileFieldLabelText());
            hintUsername.setText(plugin.getContentConfiguration().getCreateCredentialsUsernameInstructions());
            hintPassword.setText(plugin.getContentConfiguration().getCreateCredentialsConfirmFieldInstructions());
            hintMobileNumber.setText(plugin.getContentConfiguration().getCreateCredentialsMobileFieldInstructions());
        }
    }

    /**
     * Validates all of the views and template business rules
     *
     * @return true if every view is valid and every business rule is satisfied
     */
    public Boolean checkAllValid() {
        // Every check runs even after one fails. The result also enables or disables the Continue
        // button, which is why the focus listeners call this only for that side effect.
        Boolean allValid = true;

        // A username that passes testValidity() still fails while its validation message is on
        // screen.
        if (userName.testValidity()) {
            if (userName.isValidationMessageVisible()) {
                allValid = false;
            }
        } else {
            allValid = false;
        }

        if (!password.testValidity()) {
            allValid = false;
        }

        // The containment check ignores case: username secret with password mySECRET1 fails.
        // Because every string contains the empty string, an empty username also fails this check.
        if (password.getText().toString().toLowerCase().contains(userName.getText().toString().toLowerCase())) {
            allValid = false;
        }

        // Exact, case-sensitive comparison with the confirmation field.
        if (password.getText().toString().equals(confirmPassword.getText().toString())) {
        } else {
            allValid = false;
        }

        if (!emailEditText.testValidity()) {
            allValid = false;
        }

        // A checked box means the user gives no mobile number, so the number is then neither
        // required nor checked; with the box unchecked, an empty or invalid number fails.
        if (!chkOptionalPhone.isChecked()) {
            if (TextUtils.isEmpty(mobileNumber.getText().toString()) || !mobileNumber.testValidity()) {
                allValid = false;
            }
        }

        if (allValid) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }

        return allValid;
    }

    /**
     * A missing functional configuration and a null flag both count as disabled.
     */
    private boolean paperlessStatementsAreEnabled() {
        return plugin.getFunctionalConfiguration() != null &&
               plugin.getFunctionalConfiguration().isEnablePaperlessStatements() != null &&
               plugin.getFunctionalConfiguration().isEnablePaperlessStatements();
    }

    @Override
    public void success(RegisterComputerResponse response) {
        mAnalytics.trackAction("nac.RegistrationCompleted");
        // With OAuth enabled in the content configuration, the stored login count goes up by one,
        // for example from 0 to 1 on a first registration; a missing count is read as 0.
        if(Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("useOauthAuthentication"))) {
            int noOfLogins = SharedPrefUtility.getIntegerFromSharedPreferences(getContext(), "noOfLogins", 0);
            noOfLogins = noOfLogins + 1;
            SharedPrefUtility.saveIntegerToSharedPreferences(getContext(), "noOfLogins", noOfLogins);
        }
        if (WorkflowRegistry.COMPLETE_LINK_ACCOUNTS == destination) {
            // There is an alert dialog shown and go(...) will be called as a result of dismissing the dialog.
            Utility.alertOneButtonTitle(getActivity(),
                    plugin.getContentConfiguration().getRegistrationSuccessTitle(),
                    plugin.getContentConfiguration().getRegistrationSuccessMessage(),
                    plugin.getContentConfiguration().getRegistrationSuccessConfirmation(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            go(response);
                        }
                    });
        } else {
            go(response);
        }
    }

    public void go(RegisterComputerResponse response) {

        // animate is false only for COMPLETE_LINK_ACCOUNTS. This flag decides whether the screen
        // is unblocked here, whether the paperless offer may appear, and which route
        // buildRegisterComputerResponseRouteChangeRequest() builds.
        final boolean animate = WorkflowRegistry.COMPLETE_LINK_ACCOUNTS != destination;
        if (animate) {
            unblockScreen();
        }
        User user = plugin.getUser();
        ADSKey key = plugin.getADSKey();
        Environment env = plugin.getEnvironment();
        // Pairs the response's device identifier token with the current user, key and environment,
        // and persists them through Configurator before any navigation.
        String token = response.getResponse().getDeviceIdentifierToken();
        DeviceToken dToken = new DeviceToken(user, key, token);
        Configurator.SaveConfiguration(getActivity(), key, env, dToken);

        boolean newPaperless = plugin.getUser().getAccount().getProfile().getPreferences().getPaperlessEnrollment();
        // The paperless enrollment screen replaces the route only when the feature is on, the new
        // account is not yet enrolled and the flow animates; otherwise the route is posted on the
        // bus.
        if (paperlessStatementsAreEnabled() && !newPaperless && animate) {
            plugin.getFragmentController().changeFragments(PaperlessEnrollmentBenefitsFragment.newInstance(destination),
                    TransitionType.SLIDE_HORIZONTAL);
        } else {
            RouteChangeRequest route = buildRegisterComputerResponseRouteChangeRequest(animate);
            bus.post(route);
        }
        // If the account has no transactions yet, the screen stays blocked while PaymentsDataCache
        // loads them; update() or onTransactionsFailure() unblocks it.
        if (plugin.getUser().getAccount().getTransactions() == null) {
            plugin.getFragmentController().blockScreen();
                 paymentsDataCache.requestTransactionData();

        }

    }

    private RouteChangeRequest buildRegisterComputerResponseRouteChangeRequest(boolean animate) {
        // With animation, the route goes first to MVC_ENROLLMENT and carries the route to
        // destination nested in its DESTINATION_KEY property. Without animation, destination is
        // opened directly. Both routes carry MVC_REGISTRATION_FLAG.
        RouteChangeRequest route;
        if (animate) {
            RouteChangeRequest mvcEnrollmentDestinationRoute =
                    new RouteChangeRequest(destination, TransitionType.SLIDE_HORIZONTAL)
                            .withProperty("animate", true)
                            .withProperty("hideBackButton", plugin.isEmbedded())
                            .withProperty("DESTINATION_KEY", destination)
                            .withPreviousAsExitNAC();

            route = new RouteChangeRequest(WorkflowRegistry.MVC_ENROLLMENT, TransitionType.SLIDE_HORIZONTAL)
                    .withProperty("DESTINATION_KEY", mvcEnrollmentDestinationRoute)
                    .withProperty("MVC_REGISTRATION_FLAG", true);
        } else {
            // animate is always false in this branch, so the property is set to false.
            route =
                    new RouteChangeRequest(destination, TransitionType.SLIDE_HORIZONTAL)
                            .withProperty("animate", animate)
                            .withProperty("hideBackButton", plugin.isEmbedded())
                            .withProperty("MVC_REGISTRATION_FLAG", true)
                            .withPreviousAsExitNAC();
        }

        return route;
    }


    @Override
    public void failure(BaseServiceError error) {
        // The screen is unblocked for every error, including errors that no branch below handles.
        unblockScreen();
        RetrofitError cause = error.getRetrofitError();
        // This code is compared as a string ignoring case, unlike the next branch, which maps the
        // code through LookupReturnCode first.
        if (ReturnCode.ECSUSERNAME_NOT_AVAILABLE.toString().equalsIgnoreCase(error.getReturnCode())) {
            error.setHandled();
            Utility.alertOneButtonTitle(getActivity(),
                    plugin.getContentConfiguration().getErrorRegistrationTitle(),
                    plugin.getContentConfiguration().getErrorRegistrationUsernameTaken(),
                    plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
            // Focus returns to the username field so another name can be typed.
            userName.getEditText().requestFocus();
        } else if (ReturnCode.REGISTRATION_FAILURE_ALREADY_REGISTERED.equals(ReturnCode.LookupReturnCode(error.getReturnCode()))) {
            error.setHandled();
            Utility.alertOK(getActivity(),
                    plugin.getContentConfiguration().getErrorRegistrationAccountDuplicate(), false);
        } else if (cause == null || cause.getCause() instanceof SocketTimeoutException
                || cause.getCause() instanceof InterruptedIOException) {
            error.setHandled();
            Utility.alertOK(getActivity(), plugin.getContentConfiguration()
                    .getErrorGlobalServerError(), false);
            final LogoutRequest logoutRequest = requestFactory.create(LogoutRequest.class);
            bus.post(logoutRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance(); without arguments, getArguments()
        // returns null and the next line throws.
        Bundle bundle = getArguments();
        accountNo = (String) bundle.getSerializable(REGISTRATION_ACCOUNT_NO_KEY);
        division = (String) bundle.getSerializable(REGISTRATION_DIVISION_KEY);
        savedZipCode = (String) bundle.getSerializable(REGISTRATION_ZIP_CODE_KEY);
        identification = (Identification) bundle.getSerializable(REGISTRATION_IDENTIFICATION_KEY);
        savedEmail = (String) bundle.getSerializable(REGISTRATION_SAVED_EMAIL_KEY);
        emailStatus = (String) bundle.getSerializable(REGISTRATION_SAVED_EMAIL_STATUS_KEY);
        savedMobilePhone = (MobilePhone) bundle.getSerializable(REGISTRATION_SAVED_MOBILE_PHONE_KEY);
        actionBarTitle = bundle.getString("ACTION_BAR_TITLE_KEY");
        destination = (WorkflowRegistry) bundle.getSerializable("DESTINATION_KEY");
        // The window pans rather than resizes when the keyboard opens; onCreateView() sets the
        // same mode again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is the inherited field that holds the inflated layout.
        view = inflater.inflate(R.layout.ads_fragment_registration_account_create, container, false);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_registration_create_account_tv_headline);
        hintUsername = (TextViewHint) view.findViewById(R.id.adsnac_registration_create_account_tv_username_text);
        hintPassword = (TextViewHint) view.findViewById(R.id.adsnac_registration_create_account_tv_password_text);
        hintMobileNumber = (TextViewHint) view.findViewById(R.id.adsnac_registration_create_account_tv_mobile_pwd_text);
        userName = (ValidationEditText) view.findViewById(R.id.adsnac_registration_create_account_vet_username);
        // The focus chain moves from username to password, to confirmation, to email and then to
        // the mobile number.
        userName.setNextFocusDownId(R.id.adsnac_registration_create_account_vet_password);
        password = (ValidationEditText) view.findViewById(R.id.adsnac_registration_create_account_vet_password);
        password.setNextFocusDownId(R.id.adsnac_registration_create_account_vet_confirmpassword);
        confirmPassword = (ValidationEditText) view.findViewById(R.id.adsnac_registration_create_account_vet_confirmpassword);
        confirmPassword.setNextFocusDownId(R.id.adsnac_registration_create_account_vet_email);
        emailEditText = (ValidationEditText) view.findViewById(R.id.adsnac_registration_create_account_vet_email);
        emailEditText.setNextFocusDownId(R.id.adsnac_registration_create_account_vet_mobilenumber);
        mobileNumber = (ValidationEditText) view.findViewById(R.id.adsnac_registration_create_account_vet_mobilenumber);
        chkOptionalPhone = (CheckBox) view.findViewById(R.id.adsnac_registration_create_account_cb_optionalphone);
        continueButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_registration_create_account_bt_continue);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }

    private void restoreMobileCheckboxStateWithListenerTriggered() {
        // An onCheckedChanged() listener is set up in setValidation().  That method needs to be called
        // before resuming from a partial state.  That listener has a side-effect on the Mobile phone field.
        // Toggling the checkbox restores the Mobile phone field to match the Mobile checkbox.
        chkOptionalPhone.setChecked(false);
        // A missing NO_MOBILE_PHONE_KEY reads as false, so on first display the box ends up
        // unchecked.
        chkOptionalPhone.setChecked(getArguments().getBoolean(NO_MOBILE_PHONE_KEY));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Injection runs again here as well as in onAttach(). setValidation() must come before the
        // checkbox restore so that its listener exists when the box toggles.
        Injector.inject(this);
        setContent();
        setConfiguration();
        setClickListeners();
        setValidation();


        // Values saved by onPause() are put back; on first resume the keys are absent and
        // getString() returns null.
        userName.setText(getArguments().getString(USERNAME_KEY));
        password.setText(getArguments().getString(PASSWORD_KEY));
        confirmPassword.setText(getArguments().getString(CONFIRM_PASSWORD_KEY));
        emailEditText.setText(getArguments().getString(EMAIL_KEY));
        restoreMobileCheckboxStateWithListenerTriggered();
        // The number is restored after the checkbox because checking the box clears the number
        // field.
        mobileNumber.setText(getArguments().getString(MOBILE_PHONE_KEY));
        getSharedActionBar().hideBackButton();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving into the arguments bundle keeps the typed values, the password included, for the
        // next onResume().
        getArguments().putString(USERNAME_KEY, userName.getText().toString());
        getArguments().putString(PASSWORD_KEY, password.getText().toString());
        getArguments().putString(CONFIRM_PASSWORD_KEY, confirmPassword.getText().toString());
        getArguments().putString(EMAIL_KEY, emailEditText.getText().toString());
        getArguments().putString(MOBILE_PHONE_KEY, mobileNumber.getText().toString());
        getArguments().putBoolean(NO_MOBILE_PHONE_KEY, chkOptionalPhone.isChecked());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This fragment is the strategy's callback from here until close() runs in onStop().
        registrationStrategy.setup(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        registrationStrategy.close();
    }

    private void setContent() {
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(actionBarTitle);
        // Continue starts disabled; only checkAllValid() enables it.
        continueButton.setEnabled(false);
    }

    public void setValidation() {
        // Each listener validates only when its field loses focus; gaining focus does nothing. The
        // username listener shows or hides its message but, unlike the others, does not call
        // checkAllValid().
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    if (!userName.testValidity()) {
                        userName.setValidationErrorText(plugin.getContentConfiguration().getRegistrationCreateAccountValidateUsername());
                        userName.showValidationErrorMessage(true);
                    } else {
                        userName.hideValidationErrorMessage();
                    }
                }
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    boolean passwordHasNoErrors = true;
                    if (!password.testValidity()) {
                        password.setValidationErrorText(plugin.getContentConfiguration().getRegistrationCreateAccountValidatePassword());
                        passwordHasNoErrors = false;
                    }
                    if (userName != null && !userName.getText().toString().equals("")) // Ensure that we don't create a case that can lock users out of entering a password
                    {
                        // When both checks fail, the contains-username message stays set, since it
                        // is applied last.
                        if (password.getText().toString().toLowerCase().contains(userName.getText().toString().toLowerCase())) {
                            password.setAndShowValidationErrorMessage(plugin.getContentConfiguration().getRegistrationPasswordContainsUsername());
                            passwordHasNoErrors = false;
                        }
                    }
                    if (!passwordHasNoErrors) {
                        password.showValidationErrorMessage(true);
                    } else {
                        password.hideValidationErrorMessage();
                    }

                    checkAllValid();
                }
            }
        });
        confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    if (!confirmPassword.testValidity()) {
                        confirmPassword.setValidationErrorText(plugin.getContentConfiguration().getRegistrationCreateAccountValidateConfirmPassword());
                        confirmPassword.showValidationErrorMessage(true);
                    } else if (!TextUtils.equals(password.getText(), confirmPassword.getText())) {
                        confirmPassword.setValidationErrorText(plugin.getContentConfiguration().getRegistrationCreateAccountValidatePasswordsMatch());
                        confirmPassword.showValidationErrorMessage(true);
                    } else {
                        confirmPassword.hideValidationErrorMessage();
                    }
                    checkAllValid();
                }
            }
        });
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    if (!emailEditText.testValidity()) {
                        emailEditText.setValidationErrorText(plugin.getContentConfiguration().getRegistrationCreateAccountValidateEmail());
                        emailEditText.showValidationErrorMessage(true);
                    } else {
                        emailEditText.hideValidationErrorMessage();
                    }
                    checkAllValid();
                }
            }
        });
        mobileNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    // With the box checked, no message is shown or hidden here; onCheckedChanged
                    // already hid any message when the box was checked.
                    if (!chkOptionalPhone.isChecked()) {
                        if (TextUtils.isEmpty(mobileNumber.getText().toString()) || !mobileNumber.testValidity()) {
                            mobileNumber.setValidationErrorText(plugin.getContentConfiguration().getPhoneNumberFormattingError());
                            mobileNumber.showValidationErrorMessage(true);
                        } else {
                            mobileNumber.hideValidationErrorMessage();
                        }
                    }
                    checkAllValid();
                }
            }
        });
        // Checking the box clears and locks the number field; unchecking it only unlocks the
        // field, which stays empty.
        chkOptionalPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mobileNumber.hideValidationErrorMessage();
                    disableMobilePhoneField();
                } else {
                    enableMobilePhoneField();
                }
                checkAllValid();
            }
        });
    }

    private void disableMobilePhoneField() {
        mobileNumber.getEditText().setEnabled(false);
        mobileNumber.getEditText().setFocusableInTouchMode(false);
        mobileNumber.getEditText().setClickable(false);
        // Clearing here means a number typed before the box was checked is not submitted; the
        // Continue handler then sends an empty number with skipToNextStage true.
        mobileNumber.setText("");
    }

    private void enableMobilePhoneField() {
        mobileNumber.getEditText().setEnabled(true);
        mobileNumber.getEditText().setFocusableInTouchMode(true);
        mobileNumber.getEditText().setClickable(true);
    }

    private void setClickListeners() {
        setRightListener(null);
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), false);
        // Returning false from onCreateActionMode cancels the selection action mode. Together with
        // long click being disabled below, this means nothing can be copied or pasted into the
        // confirmation field through the text menu.
        confirmPassword.getEditText().setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {

            }
        });
        confirmPassword.getEditText().setLongClickable(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validity is checked again at click time, because the button state only updates
                // when a field loses focus or the checkbox changes.
                if (checkAllValid()) {
                    blockScreen();
                    userName.hideValidationErrorMessage();
                    // Formatting characters are stripped, so (555) 123-4567 becomes 5551234567,
                    // and the number is sent with type CP.
                    String number = mobileNumber.getText().toString()
                            .replace("(", "")
                            .replace(")", "")
                            .replace("-", "")
                            .replace(" ", "");
                    boolean skipToNextStage = chkOptionalPhone.isChecked();
                    MobilePhone mobile = new MobilePhone(number, "CP");
                    // Along with the new entries, the saved email, email status and saved phone
                    // from the arguments are passed unchanged.
                    registrationStrategy.register(division, accountNo, savedZipCode, identification.getType(),
                            identification.getValue(), userName.getText().toString(), password.getText().toString(),
                            emailEditText.getText().toString(), savedEmail, emailStatus,
                            skipToNextStage, mobile, savedMobilePhone);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
        // Injection happens here so that paymentsDataCache exists before this fragment registers
        // as its observer; onDetach() removes the registration.
        Injector.inject(this);
        //Register for updates on payment from paymentDataCache
        paymentsDataCache.addObserver(this);
    }

    @Override
    public void onDetach() {
        // The observer is removed before detaching so that update() is no longer called on a
        // detached fragment.
        paymentsDataCache.deleteObserver(this);
        super.onDetach();
    }

    @Subscribe
    public void onBackCanCancelLinkAccounts(BackCanCancelLinkAccounts event) {
        // On this bus event, the action bar's left button switches to cancelling downstream
        // processing.
        getSharedActionBar().setUpLeftListenerToCancelDownstreamProcessing();
    }

    @Override
    public void registered(RegisterResponse registeredResponse) {
        // Set application configuration variables
        try {
            // Every exception that setApplicationConfiguration() declares is a
            // GeneralSecurityException, so one catch covers them all; a failure is only logged,
            // and the bus event is not posted.
            setApplicationConfiguration(registeredResponse);
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void setApplicationConfiguration(RegisterResponse registeredResponse) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // With no injected configuration, a new one is built from the session ID; otherwise
        // injection runs again and the existing configuration gets a new session cookie.
        if (null == applicationConfiguration) {
            applicationConfiguration = new ApplicationConfiguration(registeredResponse.getResponse().getSessionID());
        } else {
            Injector.inject(this);
            applicationConfiguration.setSessionId(new JSessionCookie(registeredResponse.getResponse().getSessionID()));
        }

        Account account = registeredResponse.getResponse().getAccount();
        Profile profile = registeredResponse.getResponse().getAccount().getProfile();

        //Save account in plugin.
        plugin.setUserAccount(account);

        // Later code sees an empty list rather than null for scheduled payments.
        if (null == plugin.getUser().getAccount().getScheduledPayments()) {
            plugin.getUser().getAccount().setScheduledPayments(new ArrayList<>());
        }

        String newUserName = userName.getText().toString();
        // The encrypted key is derived from the entered username and password, so both fields must
        // still hold their values when this runs.
        EncryptedKey key = Configurator.generateEncryptedKey(newUserName, password.getText().toString());
        String returnStatus = registeredResponse.getResponse().getClientReturnHeader().getReturnStatus();
        // Only a success return status stores the user and marks the configuration registered; the
        // customer names and username are set in either case.
        if (ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
            storeApplicationUser(key, newUserName);
            applicationConfiguration.setRegistered();
        }

        applicationConfiguration.setCustomerFirstName(profile.getName().getFirstName());
        applicationConfiguration.setCustomerLastName(profile.getName().getLastName());
        applicationConfiguration.setUserName(newUserName);

        Log.d(TAG, " posting ApplicationConfigurationChanged event");
        // Posted whether or not the return status was success.
        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
    }

    @Override
    public void update(Observable observable, Object objArg) {

        // objArg must be an Observers value; any value other than TRANSACTIONS is ignored.
        switch ((Observers) objArg) {

            case TRANSACTIONS:
                // Ends the wait that go() started with this same controller's blockScreen().
                plugin.getFragmentController().unblockScreen();
                isTransactionGotUpdated = true;
                break;

        }
    }
    @Subscribe
    public void onTransactionsFailure(TransactionsError serviceError)
    {
        // Clears the blocked screen when transaction loading fails, so the user is not left
        // waiting.
        unblockScreen();
    }
}
