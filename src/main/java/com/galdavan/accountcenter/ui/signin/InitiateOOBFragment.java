/*
 * Lets the user choose how a verification code is delivered: by text to the profile's cell phone
 * or by email. The user can also skip ahead if they already have a code. newInstance stores its
 * arguments in a Bundle, which onCreate reads back. onCreateView then fills in the texts, disables
 * options whose contact is missing or whose email bounced, and attaches click handlers, in that
 * order. A delivery click posts an InitiateOOBAuthenticationRequest on the bus and remembers the
 * chosen contact. The subscribed response handler then opens VerifyOOBFragment with all saved
 * state. The destination string selects the analytics names, and the two flags select the step
 * indicator.
 */
package com.galdavan.accountcenter.ui.signin;

import com.squareup.otto.Subscribe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.callback.InitiateOOBAuthenticationResponseCallback;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.InitiateOOBAuthenticationRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.TokenDeliveryMethod;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.BounceCode;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSListButtonView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.TextViewBody;
import com.galdavan.accountcenter.ui.view.TextViewError;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.TextViewHint;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.utility.Utility;

public class InitiateOOBFragment extends ADSNACFragment{

    /**
     * Passed to Utility.replaceVariable as the variable name. The configured customer-service
     * phone number is its value in both error texts.
     */
    private static final String CS_PHONE_KEY = "phoneNumberCS";
    /**
     * Bundle keys written by setupBundle and read back in onCreate. The linking flag uses the
     * literal key IS_LINKING_ACCOUNTS_KEY rather than a constant.
     */
    public static final String DESTINATION_KEY = "DESTINATION_KEY";
    public static final String ENCRYPTED_KEY = "ENCRYPTED_KEY";
    public static final String USERNAME_KEY = "USERNAME_KEY";
    public static final String USER_PASSWORD_KEY = "USER_PASSWORD_KEY";
    public static final String ACTION_BAR_TITLE_KEY = "NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY";
    public static final String SHOW_STEPPER_KEY = "SHOW_STEPPER_KEY";
    public static final String ACCOUNT_KEY = "ACCOUNT_KEY";
    public static final String ACCOUNT_LOOKUP_INFO = "ACCOUNT_LOOKUP_INFO";

    /**
     * Step passed to goTo in onResume. The 3-step indicator goes to step 2 when linking accounts,
     * and the 2-step indicator goes to step 1 when showStepper is set.
     */
    public static final int TWO_STEPPER_INITIATE_OOB_STEP = 1;
    public static final int THREE_STEPPER_INITIATE_OOB_STEP = 2;

    private EncryptedKey encryptedKey;
    private String username;
    private String password;
    private String destination;
    private boolean showStepper;
    private String actionBarTitle;
    private boolean isLinkingAccounts;
    private Account account;
    private String phone;
    private String email;
    /**
     * Recomputed in setContent from the profile email's bounce code. When true, the email option
     * is disabled and emailFlaggedError is left visible.
     */
    private Boolean badEmail = false;
    private AccountLookupInfo accountLookupInfo;
    /**
     * Holds the obscured phone or email of the option last clicked. It is saved when a request is
     * posted and later handed to VerifyOOBFragment by the response handler.
     */
    String selectedAuthenticationMethod;

    private TextViewHeadline title;
    private TextViewBody description;
    private ADSListButtonView sendText;
    private ADSListButtonView sendEmail;
    private ADSButtonView alreadyHaveCode;
    private ADSTextViewLink helpfulTips;
    private TextViewError emailFlaggedError;
    private TextViewError noMethodsError;
    private TextViewHint disclaimer;
    private TextView phoneNumber;
    private TextView emailAddress;

