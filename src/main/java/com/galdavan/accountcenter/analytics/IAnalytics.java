/*
 * Defines the analytics vocabulary of the app and the contract for sending it. The constants fall
 * into three groups by their text: action names with a lowercase nac. prefix, state or page names
 * built from colon-separated NAC: segments, and values. The values include plain labels, partial
 * prefixes or suffixes, and %s format patterns that must be filled before use. An implementing
 * class records screens through trackState and events through the two trackAction overloads. It
 * also holds an account id and a campaign id through their get, set and remove methods, and
 * declares destroy.
 */
package com.galdavan.accountcenter.analytics;

/**
 * Every field here is implicitly public static final and every method public abstract, so an
 * implementing class can use the constants by simple name. Each value is a compile-time constant,
 * so other classes get it inlined when compiled and must be recompiled after a value changes here.
 */
public interface IAnalytics {

    //ACTION CONSTANTS

    //NAC Login
    String ACTION_NAC_LOGIN_ENTRY_VERIFY_CODE = "nac.loginEnterVerifyCode";

    //NAC Forgot Credentials
    String ACTION_NAC_FORGOT_CREDENTIAL_STARTED = "nac.forgotCredentialsStarted";
    String ACTION_NAC_FORGOT_CREDENTIAL_ENTRY_VERIFY_CODE = "nac.forgotCredentialsEnterVerifyCode";
    String ACTION_NAC_HELP_QUESTION_SELECTED = "nac.helpQuestionSelected";
    String ACTION_NAC_FORGOT_CREDENTIAL_REQUEST_NEW_CODE = "nac.forgotCredentialsRequesNewCode";
    String ACTION_NAC_FORGOT_CREDENTIAL_FIND_ACCOUNT = "nac.forgotCredentialsFindAccount";
    String ACTION_NAC_FORGOT_CREDENTIAL_USER_NAME = "nac.forgotCredentialsUserName";
    /**
     * These two action names are page paths rather than nac. names. Each is
     * STATE_PUBLIC_FORGOT_NEW_PASSWORD with a trailing :Submit or :Cancel segment added.
     */
    String ACTION_CREATE_NEW_PASSWORD_SUBMIT = "NAC:Public:ForgotCredentials:CreateNewPassword:Submit";
    String ACTION_CREATE_NEW_PASSWORD_CANCEL = "NAC:Public:ForgotCredentials:CreateNewPassword:Cancel";

    //Old Actions
    String ACTION_SIGNIN_OFFLINE = "nac.LoginOffline";
    /**
     * This constant and ACTION_NAC_OFFLINE_ACTIVITY two lines below hold the same string, so a
     * receiver cannot tell which constant a caller used. A switch on strings cannot list both as
     * case labels, because Java rejects duplicate case values.
     */
    String ACTION_OFFLINE_ACTIVITY = "nac.offlineActivity";
    String ACTION_SIGN_OUT_OFFLINE = "nac.LogoutOffline";
    String ACTION_NAC_OFFLINE_ACTIVITY = "nac.offlineActivity";

    String ACTION_CARD_DISPLAYED = "nac.DigitalCardDisplayed";
    /**
     * nac.BottomNav is shared by three constants here: this one, ACTION_PAYMENT_BACK_ACCT_SUMMARY
     * and ACTION_LEGAL. The event name alone then names only the kind of control, and a second
     * value such as VAR_VALUE_CARD_DONE is what can set the events apart.
     */
    String ACTION_CARD_DONE = "nac.BottomNav";


    String ACTION_REGISTRATION_STARTED = "nac.RegistrationStarted";
    String ACTION_REGISTRATION_COMPLETED = "nac.RegistrationCompleted";
    /**
     * nac.Submit is the value of seven action constants in this interface, including
     * ACTION_RESET_SIGNIN, ACTION_CONTINUE and ACTION_ACCEPT_BPA. Changing the text here changes
     * none of the others.
     */
    String ACTION_REGISTER_SIGNIN = "nac.Submit";
    String ACTION_LINK = "nac.Link";
    String ACTION_UNLINK = "nac.Unlink";
    String ACTION_SIGNIN_ERR = "nac.ErrorMessage";
    String ACTION_RESET_PASSWORD = "nac.ResetPassword";
    String ACTION_SIGNIN = "nac.Login";
    String ACTION_RESET_SIGNIN = "nac.Submit";
    String ACTION_FORGOT = "nac.ForgotSignin";
    String ACTION_REMEMBER = "nac.Checkbox";
    String ACTION_TOP_NAV_CLICK = "nac.TopNav";
    String ACTION_ACCEPT_PERMISSION_STORAGE = "nac.AcceptPhoneStorage";
    String ACTION_DENY_PERMISSION_STORAGE = "nac.DenyPhoneStorage";
    String ACTION_DEEP_LINK = "nac.DeepLink";
    String ACTION_FORGOT_CREDENTIAL_CREATE_NEW_PASSWORD = "nac.forgotCredentialsCreateNewPassword";
    String ACTION_FORGOT_CREDENTIAL_COMPLETED = "nac.forgotCredentialsCompleted";
    String ACTION_LOGIN_VERIFY_METHOD = "nac.loginVerifyMethod";

    String ACTION_OS_VERSION = "nac.SystemOSVersion";
    String ACTION_VERSION = "nac.Plugin";

    String ACTION_NAC_LAST_USED = "nac.lastUsed";

    String ACTION_NAC_NEW_REPEAT = "nac.newRepeat";
    String ACTION_NAC_LAUNCH = "nac.launch";
    String ACTION_NAC_FIRST_LAUNCH = "nac.firstLaunch";
    String ACTION_NAC_UPGRADE = "nac.upgrade";

    String ACTION_PAYMENT_BACK_ACCT_SUMMARY = "nac.BottomNav";
    /**
     * Five constants map to nac.LeftNav: this one, ACTION_TRANS_HIST, ACTION_MAKE_PAYMENT,
     * ACTION_VIEW_REWARDS_LIST_BUTTON and ACTION_LEFT. Labels whose names mirror them, such as
     * VAR_VALUE_CREDIT_SUMMARY and VAR_VALUE_TRANS_HIST, carry the text that differs.
     */
    String ACTION_CREDIT_SUMMARY = "nac.LeftNav";
    String ACTION_LEGAL = "nac.BottomNav";
    String ACTION_TRANS_HIST = "nac.LeftNav";
    String ACTION_MAKE_PAYMENT = "nac.LeftNav";

    String ACTION_HAVE_CODE = "nac.AlreadyHaveCode";
    String ACTION_NEW_CODE = "nac.RequestNewCodeCTATapped";
    /**
     * One action name covers both delivery channels. VAR_VALUE_SEND_EMAIL and VAR_VALUE_SEND_TEXT
     * further down hold the two label texts that can accompany it.
     */
    String ACTION_SEND_TEXT_EMAIL = "nac.OOB";

