/*
 * Runs the screen where the user enters an out-of-band verification code. The factory methods pack
 * credentials, a routing target and display flags into arguments, onCreate unpacks them, and
 * onCreateView wires labels, validation and listeners. Submitting blocks the screen and posts a
 * verification request on the event bus. The bus later delivers either a success response or a
 * VerifyOOBError. A success stores account, user and device-token data, then reposts it as
 * CompleteVerifySuccess for routing, while an error unblocks the screen and shows a mapped
 * message. The goToFragment string, read by routing, analytics and result handling, selects the
 * sign-in, password-reset or account-linking path.
 */
package com.galdavan.accountcenter.ui.signin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import retrofit.RetrofitError;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.BackCanCancelLinkAccounts;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.OAuthVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.VerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ErrorDescription;
import com.galdavan.accountcenter.network.model.response.error.VerifyOOBError;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.AuthenticationSuccess;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * Verify Out of Band Fragment: lets the user enter the verification code.
 * @see ADSNACFragment
 */

public class VerifyOOBFragment extends ADSNACFragment {
	/**
	 * Argument key for the code recipient; setConfiguration also uses the same string as the
	 * placeholder name that it replaces in the description text.
	 */
	private static final String CODE_RECIPIENT_KEY = "codeRecipient";
    private static final String GOTO_FRAGMENT_KEY =  "GOTO_FRAGMENT_KEY";
    /**
     * Argument key for the optional AccountLookupInfo; the value is null when a factory without
     * lookup info was used.
     */
    public static final String ACCOUNT_LOOKUP_INFO = "ACCOUNT_LOOKUP_INFO";
    /**
     * Title
     */
    private TextView title;
    /**
     * Description
     */
    private TextView description;
    /**
     * Request New Code
     */
    private ADSTextViewLink requestNewCode;
    /**
     * Helpful Tips
     */
    private ADSTextViewLink helpfulTips;
    /**
     * Continue
     */
    private ADSButtonStickyView ctaContinue;
    /**
     * ID Code
     */
    private ValidationEditText idCode;

    /**
     * Fields that checkAllValid tests together; setValidation fills it with idCode alone, so it
     * stays null until onCreateView has run.
     */
    private ValidationEditText[] allFields;
    /**
     * username
     */
    private String username;
    /**
     * password
     */
    private String password;
    /**
     * route to
     */
    private String goToFragment;
    /**
     * code recipient
     */
    private String codeRecipient;
    /**
     * whether to show stepper
     */
    private boolean showStepper;

    /**
     * Step index shown on the two-step progress indicator when showStepper is set and accounts are
     * not being linked.
     */
    public static final int TWO_STEPPER_VERIFY_OOB_STEP = 2;

    /**
     * Step index shown on the three-step progress indicator while accounts are being linked.
     */
    public static final int THREE_STEPPER_VERIFY_OOB_STEP = 3;

    private String actionBarTitle;

    private boolean isLinkingAccounts;
    private EncryptedKey encryptedKey;
    @Inject protected FragmentUtility fragmentUtility;

    /**
     * Reset-password screen built on success when goToFragment names ResetPasswordFragment; it is
     * assigned only in that branch.
     */
    ResetPasswordFragment fragment;
    private AccountLookupInfo accountLookupInfo;

    /**
     * Wraps the static Configurator.SaveConfiguration call, so assigning another implementation to
     * saveConfigurationInjector changes how onVerifySuccess saves the device token.
     */
    interface SaveConfigurationInjector {
        public <T> void SaveConfiguration(Context context, ADSKey adsKey, String userName, com.galdavan.client.api.Environment environment, T obj);
    }


    /**
     * Default implementation that forwards every argument unchanged to Configurator.
     */
    SaveConfigurationInjector saveConfigurationInjector = new SaveConfigurationInjector() {
        @Override
        public <T> void SaveConfiguration(Context context, ADSKey adsKey, String userName, com.galdavan.client.api.Environment environment, T obj) {
           Configurator.SaveConfiguration(context, adsKey, userName, environment, obj);
        }
    };