    /**
     * Creates the request through requestFactory and posts it on the bus, and the reply arrives at
     * initiateOOBAuthenticationResponse. If accountLookupInfo is present, the request carries the
     * lookup data and the string RESET_PWD. Otherwise it carries the account's web username, the
     * stored password and the string LOGIN. The delivery method is sent as its toString form.
     */
    private void initiateOOBAuthenticationRequest(final TokenDeliveryMethod method, final String selectedAuthenticationMethod){

        InitiateOOBAuthenticationRequest initiateOOBAuthenticationRequest =
            requestFactory.create(InitiateOOBAuthenticationRequest.class);

        if(accountLookupInfo != null){
            initiateOOBAuthenticationRequest.initialize(
                accountLookupInfo,
                method.toString(),
                "RESET_PWD",
                false,
                new InitiateOOBAuthenticationResponseCallback(initiateOOBAuthenticationRequest)
            );
        }else {
            // When the fragment came from an overload without a password parameter, password is
            // the empty string here. The username comes from the Account, not from the username
            // argument.
            initiateOOBAuthenticationRequest.initialize(
                account.getWebUser().getUsername(),
                password,
                method.toString(),
                "LOGIN",
                new InitiateOOBAuthenticationResponseCallback(initiateOOBAuthenticationRequest)
            );
        }

        // Stored before posting because the response handler receives only the response. It relies
        // on this field to tell VerifyOOBFragment which contact was chosen.
        this.selectedAuthenticationMethod = selectedAuthenticationMethod;

        bus.post(initiateOOBAuthenticationRequest);
    }

    /**
     * Used by the already-have-a-code button, which passes null so VerifyOOBFragment gets no
     * selected method.
     */
    private void goToEnterVerificationCode(){
        goToEnterVerificationCode(null);
    }

    /**
     * Forwards every saved argument to the next screen, replacing this one with a horizontal
     * slide. Unlike the request, this passes the username argument.
     */
    private void goToEnterVerificationCode(String selectedAuthenticationMethod) {
        plugin.getFragmentController().changeFragments(
            VerifyOOBFragment.newInstance(
                encryptedKey,
                username,
                password,
                destination,
                selectedAuthenticationMethod,
                showStepper,
                actionBarTitle,
                isLinkingAccounts,
                accountLookupInfo),
            TransitionType.SLIDE_HORIZONTAL
        );
    }