    //Paperless
    String ACTION_PAPERLESS_TERMS_ACCEPT = "nac.PaperlessTermsAcceptance";
    /**
     * nac.Cancel is shared by three constants: this one, ACTION_DECLINE_BPA and
     * ACTION_CANCEL_TERMS.
     */
    String ACTION_PAPERLESS_CANCEL = "nac.Cancel";
    String ACTION_SUBMIT_PAPERLESS_YES = "nac.Submit";

    //NAC Action Screen names
    String ACTION_LINK_FAILURE = "nac.LinkError";
    String ACTION_UNLINK_ERROR = "nac.UnlinkError";
    String ACTION_LINKED_STATUS = "nac.linkedStatus";
    /**
     * Same string as ACTION_TOP_NAV_CLICK, so the two are equal under equals and in a switch.
     */
    String ACTION_REWARDS_LIST_NAV = "nac.TopNav";
    String ACTION_VIEW_REWARDS_LIST_BUTTON = "nac.LeftNav";
    /**
     * nac.Button is held by five constants: this one, ACTION_REWARDS_DIGITALCARD_VIEW_REWARDS,
     * ACTION_BUTTON, ACTION_PHOTO and ACTION_VIEW_REWARDS_BUTTON.
     */
    String ACTION_REWARDS_PAY_WITH_CARD = "nac.Button";
    String ACTION_REWARDS_DIGITALCARD_VIEW_REWARDS = "nac.Button";
    String ACTION_REWARDS_CERTIFICATE = "nac.RewardsCertificate";
    String ACTION_REWARDS_DONE_WITH_CERTIFICATE = "nac.Submit";

    String ACTION_PAYMENT_START = "nac.PaymentStarted";
    String ACTION_PAYMENT_COMPLETE = "nac.editPaymentComplete";
    String ACTION_PAYMENT_COMPLETED_DETAIL = "nac.completedPaymentDetail";
    String ACTION_PAYMENT_PROCESSING_DETAIL = "nac.processingPaymentDetail";
    String ACTION_PAYMENT_SCHEDULED_DETAIL = "nac.scheduledPaymentdetail";

    String ACTION_PAYMENT_DATE = "nac.PaymentDateSelected";
    String ACTION_PAYMENT_AMOUNT = "nac.PaymentChoice";
    String ACTION_PAYMENT_COMPLETED = "nac.PaymentCompleted";
    String ACTION_PAYMENT_BANK_ACCT_ADDITION = "nac.paymentBankAcctAddition";
    String ACTION_DECLINE_BPA = "nac.Cancel";
    String ACTION_ACCEPT_BPA = "nac.Submit";

    /**
     * Holds the same text as NAC_TIMESTAMP at the end of the interface.
     */
    String ACTION_PAYMENT_ALERT_TIME_STAMP = "nac.timeStamp";
    String ACTION_PAYMENT_ALERT = "nac.alerts";
    String ACTION_PAYMENT_OVERVIEW_BAD_BANK_ACCOUNT_ALERT = "nac.badBankAcctAlert";
    String ACTION_PAYMENT_PAST_DUE_REDIRECT = "nac.paymentPastDueRedirect";
    String ACTION_PAYMENT_ACCT_HELP = "nac.PaymentHelp";
    String ACTION_PAYMENT_EDIT_START = "nac.editPaymentStart";

    String ACTION_PAYMENT_EDIT = "nac.editPaymentChange";

    String ACTION_PAYMENT_DELETE_START = "nac.deletePaymentStart";
    String ACTION_PAYMENT_DELETED_SUCCESS = "nac.deletePaymentSuccess";

    String ACTION_ENABLE_PIN_TOGGLE = "nac.enablePinToggle";
    String ACTION_DISABLE_PIN_TOGGLE = "nac.disablePinToggle";
    String ACTION_PIN_TOGGLE_STATE = "nac.pinToggleState";

    //End NAC Action Screen names

    String ACTION_PAY = "nac.DigitalCard";

    String ACTION_ALERT = "nac.Alert";
    String ACTION_BUTTON = "nac.Button";
    String ACTION_CONTINUE = "nac.Submit";
    String ACTION_LEFT = "nac.LeftNav";

    String ACTION_PRINT = "nac.Print";
    String ACTION_PHOTO = "nac.Button";

    String ACTION_CANCEL_TERMS = "nac.Cancel";
    String ACTION_SUBMIT_PASSWORD = "nac.Submit";
    String ACTION_VIEW_REWARDS_BUTTON = "nac.Button";
    String ACTION_MVC_ENROLL = "nac.mvcEnroll";

    //State Varaiable Constants
    String VAR_NAC_FORGOT_EMAIL = "NAC:ForgotCredentials:OOB:EmailSent";
    String VAR_NAC_FORGOT_TEXT = "NAC:ForgotCredentials:OOB:TextSent";
    String VAR_NAC_SIGN_IN_EMAIL = "NAC:SignIn:OOB:EmailSent";
    String VAR_NAC_SIGN_IN_TEXT = "NAC:SignIn:OOB:TextSent";
    /**
     * Equal to STATE_FORGOT_CREDENTIALS_REQUEST_VERIFICATION_CODE. VAR_OOB_CANCEL on the next line
     * is that path with :Cancel appended.
     */
    String VAR_OOB_PAGENAME = "NAC:Public:ForgotCredentials:RequestVerificationCode";
    String VAR_OOB_CANCEL = "NAC:Public:ForgotCredentials:RequestVerificationCode:Cancel";
    /**
     * Equal to STATE_SELECT_VERIFICATION_CODE, and the Cancel constant below adds a :Cancel
     * segment. STATE_PUBLIC_SIGNIN_CONFIRM uses ChooseVerificationMethod instead, so it is a
     * different string.
     */
    String VAR_OOB_SELECT_VERIFICATION_CODE = "NAC:Public:SignIn:SelectVerifyMethod";
    String VAR_OOB_SELECT_VERIFICATION_CODE_CANCEL = "NAC:Public:SignIn:SelectVerifyMethod:Cancel";

    String STATE_NAC_SECURE_REWARDS_TERMS_AND_CONDITIONS = "NAC:Secure:Rewards:TermsAndConditions";

    //Pin settings state
    String STATE_PIN_SETTINGS_STATE = "NAC:PinSettingsState";


    //Pin Toggle State
    String STATE_TOGGLE_PIN_ENABLE = "NAC:PinEnabled";
    String STATE_TOGGLE_PIN_DISABLE = "NAC:PinDisabled";