    /**
     * Factory with a password and an action bar title but no lookup info, so a later reset screen
     * is built without lookup info.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String username, String userPassword, String goToFragment, String codeRecipient, boolean showStepper, String actionBarTitle, boolean isLinkingAccounts) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle args = setupBundle(encryptedKey, username, userPassword, goToFragment, codeRecipient, showStepper, isLinkingAccounts, null);
        args.putSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY", actionBarTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the previous factory but with AccountLookupInfo, which submitCode copies into OAuth
     * requests and onCompleteVerifySuccess passes on to ResetPasswordFragment.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String username, String userPassword, String goToFragment, String codeRecipient, boolean showStepper, String actionBarTitle, boolean isLinkingAccounts, AccountLookupInfo info) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle args = setupBundle(encryptedKey, username, userPassword, goToFragment, codeRecipient, showStepper, isLinkingAccounts, info);
        args.putSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY", actionBarTitle);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Factory without a password: it stores an empty string, so password is non-null when
     * submitCode builds the request.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String username, String goToFragment, String codeRecipient, boolean showStepper, String actionBarTitle, boolean isLinkingAccounts) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle args = setupBundle(encryptedKey, username, "", goToFragment, codeRecipient, showStepper, isLinkingAccounts, null);
        args.putSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY", actionBarTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shortest factory: it writes no action bar title key, so actionBarTitle reads back null and
     * setContent falls back to the default sign-in help title.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String username, String goToFragment, String codeRecipient, boolean showStepper, boolean isLinkingAccounts) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        fragment.setArguments(setupBundle(encryptedKey, username, "", goToFragment, codeRecipient, showStepper, isLinkingAccounts, null));
        return fragment;
    }

    /**
     * Writes every key that onCreate reads except the action bar title, which callers add. Values
     * go in through putSerializable, so onCreate reads them with getSerializable and casts. Both
     * booleans are always written here, which the unboxing casts in onCreate rely on.
     */
    private static Bundle setupBundle(EncryptedKey encryptedKey, String username, String userPassword, String goToFragment, String codeRecipient, boolean showStepper, boolean isLinkingAccounts, AccountLookupInfo accountLookupInfo) {
        Bundle args = new Bundle();
        args.putSerializable("ENCRYPTED_KEY", encryptedKey);
        args.putSerializable(GOTO_FRAGMENT_KEY, goToFragment);
        args.putSerializable("USERNAME_KEY", username);
        args.putSerializable("USER_PASSWORD_KEY", userPassword);
        args.putSerializable(CODE_RECIPIENT_KEY, codeRecipient);
        args.putSerializable("SHOW_STEPPER_KEY", showStepper);
        args.putSerializable("IS_LINKING_ACCOUNTS_KEY", isLinkingAccounts);
        args.putSerializable(ACCOUNT_LOOKUP_INFO, accountLookupInfo);
        return args;
    }

    /**
     * Receives the event that onVerifySuccess reposts and routes on goToFragment. Sign-in counts
     * the login, restores the back button, refreshes the digital card images and announces
     * AuthenticationSuccess. Reset builds ResetPasswordFragment from the response's reset token,
     * adding lookup info when present. Linking counts the login and requests the
     * COMPLETE_LINK_ACCOUNTS route, carrying the username.
     */
    @Subscribe
    public void onCompleteVerifySuccess(CompleteVerifySuccess completeVerifySuccess) {
        fragmentUtility.hideKeyboard(view);
        if (goToFragment.equals("SECURED_DESTINATION")) {
            updateLoginCount();
            unblockScreenAndEnableBackButton();
            // show digital id cards
            plugin.getFragmentController().getContainerFragment().setDigitalCardImages();
            bus.post(new AuthenticationSuccess());
        } else if ((goToFragment.equals(ResetPasswordFragment.class.getSimpleName()))) {

            unblockScreenAndEnableBackButton();
            if (accountLookupInfo != null) {
               // The reset token is read from the web user of the account in the response body.
               fragment =  ResetPasswordFragment.newInstance(username, completeVerifySuccess.response
                        .getResponse().getAccount().getWebUser()
                        .getResetPasswordToken(), accountLookupInfo);
            } else {
                fragment =  ResetPasswordFragment.newInstance(username, completeVerifySuccess.response
                        .getResponse().getAccount().getWebUser()
                        .getResetPasswordToken());
            }
            plugin.getFragmentController().changeFragments(fragment, TransitionType.SLIDE_HORIZONTAL);
        } else if ((goToFragment.equals(LinkAccountsSuccessFragment.class.getSimpleName()))) {
            updateLoginCount();
            bus.post(new RouteChangeRequest(WorkflowRegistry.COMPLETE_LINK_ACCOUNTS, TransitionType.SLIDE_HORIZONTAL).withPreviousAsExitNAC()
                    .withProperty("username", username));
        }
    }