    /**
     * The only overload that stores an EncryptedKey and a caller-supplied password. The others
     * leave ENCRYPTED_KEY unset, so onCreate reads encryptedKey back as null.
     */
    public static InitiateOOBFragment newInstance(EncryptedKey encryption, Account account, String username,
                                                  String password, String destination, boolean showStepper,
                                                  String actionBarTitle, boolean isLinkingAccounts){

        InitiateOOBFragment fragment = new InitiateOOBFragment();
        Bundle arguments = setupBundle(account, username, password, destination, showStepper, actionBarTitle,
            isLinkingAccounts, null);
        arguments.putSerializable(ENCRYPTED_KEY, encryption);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Because a non-null AccountLookupInfo is stored, delivery clicks send RESET_PWD requests. The
     * password is fixed to the empty string.
     */
    public static InitiateOOBFragment newInstance(AccountLookupInfo accountLookupInfo, Account account,
                                                  String username, String destination, boolean showStepper,
                                                  String actionBarTitle, boolean isLinkingAccounts){
        InitiateOOBFragment fragment = new InitiateOOBFragment();
        Bundle arguments = setupBundle(account, username, "", destination, showStepper, actionBarTitle,
            isLinkingAccounts, accountLookupInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * With neither lookup info nor password, requests use the account's web username, an empty
     * password and LOGIN.
     */
    public static InitiateOOBFragment newInstance(Account account, String username, String destination,
                                                  boolean showStepper, String actionBarTitle, boolean isLinkingAccounts){
        InitiateOOBFragment fragment = new InitiateOOBFragment();
        Bundle arguments = setupBundle(account, username, "", destination, showStepper, actionBarTitle,
            isLinkingAccounts, null);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Every value goes in through putSerializable, including the booleans, which autobox to
     * Boolean. onCreate casts them back and unboxes. A null accountLookupInfo is stored as null
     * and reads back as null.
     */
    private static Bundle setupBundle(Account account, String username, String password,
                                      String destination, boolean showStepper, String actionBarTitle,
                                      boolean isLinkingAccounts, AccountLookupInfo accountLookupInfo){
        Bundle arguments = new Bundle();
        arguments.putSerializable(DESTINATION_KEY, destination);
        arguments.putSerializable(USERNAME_KEY, username);
        arguments.putSerializable(USER_PASSWORD_KEY, password);
        arguments.putSerializable(ACCOUNT_KEY, account);
        arguments.putSerializable(SHOW_STEPPER_KEY, showStepper);
        arguments.putSerializable(ACTION_BAR_TITLE_KEY, actionBarTitle);
        arguments.putSerializable("IS_LINKING_ACCOUNTS_KEY", isLinkingAccounts);
        arguments.putSerializable(ACCOUNT_LOOKUP_INFO, accountLookupInfo);
        return arguments;
    }


    @Override
    protected void onAnimationEnded(){
        super.onAnimationEnded();

        // When either stepped flow is active, the stepper view is shown only after the enter
        // transition ends.
        if(showStepper || isLinkingAccounts) {
            getSharedActionBar().showStepperView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            encryptedKey = (EncryptedKey) arguments.getSerializable(ENCRYPTED_KEY);
            destination = (String) arguments.getSerializable(DESTINATION_KEY);
            username = (String) arguments.getSerializable(USERNAME_KEY);
            password = (String) arguments.getSerializable(USER_PASSWORD_KEY);
            account = (Account) arguments.getSerializable(ACCOUNT_KEY);
            // The unboxing casts need these keys to be present. Every newInstance overload
            // guarantees this through setupBundle.
            showStepper = (Boolean) arguments.getSerializable(SHOW_STEPPER_KEY);
            actionBarTitle = (String) arguments.getSerializable(ACTION_BAR_TITLE_KEY);
            isLinkingAccounts = (Boolean) arguments.getSerializable("IS_LINKING_ACCOUNTS_KEY");
            accountLookupInfo = (AccountLookupInfo) arguments.getSerializable(ACCOUNT_LOOKUP_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState){
        super.onCreateView(inflater, parent, savedState);


        Injector.inject(this);

        view = inflater.inflate(R.layout.ads_fragment_initiateoob, parent, false);

        title = (TextViewHeadline) view.findViewById(R.id.adsnac_initiateoob_tv_title);
        description = (TextViewBody) view.findViewById(R.id.adsnac_initiateoob_tv_description);
        sendText = (ADSListButtonView) view.findViewById(R.id.adsnac_initiateoob_lb_sendtext);
        sendEmail = (ADSListButtonView) view.findViewById(R.id.adsnac_initiateoob_lb_sendemail);
        phoneNumber = (TextView) view.findViewById(R.id.adsnac_initiateoob_lb_sendtext_phone_number);
        emailAddress = (TextView) view.findViewById(R.id.adsnac_initiateoob_lb_sendemail_email_address);
        alreadyHaveCode = (ADSButtonView) view.findViewById(R.id.adsnac_initiateoob_bt_alreadyhavecode);
        helpfulTips = (ADSTextViewLink) view.findViewById(R.id.adsnac_initiateoob_tv_helpfultips);
        emailFlaggedError = (TextViewError) view.findViewById(R.id.adsnac_initiateoob_tv_email_error);
        noMethodsError = (TextViewError) view.findViewById(R.id.adsnac_initiateoob_tv_no_methods_error);
        disclaimer = (TextViewHint) view.findViewById(R.id.adsnac_initiateoob_tv_disclaimer);

        // setContent must run before setClickListeners. It disables sendText or sendEmail, and
        // setClickListeners checks checkEnabled to decide whether to attach handlers.
        // setConfiguration runs first, so the error texts already hold the substituted phone
        // number.
        setConfiguration();
        setContent();
        setClickListeners();

        return view;
    }

    private void setClickListeners(){
        // A disabled text option has its listener cleared. A disabled email option is simply left
        // without one.
        if(sendText.checkEnabled()) {
            sendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvenClickWithOmniturePageName("nac.oobPreference",
                        "NAC:SignIn:OOB:TextSent",
                        "NAC:ForgotCredentials:OOB:TextSent");
                    // phone is the obscured number set in setContent. It is passed on as the
                    // selected authentication method.
                    initiateOOBAuthenticationRequest(TokenDeliveryMethod.SMS, phone);
                }
            });
        }
        else {
            sendText.setOnClickListener(null);
        }

        if(sendEmail.checkEnabled()) {
            sendEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvenClickWithOmniturePageName("nac.oobPreference",
                        "NAC:SignIn:OOB:EmailSent",
                        "NAC:ForgotCredentials:OOB:EmailSent");
                    initiateOOBAuthenticationRequest(TokenDeliveryMethod.EMAIL, email);
                }
            });
        }

        // Skips sending a code and goes straight to code entry, with no selected method.
        alreadyHaveCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvenClickWithOmniturePageName("nac.buttonClick",
                    "NAC:Public:SignIn:SelectVerifyMethod:IAlreadyHaveACode",
                    "NAC:Public:ForgotCredentials:RequestVerificationCode:IAlreadyHaveACode");
                goToEnterVerificationCode();
            }
        });

        helpfulTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvenClickWithOmniturePageName("nac.buttonClick",
                    "NAC:Public:SignIn:SelectVerifyMethod:HelpfulTips",
                    "NAC:Public:ForgotCredentials:RequestVerificationCode:HelpfulTips");
                // The step indicator is removed before this screen is replaced by the helpful-tips
                // web view, which gets an empty second argument.
                removeProgressIndicator();
                plugin.getFragmentController().changeFragments(
                    GenericWebViewFragment.newInstance(
                        plugin.getContentConfiguration().getIdentityConfirmationHelpfulTipsContent(),
                        "",
                        plugin.getContentConfiguration().getHelpfulTipsSectionTitle()
                    )
                );
            }
        });
    }

    private void setContent() {

        // This dereferences the account's profile and its email object without null checks, so
        // both must be present. The email counts as bad only when its bounce code string equals
        // BounceCode.BAD.toString().
        badEmail = BounceCode.BAD.toString().equals(account.getProfile().getEmail().getBounceCode());

        showActionBar();
        setActionBarTitle(actionBarTitle);
        setActionBarTransparent(false);
        setLeftListener(new ActionBarView.LeftButtonOnClickListener(){
            @Override
            public void onClick(View v){
                trackEvenClickWithOmniturePageName("nac.navElementSelected",
                    "NAC:Public:SignIn:SelectVerifyMethod:Cancel",
                    "NAC:Public:ForgotCredentials:RequestVerificationCode:Cancel");
                // Cancel posts a LogoutRequest on the bus. This method does no navigation itself.
                bus.post(requestFactory.create(LogoutRequest.class));
            }
        });
        setRightListener(null);

        // A null cell phone becomes the empty string, so the isEmpty check below disables the text
        // option and swaps its label. Otherwise, the number is shown obscured in the accent
        // colour.
        phone = account.getProfile().getCellPhone() != null ? Utility.obscurePhone(account.getProfile().getCellPhone()) : "";
        email = Utility.obscureEmail(account.getProfile().getEmail().getEmail());

        if (TextUtils.isEmpty(phone)) {
            sendText.overwriteDefaultLabel(plugin.getContentConfiguration().getOobSendCodeNoMobilePhone());
            sendText.setDisabled();
        }
        else {
            phoneNumber.setText(phone);
            phoneNumber.setTextColor(Color.parseColor(
                plugin.getStyleConfiguration().getGeneralAccentColor()
            ));
        }

        // Whatever Utility.obscureEmail returns decides the email option: an empty result disables
        // it with the missing-email label.
        if (TextUtils.isEmpty(email)) {
            sendEmail.setDisabled();
            sendEmail.overwriteDefaultLabel(getString(R.string.adsnac_signinhelp_email_missing_error));
        }
        else {
            emailAddress.setText(email);
            emailAddress.setTextColor(Color.parseColor(
                plugin.getStyleConfiguration().getGeneralAccentColor()
            ));
        }

        sendEmail.setLast();

        alreadyHaveCode.setLabel(plugin.getContentConfiguration().getOobSendCodeHaveCodeButtonText().toUpperCase());

        // A bounced email disables the option even when an address exists. It also recolours the
        // address with the disabled-background colour in place of the accent set above.
        // emailFlaggedError is hidden only for a good email.
        if (badEmail) {
            sendEmail.setDisabled();
            emailAddress.setTextColor(Utility.parseColor(
                plugin.getStyleConfiguration().getPrimaryActionDisabledBackground()
            ));
        }
        else {
            emailFlaggedError.setVisibility(View.GONE);
        }

        // The check uses only the phone and email strings, not badEmail. For example, with no
        // phone and a bounced email, both options are disabled, yet this error is still hidden.
        if (!TextUtils.isEmpty(phone) || !TextUtils.isEmpty(email)) {
            noMethodsError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Clears the step indicator each time the screen pauses. onResume chooses and rebuilds it
        // again.
        removeProgressIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Linking takes precedence over showStepper. Linking uses the 3-step indicator, then
        // showStepper uses the 2-step one, and otherwise no indicator is shown.
        if(isLinkingAccounts) {
            BaseStepIndicatorView stepProgressView = getSharedActionBar().get3StepProgressIndicator();
            stepProgressView.initializeStepProgress(getContext());
            stepProgressView.goTo(THREE_STEPPER_INITIATE_OOB_STEP);
            getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
        }
        else if(showStepper) {
            BaseStepIndicatorView stepProgressView = getSharedActionBar().get2StepProgressIndicator();
            stepProgressView.initializeStepProgress(getContext());
            stepProgressView.goTo(TWO_STEPPER_INITIATE_OOB_STEP);
            getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
        }
        else{
            removeProgressIndicator();
        }

        // Runs on every resume. The stepper view is shown again only in onAnimationEnded.
        getSharedActionBar().hideStepperView();

        // Linking wins. Otherwise destination is compared with SECURED_DESTINATION for sign-in and
        // with ResetPasswordFragment's simple name for forgot credentials. Any other value records
        // nothing. destination must be non-null because equals is called on it.
        if(isLinkingAccounts) {
            mAnalytics.trackState("NAC:Secure:LinkAccount:NeedHelp:IdentificationMethod");
        }
        else if(destination.equals("SECURED_DESTINATION")){
            mAnalytics.trackState("NAC:Public:SignIn:SelectVerifyMethod");
            mAnalytics.trackAction("nac.loginVerifyMethod",
                    "NAC:Public:SignIn:SelectVerifyMethod");
        } else if(destination.equals(ResetPasswordFragment.class.getSimpleName())){
            mAnalytics.trackAction("nac.forgotCredentialsRequesNewCode",
                    "NAC:Public:ForgotCredentials:RequestVerificationCode");
            mAnalytics.trackState("NAC:Public:ForgotCredentials:RequestVerificationCode");
        }
    }

    @Override
    protected void setConfiguration(){
        super.setConfiguration();

        title.setText(plugin.getContentConfiguration().getOobSendCodeBodyTitle());
        description.setText(plugin.getContentConfiguration().getOobSendCodeBodyContent());
        disclaimer.setText(plugin.getContentConfiguration().getOobSendCodeLegalCopy());

        helpfulTips.setText(plugin.getContentConfiguration().getHelpfulTipsSectionTitle().toUpperCase());

        // The error view's current text serves as the template. The variable named by CS_PHONE_KEY
        // is replaced with the configured customer-service phone number. The same is done for
        // noMethodsError below.
        emailFlaggedError.setText(
            Utility.replaceVariable(
                CS_PHONE_KEY,
                plugin.getContentConfiguration().getPhoneNumberCS(),
                emailFlaggedError.getText().toString()
            ));

        noMethodsError.setText(
            Utility.replaceVariable(
                CS_PHONE_KEY,
                plugin.getContentConfiguration().getPhoneNumberCS(),
                noMethodsError.getText().toString()
            ));

    }

    /**
     * Reports the same action under one of two page names, using the same destination comparison
     * as onResume. For any other destination nothing is tracked.
     */
    private void trackEvenClickWithOmniturePageName(String action, String signIn, String forgotCredentials){
        if (destination.equals("SECURED_DESTINATION")){
            mAnalytics.trackAction(action, signIn);
        }else if (destination.equals(ResetPasswordFragment.class.getSimpleName())){
            mAnalytics.trackAction(action, forgotCredentials);
        }
    }

    /**
     * Otto delivers posted InitiateOOBAuthenticationResponse events to this method. The response
     * content is not inspected: every delivery unblocks the screen and opens code entry with the
     * method saved when the request was posted.
     */
    @Subscribe
    public void initiateOOBAuthenticationResponse(InitiateOOBAuthenticationResponse response){
        plugin.getFragmentController().unblockScreen();

        goToEnterVerificationCode(selectedAuthenticationMethod);
    }

}