    //Payment State
    String STATE_PAYMENT_DETAILS = "NAC:Secure:Payments:PaymentDetails";
    String STATE_PAYMENT_OVERVIEW = "NAC:Secure:PaymentOverview";
    /**
     * The three edit-payment steps run Step1, Verification, Complete. The button values further
     * down drop the Secure segment but keep the step name, as in
     * NAC:EditPayment:Verification:SubmitPayment for step 2.
     */
    String STATE_PAYMENT_EDIT_STEP_1 = "NAC:Secure:EditPayment:Step1";
    String STATE_PAYMENT_EDIT_STEP_2 = "NAC:Secure:EditPayment:Verification";
    String STATE_PAYMENT_EDIT_STEP_3 = "NAC:Secure:EditPayment:Complete";
    String STATE_SECURE_PAYMENTS_AGREEMENT = "NAC:Secure:Payments:BillPayAgreement";
    String STATE_SECURE_PAYMENTS_ADD_ACCOUNT = "NAC:Secure:PayMyBill:AddBankAccount";
    String STATE_SECURE_PAYMENTS_CONFIRMATION = "NAC:Secure:PayMyBill:Confirmation";
    String STATE_SECURE_PAYMENTS_VERIFICATION = "NAC:Secure:PayMyBill:Verification";
    String STATE_SECURE_PAYMENTS_OTHER_AMOUNT = "NAC:Secure:PayMyBill:OtherAmount";
    String STATE_SECURE_PAYMENTS_SELECT_AMOUNT = "NAC:Secure:PayMyBill:SelectAmount";
    /**
     * The PayMyBill states in this group share the prefix NAC:Secure:PayMyBill. The agreement
     * state above sits under NAC:Secure:Payments instead.
     */
    String STATE_SECURE_PAYMENTS_STEP1 = "NAC:Secure:PayMyBill:Step1";
    String STATE_SECURE_PAYMENTS_DATE = "NAC:Secure:PayMyBill:SelectDate";
    String STATE_SECURE_PAYMENTS_SELECT_ACCOUNT = "NAC:Secure:PayMyBill:SelectBankAccount";


    //Public Action Screen State constants

    String STATE_ENABLE_PIN_TOGGLE = "NAC:Secure:EnablePinToggle";
    String STATE_PIN_CONFIRM_PASSWORD = "NAC:Secure:EditInformation:Authentication";
    String STATE_PUBLIC_WELCOME = "NAC:Public:Home";
    String STATE_SIGN_IN = "NAC:Public:SignIn";
    String STATE_SIGN_IN_PIN = "NAC:Public:PinSignIn";
    /**
     * Same text as STATE_PUBLIC_SIGNIN_VERIFY further down. Appending :Back, :Cancel, :Continue,
     * :HelpfulTips or :RequestNewCode gives the five VAR_VAL_SIGN_IN_ENTER_VERIFICATION_CODE_
     * constants.
     */
    String STATE_SIGN_IN_ENTER_VERIFICATION_CODE = "NAC:Public:SignIn:EnterVerificationCode";
    String STATE_SELECT_VERIFICATION_CODE = "NAC:Public:SignIn:SelectVerifyMethod";
    String STATE_PUBLIC_FORGOT_PASSWORD = "NAC:Public:HelpSigningIn";
    String STATE_PUBLIC_FORGOT_NEW_PASSWORD = "NAC:Public:ForgotCredentials:CreateNewPassword";
    String STATE_PUBLIC_FORGOT_CONFIRMATION = "NAC:Public:ForgotCredentials:UserNameConfirmation";
    String STATE_PUBLIC_LINK_ACCOUNT_SIGN_IN = "NAC:Public:LinkAccount:SignIn";
    String STATE_PUBLIC_LINK_ACCOUNT_PROMO = "NAC:Public:LinkAccount:PromoPage";
    String STATE_PUBLIC_REGISTER_CREDENTIALS = "NAC:Public:SignUp:Credentials";
    String STATE_PUBLIC_REGISTER_DETAILS_WITH_ACCOUNT = "NAC:Public:SignUp:AccountDetailsAccountNumber";
    String STATE_PUBLIC_APPLY = "NAC:Public:ApplyIntro";
    String STATE_PUBLIC_REGISTER_PAPERLESS_TERMS = "NAC:Public:SignUp:PaperlessTerms";
    String STATE_PUBLIC_REGISTER_PAPERLESS_ENROLL = "NAC:Public:SignUp:PaperlessEnrollment";

    //Secure Action Screen State constants
    String STATE_SECURE_SETTINGS = "NAC:Secure:";

    /**
     * This path plus :Continue or :Cancel gives VAR_VALUE_FORGOT_USER_NAME_CONTINUE and
     * VAR_VALUE_FORGOT_USER_NAME_CANCEL.
     */
    String STATE_FORGOT_CREDENTIALS_ENTER_ACCOUNT_DETAILS = "NAC:Public:ForgotCredentials:EnterAccountDetails";
    String STATE_FORGOT_CREDENTIALS_REQUEST_VERIFICATION_CODE = "NAC:Public:ForgotCredentials:RequestVerificationCode";
    /**
     * This is a ForgotCredentials path despite the general name. With :Back, :Cancel, :Continue,
     * :HelpfulTips or :RequestNewCode appended it equals the five VAR_VAL_ENTER_VERIFICATION_CODE_
     * constants.
     */
    String STATE_ENTER_VERIFICATION_CODE = "NAC:Public:ForgotCredentials:EnterVerificationCode";

    /**
     * AccountSummary is a different page from STATE_SECURE_TILED_SECURE_HOME, whose value is
     * NAC:Secure:Home.
     */
    String STATE_SECURE_HOME = "NAC:Secure:AccountSummary";
    String STATE_PUBLIC_SIGNIN_CONFIRM = "NAC:Public:SignIn:ChooseVerificationMethod";
    String STATE_PUBLIC_SIGNIN_VERIFY = "NAC:Public:SignIn:EnterVerificationCode";
    String STATE_SECURE_CARD = "NAC:Secure:ViewDigitalCard";
    String STATE_SECURE_MVC_ENROLLMENT = "NAC:Secure:MVCEnrollment";
    String STATE_SECURE_ACTIVITY = "NAC:Secure:CreditSummary";
    String STATE_SECURE_TRANSACTIONS = "NAC:Secure:Transactions";
    String STATE_SECURE_TRANSACTION_DETAILS = "NAC:Secure:Transactions:Details";
    String STATE_SECURE_REWARDS_OVERVIEW = "NAC:Secure:Rewards:RewardsOverview";
    String STATE_SECURE_REWARDS_LIST = "NAC:Secure:Rewards:RewardsList";
    String STATE_SECURE_REWARDS_DETAILS = "NAC:Secure:Rewards:RewardsDetail";
    String STATE_NEWWORK_CONNECTIVITY_ISSUE = "NAC:NetworkConnectivityIssue";