    /**
     * Paired with unblockScreenAndEnableBackButton: submitCode calls this before posting a
     * request, and the success and failure handlers undo it.
     */
    private void blockScreenAndDisableBackButton() {
        getSharedActionBar().disableLeftButton();
        plugin.getFragmentController().blockScreen();
    }

    private void unblockScreenAndEnableBackButton() {
        enableBackButton();
        plugin.getFragmentController().unblockScreen();
    }

    /**
     * Installs a back listener that only calls goBack, replacing the keyboard-only listener that
     * submitCode sets during account linking.
     */
    private void enableBackButton() {
        getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Counts logins only when the content configuration turns on OAuth: it reads the saved
     * noOfLogins value, starting from 0 when absent, and writes it back plus one. For example, a
     * stored 4 becomes 5.
     */
    private void updateLoginCount() {
        Boolean useOauthAuthentication = Utility.getBooleanFromString(plugin.getContentConfigurationMap().get("useOauthAuthentication"));
        if (useOauthAuthentication) {
            int noOfLogins = SharedPrefUtility.getIntegerFromSharedPreferences(getContext(), "noOfLogins", 0);
            noOfLogins += 1;
            SharedPrefUtility.saveIntegerToSharedPreferences(getContext(), "noOfLogins", noOfLogins);
        }
    }

    /**
     * Lets another component switch the shared back button to cancel the downstream processing
     * during account linking.
     */
    @Subscribe
    public void onBackCanCancelLinkAccounts(BackCanCancelLinkAccounts backCanCancelLinkAccounts) {
        getSharedActionBar().setUpLeftListenerToCancelDownstreamProcessing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getting values from the bundle
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: the strings stay null and the two flags
        // stay false.
        if (bundle != null) {
            username = (String) bundle.getSerializable("USERNAME_KEY");
            password = (String) bundle.getSerializable("USER_PASSWORD_KEY");
            encryptedKey = (EncryptedKey) bundle.getSerializable(("ENCRYPTED_KEY"));
            goToFragment = (String) bundle.getSerializable(GOTO_FRAGMENT_KEY);
            codeRecipient = (String) bundle.getSerializable(CODE_RECIPIENT_KEY);
            showStepper = (Boolean) bundle.getSerializable("SHOW_STEPPER_KEY");
            actionBarTitle = (String) bundle.getSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY");
            isLinkingAccounts = (Boolean) bundle.getSerializable("IS_LINKING_ACCOUNTS_KEY");
            accountLookupInfo = (AccountLookupInfo) bundle.getSerializable(ACCOUNT_LOOKUP_INFO);
        }
    }

    /**
     * setConfiguration must follow the findViewById calls because it writes text into these views;
     * setValidation also needs idCode to exist before it registers its listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_verifyoob, container, false);
        title = (TextView) view.findViewById(R.id.adsnac_verifyoob_tv_title);
        description = (TextView) view.findViewById(R.id.adsnac_verifyoob_tv_description);
        requestNewCode = (ADSTextViewLink) view.findViewById(R.id.adsnac_verifyoob_bt_request);
        helpfulTips = (ADSTextViewLink) view.findViewById(R.id.adsnac_verifyoob_tv_helpfultips);
        ctaContinue = (ADSButtonStickyView) view.findViewById(R.id.adsnac_verifyoob_bt_continue);
        idCode = (ValidationEditText) view.findViewById(R.id.adsnac_verifyoob_et_idcode);
        // set up title, fonts etc.
        setConfiguration();
        // set up action bar and navigation
        setContent();
        // set up click listeners
        setClickListeners();
        // set up validation
        setValidation();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the screen goes away, a plain back listener is restored and the progress indicator
        // is removed.
        enableBackButton();
        removeProgressIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Linking takes precedence and shows the three-step indicator at step 3. Otherwise the
        // two-step indicator shows step 2 only when showStepper is set, and no indicator is shown
        // when it is not.
        if (isLinkingAccounts) {
            BaseStepIndicatorView mStepIndicatorView = getSharedActionBar().get3StepProgressIndicator();
            mStepIndicatorView.initializeStepProgress(getContext());
            mStepIndicatorView.goTo(THREE_STEPPER_VERIFY_OOB_STEP);
            getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
        } else {
            if (showStepper) {
                BaseStepIndicatorView mStepIndicatorView = getSharedActionBar().get2StepProgressIndicator();
                mStepIndicatorView.initializeStepProgress(getContext());
                mStepIndicatorView.goTo(TWO_STEPPER_VERIFY_OOB_STEP);
                getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
            } else {
                removeProgressIndicator();
            }
        }
        // Analytics follow the same order: linking first, then sign-in or password reset by
        // goToFragment; any other value tracks nothing.
        if (isLinkingAccounts) {
            mAnalytics.trackState("NAC:Secure:LinkAccount:NeedHelp:EnterVerificationCode");
        } else if (goToFragment.equals("SECURED_DESTINATION")) {
            mAnalytics.trackState("NAC:Public:SignIn:EnterVerificationCode");
            mAnalytics.trackAction("nac.loginEnterVerifyCode", "NAC:Public:SignIn:EnterVerificationCode");
        } else if (goToFragment.equals(ResetPasswordFragment.class.getSimpleName())) {
            mAnalytics.trackState("NAC:Public:ForgotCredentials:EnterVerificationCode");
            mAnalytics.trackAction("nac.forgotCredentialsEnterVerifyCode", "NAC:Public:ForgotCredentials:EnterVerificationCode");
        }
    }

    @Subscribe
    public void onVerifyFailure(VerifyOOBError verifyOOBError) {
        // Marks the failure handled and restores navigation before choosing the message, whatever
        // the outcome.
        unblockScreenAndEnableBackButton();
        verifyOOBError.setHandled();

        // The generic error stays in place only when no return code is found.
        String errorMessage = plugin.getContentConfiguration().getGlobalGenericError();
        String returnCode;
        // With OAuth off, the error object carries the return code; with OAuth on, the code is
        // parsed from the HTTP error body by getReturnCode.
        Boolean isUseOAuthAuthentication = Utility.getBooleanFromString(plugin.getContentConfigurationMap().get("useOauthAuthentication"));
        if (!isUseOAuthAuthentication) {
            returnCode = verifyOOBError.getReturnCode();
        } else {
            returnCode = getReturnCode(verifyOOBError.getRetrofitError());
        }
        if (!TextUtils.isEmpty(returnCode)) {
            // For example, a code that resolves to LOGIN_MFA_TOKEN_EXPIRED gives the token-expired
            // text, while a string LookupReturnCode does not recognise gives the invalid-token
            // text.
            ReturnCode code = ReturnCode.LookupReturnCode(returnCode);
            if (code != null) {
                switch (code) {
                    case LOGIN_MFA_TOKEN_NOT_FOUND:
                    case LOGIN_MFA_TOKEN_INVALID:
                    case LOGIN_OOB_INVALID_TOKEN_DELIVERY_METHOD_FAILURE:
                        errorMessage = plugin.getContentConfiguration().getErrorOOBInvalidCode();
                        break;
                    case LOGIN_MFA_TOKEN_EXPIRED:
                        errorMessage = plugin.getContentConfiguration().getErrorLoginTokenExpired();
                        break;
                    case LOGIN_OOB_TOKEN_GENERATION_FAILURE:
                        errorMessage = plugin.getContentConfiguration().getOobSendCodeFailureText();
                        break;
                    case DATA_VALIDATION_FAILED_TWO:
                    case LOGIN_MFA_LOCKED:
                        errorMessage = plugin.getContentConfiguration().getErrorLoginTokenLocked();
                        break;
                    default:
                        errorMessage = plugin.getContentConfiguration().getErrorLoginTokenInvalid();
                }
            } else {
                errorMessage = plugin.getContentConfiguration().getErrorLoginTokenInvalid();
            }
        }
        /*
         * show error message only when errorMessage does not have any network error.
         */
        if (errorMessage != null && !verifyOOBError.isNetworkError()) {
            // No dialog appears for network errors, or when content configuration yields a null
            // message.
            Utility.alertOneButtonTitle(getActivity(), plugin.getContentConfiguration().getErrorOOBTitle(), errorMessage, plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
        }
    }

    /**
     * Handles a success response. It injects dependencies, records the account on plugin, and
     * stores the encrypted user only on the success status. When a username is known, it saves a
     * DeviceToken and updates and broadcasts the application configuration. It then posts
     * CompleteVerifySuccess for routing.
     */
    @Subscribe
    public void onVerifySuccess(VerifyIdentificationCodeResponse response) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Injector.inject(this);
        ADSKey adsKey = plugin.getADSKey();
        Environment environment = plugin.getEnvironment();
        // set userAccount to AccountCenter
        Account account = response.getResponse().getAccount();
        plugin.setUserAccount(account);

        String returnStatus = response.getResponse().getClientReturnHeader().getReturnStatus();
        // store application user
        if (username != null && encryptedKey != null && ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
            // Runs only when username, encryptedKey and the success return status are all present.
            storeApplicationUser(encryptedKey, username);
        }
        // store device token
        String deviceToken = response.getResponse().getDeviceIdentifierToken();
        // Binds the current user and key to the device identifier token from the response; below,
        // it is saved under the username.
        DeviceToken mdt = new DeviceToken(plugin.getUser(), adsKey, deviceToken);
        if (username != null) {
            saveConfigurationInjector.SaveConfiguration(getActivity(), adsKey, username, environment, mdt);
            ApplicationConfiguration updateApplicationConfiguration = plugin.getApplicationConfiguration();
            updateApplicationConfiguration.setUserName(username);
            // The customer's first and last names are taken from the account profile in this
            // response.
            updateApplicationConfiguration.setCustomerFirstName(account.getProfile().getName().getFirstName());
            updateApplicationConfiguration.setCustomerLastName(account.getProfile().getName().getLastName());
            bus.post(new ApplicationConfigurationChanged(updateApplicationConfiguration));
        }
        // A separate event type is posted here, so routing reaches onCompleteVerifySuccess without
        // sending the raw response to this handler again.
        bus.post(new CompleteVerifySuccess(response));
    }