    //Link Needs Help
    String  STATE_SECURE_LINK_ACCOUNT_NEED_HELP_IDENTIFICATION_METHOD = "NAC:Secure:LinkAccount:NeedHelp:IdentificationMethod";
    String  STATE_SECURE_LINK_ACCOUNT_NEED_HELP_ACCOUNT_DETAILS = "NAC:Secure:LinkAccount:NeedHelp:AccountDetails";
    String  STATE_SECURE_LINK_ACCOUNT_NEED_HELP_ENTER_VERIFICATION_CODE = "NAC:Secure:LinkAccount:NeedHelp:EnterVerificationCode";
    String  STATE_SECURE_LINK_ACCOUNT_SUCCESS = "NAC:Secure:LinkAccount:Success";

    //Rewards overview tabs

    String STATE_SECURE_REWARDS_OVERVIEW_SUMMARY_TAB = "NAC:Secure:RewardsOverview:SummaryTab";
    String STATE_SECURE_REWARDS_OVERVIEW_DETAILS_TAB = "NAC:Secure:RewardsOverview:DetailsTab";
    String STATE_SECURE_REWARDS_OVERVIEW_ACTIVITY_TAB = "NAC:Secure:RewardsOverview:ActivityTab";

    /**
     * VAR_VAL_NAC_SECURE_HOME is this value plus a trailing colon. Appending MakeAPayment gives
     * NAC:Secure:Home:MakeAPayment, the exact text of VAR_VALUE_SECURE_HOME__MAKE_A_PAYMENT.
     */
    String STATE_SECURE_TILED_SECURE_HOME = "NAC:Secure:Home";
    String STATE_SECURE_TERMS = "NAC:Secure:TermsAndConditions";
    String STATE_STATEMENTS = "NAC:Secure:Statements";



    String STATE_SECURE_UNLINK_MY_ACCOUNTS = "NAC:Secure:UnlinkAccount";
    String STATE_SECURE_TRANSACTIONS_FILTER = "NAC:Secure:Transactions:Filter";

    //End State Variable constants

    String VAR_VAL_PENDING = ":Pending";

    /**
     * These three failure values are plain text with spaces rather than colon paths, unlike most
     * values that follow.
     */
    String VAR_VALUE_LINK_AUTH_TOKEN_FAILURE = "Link OAUTH Failure";
    String VAR_VALUE_LINK_FEDERATED_FAILURE = "Link Federated Failure";
    String VAR_VALUE_LINK_SAML_FAILURE = "Link SAML Failure";
    String VAR_VALUE_REWARDS_HOME_VIEW = "Home : View Rewards";
    String VAR_VALUE_TRANS_HIST = "Transaction History";
    String VAR_VALUE_LEGAL = "Legal, Privacy & More Information";
    String VAR_VAL_TERMS_HELP = "TermsAndHelp";


    String VAR_VALUE_SETTINGS_PIN_ON = "NAC:Settings:Pin:On";
    String VAR_VALUE_SETTINGS_PIN_OFF = "NAC:Settings:Pin:Off";

    String VAR_VALUE_CREDIT_SUMMARY = "Credit Summary";
    String VAR_VAL_TRANSACTIONS_FILTER = "NAC:TransactionsFilter";

    String VAR_VALUE_MAKE_PAYMENT = "Make a Payment";

    String VAR_VAL_AMOUNT = "Amount";
    String VAR_VAL_DATE = "Date";

    /**
     * Identical text to VAR_VALUE_PAPERLESS_TERMS_CANCEL, so the two cannot be told apart by
     * value.
     */
    String VAR_VALUE_CANCEL_TERMS = "I do not Accept";
    String VAR_VALUE_DECLINE_BPA = "I do not Accept BPA";
    String VAR_VALUE_ACCEPT_BPA = "I ACCEPT BPA";
    String VAR_VALUE_BACK_ACCT_SUMMARY = "BACK TO ACCOUNT SUMMARY";

    //paper less variables
    String VAR_VALUE_PAPERLESS_CANCEL = "Not Now";
    /**
     * Button captions are stored here verbatim, case and punctuation included, so the reported
     * text matches them character for character.
     */
    String VAR_VALUE_REGISTER_PAPERLESS_YES = "Yes, Sign Me Up!";
    String VAR_VALUE_PAPERLESS_TERMS_CANCEL = "I do not Accept";
    String VAR_VALUE_SECURE_PAPERLESS_CONTINUE = "NAC:Secure:Paperless:Continue";
    String VAR_VALUE_SECURE_PAPERLESS_NOTNOW = "NAC:Secure:Paperless:NotNow";
    String VAR_VALUE_EMAIL_BPA = "Email";
    String VAR_VALUE_SUBMIT_PAY = "SUBMIT PAYMENT";
    String VAR_VALUE_PAYMENT_HELP_ROUTING = "Where is my Routing Number?";

    String VAR_VALUE_HELPFUL = "Helpful Tips";

    /**
     * This is STATE_SIGN_IN with :ForgotUserNameOrPassword appended.
     */
    String VAR_VALUE_FORGOT_USER_NAME_OR_PASSWORD = "NAC:Public:SignIn:ForgotUserNameOrPassword";
    String VAR_VALUE_REMEMBER = "Check Box | Remember Username";
    String VAR_VALUE_FORGOT = "Forgot User Name or Password?";
    String VAR_VALUE_TOP_NAV_CLICK = "Sign In Help";
    String VAR_VALUE_REGISTER = "REGISTER";
    String VAR_VALUE_CONTINUE = "CONTINUE";
    String VAR_VALUE_DONE = "DONE";
    String VAR_VALUE_HAVE_CODE = "I ALREADY HAVE CODE";
    String VAR_VALUE_NEW_CODE = "REQUEST NEW CODE";
    String VAR_VALUE_LINKED = "Linked";
    String VAR_VALUE_UNLINKED = "Unlinked";
    String VAR_VALUE_LINK_SUCCESS = "Link Success";
    String VAR_VALUE_UNLINK_FAILURE = "Unlink Failure";
    String VAR_VALUE_UNLINK_SUCCESS = "Unlink Success";

    //Reset Credentials
    String VAR_VAL_FORGOT_CREDENTIALS = "NAC:ForgotCredentials:OK";
    String VAR_VAL_RESET_PASSWORD_SUCCESS = "NAC:ForgotCredentials:ResetPasswordSuccess";
    /**
     * This is STATE_PUBLIC_FORGOT_NEW_PASSWORD followed by :HelpfulTips.
     */
    String VAR_VAL_FORGOT_CREDENTIALS_CREATE_NEW_PASS_HELPFUL_TIPS = "NAC:Public:ForgotCredentials:CreateNewPassword:HelpfulTips";

    String VAR_VALUE_RESET_SIGNIN = "Sign in now";
    /**
     * This and the next value extend STATE_PUBLIC_FORGOT_CONFIRMATION with :ResetPassword and
     * :SignInNow.
     */
    String VAR_VALUE_RESET_PASSWORD = "NAC:Public:ForgotCredentials:UserNameConfirmation:ResetPassword";
    String VAR_VALUE_SIGN_IN_NOW = "NAC:Public:ForgotCredentials:UserNameConfirmation:SignInNow";

    //Reset Credentials Success
    String VAR_VAL_RESET_PASSWORD_SUCCESS_PIN_PROMPT = "NAC:PasswordResetSuccess:PinPrompt";
    String VAR_VAL_RESET_PASSWORD_SUCCESS_PIN_PROMPT_ENABLE = "NAC:Secure:PasswordResetSuccess:PinPrompt:Enable";
    String VAR_VAL_RESET_PASSWORD_SUCCESS_PIN_PROMPT_NOTHANKS = "NAC:Secure:PasswordResetSuccess:PinPrompt:NoThanks";

    //PIN on Sign In
    String VAR_VAL_NAC_PIN_SIGN_IN_ERROR = "NAC:PinSignIn:%s";
    String VAR_VAL_NAC_PIN_FAILED_PROMPT = "NAC:Public:PinFailedPrompt";
    /**
     * These three values are STATE_SIGN_IN_PIN with :Back, :SignIn and :SignInWithPassword
     * appended.
     */
    String VAR_VAL_NAC_PUBLIC_PIN_SIGN_IN_BACK = "NAC:Public:PinSignIn:Back";
    String VAR_VAL_NAC_PUBLIC_PIN_SIGN_IN_SIGN_IN = "NAC:Public:PinSignIn:SignIn";
    String VAR_VAL_NAC_PUBLIC_PIN_SIGN_IN_SIGN_IN_WITH_PASSWORD = "NAC:Public:PinSignIn:SignInWithPassword";


    //PIN auth error
    String VAR_VAL_NAC_SECURE_PIN_AUTHENTICATION_FAILED_OK = "NAC:Public:PinAuthenticationFailed:OK";

    String VAR_VALUE_REWARDS_DONE = "Done With Certificate";
    String VAR_VALUE_SUBMIT_PASSWORD = "SUBMIT";
    String VAR_VAL_TRANSACTION_DETAIL = "NAC:TransactionDetail";
    String VAR_VAL_ENTER_VERIFICATION_CODE_BACK = "NAC:Public:ForgotCredentials:EnterVerificationCode:Back";
    String VAR_VAL_ENTER_VERIFICATION_CODE_CANCEL = "NAC:Public:ForgotCredentials:EnterVerificationCode:Cancel";
    String VAR_VAL_ENTER_VERIFICATION_CODE_CONTINUE = "NAC:Public:ForgotCredentials:EnterVerificationCode:Continue";
    String VAR_VAL_ENTER_VERIFICATION_CODE_HELPFUL_TIPS = "NAC:Public:ForgotCredentials:EnterVerificationCode:HelpfulTips";
    String VAR_VAL_ENTER_VERIFICATION_CODE_REQUEST_NEW_CODE = "NAC:Public:ForgotCredentials:EnterVerificationCode:RequestNewCode";
    String VAR_VALUE_REWARDS_VIEW_EXCITED = "View Your Rewards!";
    String VAR_VAL_SIGN_IN_ENTER_VERIFICATION_CODE_BACK = "NAC:Public:SignIn:EnterVerificationCode:Back";
    String VAR_VAL_SIGN_IN_ENTER_VERIFICATION_CODE_CANCEL = "NAC:Public:SignIn:EnterVerificationCode:Cancel";
    String VAR_VAL_SIGN_IN_ENTER_VERIFICATION_CODE_CONTINUE = "NAC:Public:SignIn:EnterVerificationCode:Continue";
    String VAR_VAL_SIGN_IN_ENTER_VERIFICATION_CODE_HELPFUL_TIPS = "NAC:Public:SignIn:EnterVerificationCode:HelpfulTips";
    String VAR_VAL_SIGN_IN_ENTER_VERIFICATION_CODE_REQUEST_NEW_CODE = "NAC:Public:SignIn:EnterVerificationCode:RequestNewCode";
    /**
     * The helpful-tips and already-have-code values here add a segment to
     * STATE_SELECT_VERIFICATION_CODE.
     */
    String VAR_VALUE_SIGN_IN_HELPFUL_TIPS = "NAC:Public:SignIn:SelectVerifyMethod:HelpfulTips";
    String VAR_VALUE_SIGN_IN_ALREADY_HAVE_CODE = "NAC:Public:SignIn:SelectVerifyMethod:IAlreadyHaveACode";
    String VAR_VALUE_FORGOT_USER_NAME_CONTINUE = "NAC:Public:ForgotCredentials:EnterAccountDetails:Continue";
    String VAR_VALUE_FORGOT_USER_NAME_CANCEL = "NAC:Public:ForgotCredentials:EnterAccountDetails:Cancel";
    /**
     * Both values extend the NetworkConnectivityIssue state path with :TryAgain or :Cancel.
     */
    String VAR_VAL_NETWORK_CONNECTIVITY_ISSUE_TRY_AGAIN = "NAC:NetworkConnectivityIssue:TryAgain";
    String VAR_VAL_NETWORK_CONNECTIVITY_ISSUE_CANCEL = "NAC:NetworkConnectivityIssue:Cancel";
    /**
     * Both values extend STATE_FORGOT_CREDENTIALS_REQUEST_VERIFICATION_CODE with a final segment.
     */
    String VAR_VALUE_HELPFUL_TIPS = "NAC:Public:ForgotCredentials:RequestVerificationCode:HelpfulTips";
    String VAR_VALUE_ALREADY_HAVE_CODE = "NAC:Public:ForgotCredentials:RequestVerificationCode:IAlreadyHaveACode";

    /**
     * A format pattern with one %s. For example, String.format with VAR_VALUE_NAC_PAYMENTS gives
     * NAC:Payments:NetworkConnectivityIssue. Calling String.format with no argument throws
     * MissingFormatArgumentException.
     */
    String VAR_VAL_NAC_FEATURE_NETWORK_CONNECTIVITY_ISSUE = "NAC:%s:NetworkConnectivityIssue";
    /**
     * This and the next constant end in a colon, so they serve as prefixes. For example,
     * VAR_VAL_NAC plus VAR_VALUE_NAC_PAYMENTS reads NAC:Payments.
     */
    String VAR_VAL_NAC = "NAC:";
    String VAR_VAL_NAC_SECURE_HOME = "NAC:Secure:Home:";
    /**
     * One-slot pattern. Filling it with VAR_VALUE_NAC_CREDIT_SUMMARY gives
     * NAC:LastUsed:CreditSummary.
     */
    String VAR_VAL_NAC_LAST_USED = "NAC:LastUsed:%s";
    String VAR_VAL_NAC_PIN = "NAC:Pin";

    /**
     * The four offline login error values below begin with exactly this prefix text.
     */
    String VAR_VALUE_NAC_LOGIN = "NAC:Login:";