    /**
     * Reads a return code from an OAuth error. Only status 400 is examined, and its JSON field
     * error_description is itself a JSON string that is parsed into ErrorDescription. A 400 with
     * no body maps to LOGIN_PASSWORD_NO_MATCH. Other statuses, a missing response or any exception
     * while parsing return null, which leaves the generic message in onVerifyFailure.
     */
    private String getReturnCode(RetrofitError retrofitError) {
        String returnCode = null;
        try {
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
                if(retrofitError.getResponse().getBody() != null) {
                    JsonObject errorDescriptionJsonObject = (JsonObject) retrofitError.getBodyAs(JsonObject.class);
                    String errorDescription = errorDescriptionJsonObject.get("error_description").getAsString();
                    ErrorDescription errorDescriptionResponse = new Gson().fromJson(errorDescription, ErrorDescription.class);
                    returnCode = errorDescriptionResponse.getReturnCode();
                } else {
                    returnCode = ReturnCode.LOGIN_PASSWORD_NO_MATCH.toString();
                }
            }
        } catch (Exception e) {
            returnCode = null;
        }
        return returnCode;
    }
    /**
     * Set button press listeners
     */

    private void setClickListeners() {
        // Requesting a new code closes the keyboard and goes back to the previous screen.
        requestNewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmnitureBaseOnPageName("nac.buttonClick",
                        "NAC:Public:SignIn:EnterVerificationCode:RequestNewCode",
                        "NAC:Public:ForgotCredentials:EnterVerificationCode:RequestNewCode");
                closeKeyBoard();
                goToRequestNewCode();

            }
        });
        // Continue starts disabled, and only checkAllValid enables it, when idCode passes
        // testValidity.
        ctaContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmnitureBaseOnPageName("nac.navElementSelected",
                        "NAC:Public:SignIn:EnterVerificationCode:Continue",
                        "NAC:Public:ForgotCredentials:EnterVerificationCode:Continue");
                submitCode();
            }
        });
        helpfulTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmnitureBaseOnPageName("nac.buttonClick",
                        "NAC:Public:SignIn:EnterVerificationCode:HelpfulTips",
                        "NAC:Public:ForgotCredentials:EnterVerificationCode:HelpfulTips");
                // The progress indicator is removed before the help page opens; that page gets the
                // helpful-tips content, an empty second argument and the section title.
                removeProgressIndicator();
                plugin.getFragmentController().changeFragments(
                        GenericWebViewFragment.newInstance(
                                plugin.getContentConfiguration().getIdentityVerificationHelpfulTipsContent(),
                                "",
                                plugin.getContentConfiguration().getHelpfulTipsSectionTitle()
                        )
                );
            }
        });
    }

    /**
     * Set up the action bar.
     */

    private void setContent() {
        showActionBar();
        // A null or empty title from the arguments falls back to the default sign-in help string.
        if (Utility.isNullOrEmpty(actionBarTitle)) {
            setCurrentActionBarTitle(getResources().getString(R.string.adsnac_signinhelp_actionbar_title));
        } else {
            setCurrentActionBarTitle(actionBarTitle);
        }
        setActionBarTransparent(false);
        // This back listener also records analytics and closes the keyboard, unlike the plain
        // listener set by enableBackButton.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                trackOmnitureBaseOnPageName("nac.navElementSelected",
                        "NAC:Public:SignIn:EnterVerificationCode:Back",
                        "NAC:Public:ForgotCredentials:EnterVerificationCode:Back");
                closeKeyBoard();
                goBack();
            }
        });
        // Passing null clears the right-button listener.
        setRightListener(null);
    }

    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses idCode's window token to hide the soft keyboard; flag 0 sets no restrictions on
        // hiding.
        imm.hideSoftInputFromWindow(idCode.getWindowToken(), 0);
    }

    /**
     * Set field validation
     */
    private void setValidation() {
        // set up allFields
        allFields = new ValidationEditText[]{
                idCode
        };
        // set onFocusChange listener:
        idCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Errors are shown only when focus leaves the field, so typing is not interrupted,
                // and the button state is checked again on every focus change.
                if (!hasFocus) {
                    if (!idCode.testValidity()) {
                        idCode.showValidationErrorMessage();
                    } else {
                        idCode.hideValidationErrorMessage();
                    }
                }
                checkAllValid();
            }

        });
        // set onTextChanged listener
        idCode.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While typing, errors are only hidden, never shown: an empty field just rechecks
                // the button and error text, and a valid entry hides the error before rechecking.
                if (idCode.getText().toString().equals("")) {
                    checkAllValid();
                } else if (idCode.testValidity()) {
                    idCode.hideValidationErrorMessage();
                    checkAllValid();
                }
            }
        });

        // Lets the keyboard action key submit the code, as handled by codeEditorActionListener.
        idCode.setOnEditorActionListener(codeEditorActionListener);
    }

    TextView.OnEditorActionListener codeEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Accepts the Done action or a hardware Enter key-down. For example, the Done key
            // sends a null event with IME_ACTION_DONE, which passes both checks. An invalid code
            // is ignored here, and returning false leaves the action to default handling.
            if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                    && ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || actionId == EditorInfo.IME_ACTION_DONE)) {
                if (idCode.testValidity()) {
                    submitCode();
                }
            }
            return false;
        }
    };

    private void goToRequestNewCode() {
        // Requesting a new code is done by plain back navigation.
        goBack();
    }

    /**
     * check if the inputs are all valid
     */

    private void checkAllValid() {
        boolean allValid = true;
        for (ValidationEditText e : allFields) {
            // Every field is tested, so the button becomes enabled only when all entries in
            // allFields are valid.
            if (!e.testValidity()) allValid = false;
        }
        if (allValid) {
            ctaContinue.setEnabled(true);
        } else {
            ctaContinue.setEnabled(false);
        }
        // Chooses the text an error will show, the empty-code text for a blank entry and the
        // invalid-code text otherwise; displaying it is left to the listeners.
        if (idCode.getText().toString().isEmpty()) {
            idCode.setValidationErrorText(plugin.getContentConfiguration().getOobEnterCodeEmpty());
        } else {
            idCode.setValidationErrorText(plugin.getContentConfiguration().getOobEnterCodeInvalid());
        }

    }

    private void submitCode() {
        // The screen stays blocked until a success or failure event arrives; during linking, the
        // back button is then replaced by one that only closes the keyboard.
        blockScreenAndDisableBackButton();
        if (isLinkingAccounts) {
            getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
                @Override
                public void onClick(View view) {
                    closeKeyBoard();
                }
            });
        }
        mAnalytics.trackAction("nac.Submit", "CONTINUE");
        // requestFactory decides the concrete request type; the password is empty when a factory
        // without a password was used.
        VerifyIdentificationCodeRequest request = requestFactory.create(VerifyIdentificationCodeRequest.class).initialize(Utility.getAppId(getActivity()), username, password, "yes", idCode.getText().toString());
        // Lookup info is copied into the web user only for OAuth requests; other request types do
        // not receive it.
        if(request instanceof OAuthVerifyIdentificationCodeRequest) {
            if ((accountLookupInfo != null)) {
                request.getRequest().getLogin().getWebUser().setIdType(accountLookupInfo.getIdentificationType());
                request.getRequest().getLogin().getWebUser().setIdValue(accountLookupInfo.getIdentificationValue());
                request.getRequest().getLogin().getWebUser().setPostalCode(accountLookupInfo.getPostalCode());
            }
        }
        // The result comes back through the bus as a VerifyIdentificationCodeResponse or a
        // VerifyOOBError.
        bus.post(request);
    }

    private void trackOmnitureBaseOnPageName(String action, String securedPageName, String forgetCredentialsPageName) {
        // Picks the analytics page name by flow, sign-in or password reset; any other goToFragment
        // value, such as the linking target, sends nothing.
        if (goToFragment.equals("SECURED_DESTINATION")) {
            mAnalytics.trackAction(action, securedPageName);
        } else if (goToFragment.equals(ResetPasswordFragment.class.getSimpleName())) {
            mAnalytics.trackAction(action, forgetCredentialsPageName);
        }
    }

    /**
     * Inner classes
     */
    protected class CompleteVerifySuccess {
        /**
         * Holds the response under its own event type, separate from the raw response that
         * onVerifySuccess subscribes to.
         */
        public VerifyIdentificationCodeResponse response;

        public CompleteVerifySuccess(VerifyIdentificationCodeResponse response) {
            this.response = response;
        }
    }

    /**
     * Configuration
     */
    @Override
    protected void setConfiguration() {
        // Fills the fixed texts from content configuration; onCreateView calls it after the views
        // are found, and it injects dependencies again before reading plugin.
        super.setConfiguration();
        Injector.inject(this);
        title.setText(plugin.getContentConfiguration().getOobEnterCodeBodyTitle());
        // When a recipient is known, it replaces the codeRecipient placeholder in the body
        // content; otherwise the text for users who already have a code is shown.
        if (codeRecipient != null) {
            description.setText(Utility.replaceVariable(CODE_RECIPIENT_KEY, codeRecipient, plugin.getContentConfiguration().getOobEnterCodeBodyContent()));
        } else {
            description.setText(plugin.getContentConfiguration().getOobEnterCodeAlreadyHaveCodeBodyContent());
        }

        idCode.setHint(plugin.getContentConfiguration().getOobEnterCodeIdentificationFieldLabelText());

        requestNewCode.setText(plugin.getContentConfiguration().getOobEnterCodeRequestCodeButtonText().toUpperCase());

        helpfulTips.setText(plugin.getContentConfiguration().getHelpfulTipsSectionTitle().toUpperCase());
        ctaContinue.setLabel(plugin.getContentConfiguration().getOobEnterCodeContinueButton().toUpperCase());

        // Continue begins disabled, because the field starts empty and checkAllValid has not run
        // yet.
        ctaContinue.setEnabled(false);
        ctaContinue.setLabel(plugin.getContentConfiguration().getOobEnterCodeContinueButton().toUpperCase());
    }
}