    String VAR_VALUE_NAC_LOGIN_APPLY_NOW = "NAC:LoginScreen:ApplyNow";
    String VAR_VALUE_FIRST_OFFLINE_ERROR_TEXT = "NAC:Login:FirstOfflineLoginErrorText";
    String VAR_VALUE_FIRST_OFFLINE_REMAINDER_ERROR_TEXT = "NAC:Login:ErrorLoginOfflineSignInFailed";
    String VAR_VALUE_ERROR_LOGIN_OFFLINE_TIMEOUT = "NAC:Login:ErrorLoginOfflineTimeout";
    String VAR_VALUE_LOGIN_ERROR_EXCEEDED_OFFLINE_ATTEMPTS = "NAC:Login:ErrorLoginExceededOfflineAttempts";
    String VAR_VALUE_PIN_CREATED_SUCCESSFULLY = "NAC:PinCreatedSuccessfully";
    String VAR_VAL_NAC_USER_NAME = "NAC:UserName";

    String VAR_VALUE_PIN_TOGGLE_ENABLE = "NAC:PinToggleEnable";
    String VAR_VALUE_PIN_TOGGLE_DISABLE = "NAC:PinToggleDisable";

    String VAR_VALUE_TOGGLE_PIN_CANCEL = "NAC:EnablePinToggle:CancelSelected";

    String VAR_VALUE_NAC_OFFLINE = "NAC:Offline";
    String VAR_VALUE_NAC_NEW = "NAC:New";
    String VAR_VALUE_NAC_REPEAT = "NAC:Repeat";

    /**
     * The Confirm variant on the next line appends :Confirm to this value.
     */
    String VAR_VALUE_NAC_MAX_PIN_SET_UP_ATTEMPTS = "NAC:MaxPinSetUpAttempts";
    String VAR_VALUE_NAC_MAX_PIN_SET_UP_ATTEMPTS_CONFIRM = "NAC:MaxPinSetUpAttempts:Confirm";

    /**
     * From here to VAR_VALUE_NAC_SECURE_HOME, every value except VAR_VALUE_NAC_PAYMENT_CANCEL is a
     * bare token without colons. Such a token can fill a %s slot without adding separators.
     */
    String VAR_VALUE_NAC_CREDIT_SUMMARY = "CreditSummary";

    String VAR_VALUE_NAC_DIGITAL_CARD = "DigitalCard";

    String VAR_VALUE_NAC_STATEMENT_SUMMARY = "StatementSummary";


    /**
     * Unlike its neighbours this is a full NAC: path, not a bare token.
     */
    String VAR_VALUE_NAC_PAYMENT_CANCEL =  "NAC:Payments:Cancel";

    String VAR_VALUE_NAC_TRANSACTION_HISTORY = "TransactionHistory";

    String VAR_VALUE_NAC_REWARDS_CERTIFICATE = "RewardsCertificate";

    String VAR_VALUE_NAC_REWARDS_OVERVIEW = "RewardsOverview";

    String VAR_VALUE_NAC_PAYMENTS = "Payments";

    String VAR_VALUE_NAC_UNLINK_ACCOUNTS = "UnlinkAccounts";

    String VAR_VALUE_NAC_LINK_SUCCESS = "LinkSuccess";

    String VAR_VALUE_NAC_COMPLETE_LINK_ACCOUNTS = "CompleteLinkAccounts";

    String VAR_VALUE_NAC_MVC_ENROLLMENT = "MvcEnrollment";

    String VAR_VALUE_NAC_MVC = "MVC";

    String VAR_VALUE_NAC_LINK_ACCOUNT = "LinkAccount";

    String VAR_VALUE_NAC_PIN_AUTHENTICATION = "PinAuthentication";

    String VAR_VALUE_NAC_SETTINGS = "Settings";

    String VAR_VALUE_NAC_SSO_SIGN_IN = "SSOSignIn";

    String VAR_VALUE_NAC_REGISTERATION = "Registration";

    String VAR_VALUE_NAC_SECURE_HOME = "SecureHome";

    String VAR_VALUE_NAC_SECURE_HOME_PAYMENT_ELEMENT_DISPLAYED = "NAC:PaymentsNavTile";

    String VAR_VALUE_NAC_SECURE_HOME_PAYMENT_OVERVIEW_ELEMENT_DISPLAYED = "NAC:PaymentsOverviewNavTile";

    String VAR_VALUE_NAC_SECURE_HOME_TILE_SETTINGS = "NAC:SecureHomeTile:Settings";

    String VAR_VALUE_PAYMENT_MAKE_A_PAYMENT = "NAC:Payments:MakeAPayment";

    /**
     * Equals VAR_VAL_NAC_SECURE_HOME concatenated with MakeAPayment.
     */
    String VAR_VALUE_SECURE_HOME__MAKE_A_PAYMENT = "NAC:Secure:Home:MakeAPayment";

    String VAR_VALUE_NAC_DEEP_LINK_PAYMENTS_OVERVIEW = "PaymentsOverview_DL";

    /**
     * The Confirm variant below adds :Confirm. The EnablePinView pair extends NAC:EnablePinView
     * with :Enable or :NotInterested.
     */
    String VAR_VALUE_NAC_SETTINGS_PIN_MAX_ATTEMPTS = "NAC:SettingsPinMaxAttempts";
    String VAR_VALUE_NAC_SETTINGS_PIN_MAX_ATTEMPTS_CONFIRM = "NAC:SettingsPinMaxAttempts:Confirm";
    String VAR_VALUE_ENABLE_PIN_VIEW_IN_APP_MESSAGE = "NAC:EnablePinView";
    String VAR_VALUE_ENABLE_PIN_VIEW_INTERESTED = "NAC:EnablePinView:Enable";
    String VAR_VALUE_ENABLE_PIN_VIEW_NOT_INTERESTED = "NAC:EnablePinView:NotInterested";

    /**
     * This value has a Secure segment, while the Continue value and the error pattern below start
     * with NAC:EnableCreatePin. Formatting the pattern with a code E gives NAC:EnableCreatePin:E.
     */
    String VAR_VALUE_ENABLE_CREATE_PIN = "NAC:Secure:EnableCreatePin";
    String VAR_VALUE_ENABLE_CREATE_PIN_CONTINUE = "NAC:EnableCreatePin:Continue";
    String VAR_VALUE_ENABLE_CREATE_PIN_ERROR_FORMAT = "NAC:EnableCreatePin:%s";


    /**
     * The same layout as the create-PIN group: a Secure page value, a Done value, and a one-slot
     * error pattern.
     */
    String VAR_VALUE_ENABLE_CONFIRM_PIN = "NAC:Secure:EnableConfirmPin";
    String VAR_VALUE_ENABLE_CONFIRM_PIN_DONE = "NAC:EnableConfirmPin:Done";
    String VAR_VALUE_ENABLE_CONFIRM_PIN_ERROR_FORMAT = "NAC:EnableConfirmPin:%s";

    /**
     * Two-slot pattern, identical in text to VAR_VALUE_NAC_FEATURE_ERROR_MESSAGE. String.format
     * with A and B gives NAC:A:B. Passing only one argument throws MissingFormatArgumentException,
     * and extra arguments are ignored.
     */
    String VAR_VALUE_NAC_CLIENT_TIER_LEVEL = "NAC:%s:%s";
    /**
     * One-slot pattern. A version string V yields NAC:Upgrade:V.
     */
    String VAR_VALUE_NAC_UPGRADE_VERSION = "NAC:Upgrade:%s";
    String VAR_VALUE_NAC_LAUNCH_1ST_LAUNCH = "NAC:Launch:1stLaunch";
    String VAR_VALUE_NAC_LAUNCH_REPEAT = "NAC:Launch:Repeat";

    String VAR_VALUE_NAC_FEATURE_ERROR_MESSAGE = "NAC:%s:%s";

//       NAC CANCEL CONSTANT FROM THE TERMS
    String VAR_VALUE_NAC_SECURE_DIGITAL_CARD_ENROLLMENT_I_DO_NOT_ACCEPT = "NAC:Secure:DigitalCardEnrollment:IDoNotAccept";
    String VAR_VALUE_NAC_SECURE_DIGITAL_CARD_ENROLLMENT_I_ACCEPT = "NAC:Secure:DigitalCardEnrollment:IAccept";
    String VAR_VALUE_PAYMENT_DELETE_CUT_OFF_ALERT = "NAC:DeletePaymentCutOffAlert";
    String VAR_VAL_PAYMENT_EDIT_CUT_OFF_ALERT = "NAC:EditPaymentCutOffAlert";

    String VAR_VALUE_NAC_CONFIGURED_HOME = "ConfiguredHome";
    /**
     * The leading colon makes this a suffix for appending to a path, not a path of its own.
     */
    String VAR_VAL_BACK = ":Back";
    String VAR_VALUE_MVC_ENROLLED = "MVC Enroll";
    String VAR_VALUE_MVC_OFFLINE = "MVC Offline";
    String VAR_VAL_SUBMIT = "Submit";
    String VAR_VAL_APPLY = "Apply";
    String VAR_VAL_CHANGE = "Change";
    String VAR_VAL_CLEAR = "Clear";
    String VAR_VAL_CLOSE = "Close";
    /**
     * Same text as VAR_VALUE_NAC_SETTINGS.
     */
    String VAR_VAL_SETTINGS = "Settings";
    /**
     * A prefix ending in a colon. Appending VAR_VAL_YEAR_END or VAR_VAL_MONTHS gives
     * NAC:Statements:YearEnd or NAC:Statements:Months.
     */
    String VAR_VAL_STATEMENTS = "NAC:Statements:";
    String VAR_VAL_YEAR_END = "YearEnd";
    String VAR_VAL_MONTHS = "Months";
    String VAR_VALUE_SEND_EMAIL = "Send Email";
    String VAR_VALUE_SEND_TEXT = "Send Text";
    String VAR_VALUE_REWARDS_VIEW = "View Rewards";

    //Digital card
    String VAR_VALUE_CARD_DISPLAYED = "NAC:DigitalCardDisplayed";
    String VAR_VALUE_CARD_DONE = "Done With Card";
    String VAR_VALUE_ENROLL = "Enroll in Digital Card";
    String VAR_VALUE_PAY = "Pay with Digital Card";
    String VAR_VALUE_PHOTO = "Add Photo";

    //Payments DETAILs
    String VAR_VALUE_PAYMENT_DETAILS_BACK_BUTTON = "NAC:Secure:Payments:PaymentDetails:Back";
    String VAR_VALUE_PAYMENT_DELETE_BUTTON = "NAC:Payments:PaymentDetails:Delete";
    String VAR_VALUE_PAYMENT_DELETE_CANCEL = "NAC:DeletePayment:Cancel";
    String VAR_VALUE_PAYMENT_DELETE = "NAC:DeletePayment:Delete";
    String VAR_VALUE_PAYMENT_EDIT_BUTTON = "NAC:Payments:PaymentDetails:Edit";
    String VAR_VALUE_PAYMENT_BACK_BUTTON = "NAC:Secure:Payments:Back";


    //Payments EDIT
    String VAR_VALUE_PAYMENT_EDIT_CANCEL_BUTTON = "NAC:EditPayment:Cancel";
    String VAR_VALUE_PAYMENT_EDIT_STEP_1_CONTINUE_BUTTON = "NAC:EditPayment:Step1:Continue";
    String VAR_VALUE_PAYMENT_EDIT_STEP_2_SUBMIT_BUTTON = "NAC:EditPayment:Verification:SubmitPayment";
    String VAR_VALUE_PAYMENT_EDIT_STEP_3_VIEW_PAYMENTS = "NAC:EditPayment:Complete:ViewPayments";

    /**
     * Both edit-payment constants end in a colon and need a final segment appended.
     */
    String VAR_VALUE_PAYMENT_EDIT = "NAC:EditPayment:";
    String VAR_VALUE_PAYMENT_EDIT_STEP_1 = "NAC:EditPayment:Step1:";

    //PENDING TRANSACTIONS
    String VAR_VAL_PENDING_TRANSACTIONS = "NAC:PendingTransactions:";

    /**
     * The counterpart of VAR_VAL_PENDING. Both start with a colon and are meant as suffixes.
     */
    String VAR_VAL_NON_PENDING = ":NonPending";
    /**
     * The row tokens below come in seven pairs, each a Row name and the same name with Selected
     * appended. PaymentDueRow pairs with PaymentDueRowSelected, for example.
     */
    String VAR_VAL_NO_MIN_DUE_ROW = "NoMinDueRow";
    String VAR_VAL_NO_MIN_DUE_ROW_SELECTED = "NoMinDueRowSelected";
    String VAR_VAL_NEGATIVE_BALANCE_ROW_SELECTED = "NegativeBalanceRowSelected";
    String VAR_VAL_PAYMENTS_SCHEDULED_ROW_SELECTED = "PaymentScheduledRowSelected";
    String VAR_VAL_PAYMENTS_PAST_DUE_ROW_SELECTED = "PaymentPastDueRowSelected";
    String VAR_VAL_PAYMENTS_DUE_TODAY_ROW_SELECTED = "PaymentDueTodayRowSelected";
    String VAR_VAL_PAYMENTS_DUE_ROW_SELECTED = "PaymentDueRowSelected";
    String VAR_VAL_ZERO_BALANCE_ROW_SELECTED = "ZeroBalanceRowSelected";
    String VAR_VAL_PAYMENTS_SCHEDULED_ROW = "PaymentScheduledRow";
    String VAR_VAL_PAYMENTS_DUE_TODAY_ROW = "PaymentDueTodayRow";
    String VAR_VAL_PAYMENTS_DUE_ROW = "PaymentDueRow";
    String VAR_VAL_PAYMENTS_PAST_DUE_ROW = "PaymentPastDueRow";
    String VAR_VAL_ZERO_BALANCE_ROW = "ZeroBalanceRow";
    String VAR_VAL_NEGATIVE_BALANCE_ROW = "NegativeBalanceRow";

    //Payment COMPLETED
    String VAR_VALUE_PAYMENT_COMPLETED_CLICKED = "NAC:Secure:Payments:CompletedPaymentSelected";
    String VAR_VALUE_PAYMENT_PROCESSING_CLICKED = "NAC:Secure:Payments:ProcessingPaymentSelected";
    String VAR_VALUE_PAYMENT_SCHEDULED_CLICKED = "NAC:Secure:Payments:ScheduledPaymentSelected";

    /**
     * The Cancel and Delete values in the payment-details group are this path plus :Cancel and
     * :Delete.
     */
    String VAR_VALUE_PAYMENT_DELETE_ALERT = "NAC:DeletePayment";
    //END PAYMENTS

    String VAR_VALUE_NAC_YES_SIGNMEUP = "NAC:PaperlessScreen:YesSignMeUp";

    /**
     * Both prompt values are VAR_VALUE_NAC_PAPERLESS_AGREEMENT_PROMPT with :IAccept or
     * :IDoNotAccept appended.
     */
    String VAR_VALUE_NAC_PAPERLESS_PROMPT_IACCEPT = "NAC:SignUp:PaperlessAgreementPrompt:IAccept";
    String VAR_VALUE_NAC_PAPERLESS_PROMPT_IDONOTACCEPT = "NAC:SignUp:PaperlessAgreementPrompt:IDoNotAccept";

    String VAR_VALUE_NAC_PAPERLESS_IACCEPT = "NAC:PaperlessTerms:IAccept";
    String VAR_VALUE_NAC_PAPERLESS_IDONOTACCEPT = "NAC:PaperlessTerms:IDoNotAccept";

    String VAR_VALUE_NAC_PAPERLESS_EMAIL = "NAC:PaperlessTerms:Email";
    String VAR_VALUE_NAC_PAPERLESS_AGREEMENT_PROMPT = "NAC:SignUp:PaperlessAgreementPrompt";
    String VAR_VALUE_NAC_PAST_DUE_PAYMENT_ALERT = "NAC:PastDuePaymentAlert";

    String VAR_VALUE_NAC_CONTENT_PRINT_EMAIL = "NAC:EnrollInDigitalCard:Email";

    /**
     * Uses the singular Payment segment. Filling it with VAR_VAL_AMOUNT gives NAC:Payment:Amount.
     */
    String VAR_VALUE_NAC_PAYMENT = "NAC:Payment:%s";


    /**
     * These later action names keep the nac. prefix and spell each event name in lower camel case.
     */
    String ACTION_NAC_CLICK_TO_CALL = "nac.clickToCall";
    String ACTION_NAC_TRANS_SEARCH = "nac.transSearch";
    String ACTION_NAC_TRANS_DETAIL = "nac.transDetail";
    String ACTION_NAC_NO_TRANS_MATCH = "nac.noTransMatch";
    String ACTION_NAC_NAV_ELEMENT_SELECTED = "nac.navElementSelected";
    String ACTION_NAC_STATEMENT_CLICK = "nac.statementClick";
    String ACTION_NAC_PAYMENT_DATE_TYPE = "nac.paymentDateType";
    String ACTION_NAC_PAYMENT_AMOUNT_TYPE = "nac.paymentAmountType";
    String ACTION_NAC_PAYMENT_AMOUNT = "nac.paymentAmount";
    String ACTION_NAC_PENDING_TRANSACTIONS = "nac.pendingTransactions";
    String ACTION_NAC_LOGO_TIER = "nac.logoTier";
    String ACTION_NAC_ERROR = "nac.error";
    String ACTION_NAC_OOB_PREFERENCE = "nac.oobPreference";
    String ACTION_NAC_IN_APP_MESSAGE = "nac.inAppMessage";
    String ACTION_NAC_REGISTRATION_PAPERLESS_COMPLETION = "nac.registrationPaperlessCompletion";

    String ACTION_NAC_FILTER_APPLY_CLICK = "nac.filterApplied";
    String ACTION_NAC_BUTTON_CLICK = "nac.buttonClick";

    String ACTION_NAC_CONTENT_PRINT_EMAIL = "nac.contentPrintEmail";

    //PIN actions
    String ACTION_NAC_ENABLE_CREATE_PIN = "nac.enableCreatePin";
    String ACTION_NAC_ENABLE_CONFIRM_PIN = "nac.enableConfirmPin";
    String ACTION_NAC_CREATE_SUCCESS = "nac.pinCreateSuccess";
    String ACTION_NAC_PIN_SETTINGS_STATE = "nac.pinSettingsState";

    //Action DIgital Card
    String ACTION_NAC_DIGITAL_CARD_ENROLLMENT_COMPLETE = "nac.digitalCardEnrollmentComplete";
    /**
     * The name lacks the ACTION_ prefix, but the value has the same nac. form as the action
     * constants.
     */
    String NAC_DIGITAL_CARD_ENROLLMENT_STARTS = "nac.digitalCardEnrollmentStarts";



    String ACTION_NAC_NAV_ELEMENT_DISPLAYED = "nac.navElementDisplayed";

    String NAC_TIMESTAMP = "nac.timeStamp";

    /**
     * Takes a single page or screen name, such as a STATE_ constant. The interface declares no
     * checked exception and sets no rule for a null argument, so that behaviour belongs to each
     * implementing class.
     */
    void trackState(String state);

    /**
     * The one-argument form. When several constants share one action string, it carries nothing
     * that tells them apart.
     */
    void trackAction(String state);

    /**
     * Pairs an action name with a value, as VAR_VALUE_ labels suit. This is where events sharing a
     * generic name like nac.Submit can carry distinguishing text.
     */
    void trackAction(String state, String value);

    /**
     * Returns a String. The interface defines no result for the case where no id has been set or
     * it has been removed.
     */
    String getAccountId();

    String getCampaignId();

    /**
     * The campaign id has a getter and a setter but, unlike the account id, no remove method in
     * this interface.
     */
    void setCampaignId(String campaignId);

    /**
     * Takes the id under the parameter name previousAccountID. The value getAccountId later
     * returns depends on the implementing class.
     */
    void setAccountId(String previousAccountID);

    /**
     * Declared with no arguments and no result. Its effect on later getAccountId calls is defined
     * by the implementation.
     */
    void removeAccountId();

    /**
     * Declared last, with no arguments and no result. Whether any other method may be called after
     * it is not stated here.
     */
    void destroy();
}
