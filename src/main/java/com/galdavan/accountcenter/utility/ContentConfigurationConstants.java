/*
 * Names, as string constants, the keys under which content settings are looked up; the values end
 * in words such as Text, Title, Message, Image, Label, Url or Enabled. The class has no state and
 * no methods, so nothing here reads or checks a setting. Each field is a public static final
 * String set from a literal, which makes it a compile-time constant: the compiler copies the
 * string into every class that reads it, so a changed value only reaches classes recompiled after
 * the change.
 */
package com.galdavan.accountcenter.utility;

/**
 * A constant's name and its string often differ in wording, order or casing, so when searching
 * content data for a key, search for the string value rather than the constant name.
 */
public class ContentConfigurationConstants {
	public static final String STYLES = "styles";
	public static final String OFFLINE_MESSAGE_DISPLAY_DELAY = "offlineMessageDisplayDelay";
	public static final String OFFLINE_MESSAGE_CONTENT = "offlineMessageContent";
	public static final String PDF_VIEWER_UNAVAILABLE_ALERT_TITLE = "pdfViewerUnavailableAlertTitle";
	/**
	 * Both PDF viewer keys share the pdfViewerUnavailableAlert stem and differ only in the Title
	 * or Message ending.
	 */
	public static final String PDF_VIEWER_UNAVAILABLE_ALERT_MESSAGE = "pdfViewerUnavailableAlertMessage";


	public static final String ENABLE_TRANSACTION_SUMMARY_BAR = "enableTransactionSummaryBar";
	public static final String TRANSACTION_SUMMARY_BAR_DISCLAIMER = "transactionSummaryBarDisclaimer";
	public static final String TRANSACTION_SUMMARY_BAR_NO_PENDING_VALUE = "transactionSummaryBarNoPendingValue";

	// PIN related items
	public static final String PIN_ENABLED = "pinEnabled";
	/**
	 * The login and setup attempt limits live under two separate keys, so each can hold its own
	 * value.
	 */
	public static final String PIN_MAX_LOGIN_ATTEMPTS = "pinMaxLoginAttempts";
	public static final String PIN_MAX_SETUP_ATTEMPTS = "pinMaxSetupAttempts";

	public static final String PIN_SETUP_FAIL_ALERT_TITLE = "pinSetupFailAlertTitle";
	public static final String PIN_SETUP_FAIL_ALERT_MESSAGE = "pinSetupFailAlertMessage";
	public static final String PIN_SETUP_FAIL_ALERT_BUTTON = "pinSetupFailAlertButton";

	/**
	 * This title, message and button trio is distinct from the pinSetupFail trio above; the
	 * strings differ only by the pinSettings prefix, so using the wrong constant still compiles
	 * but reads the other alert's text.
	 */
	public static final String PIN_SETTINGS_SETUP_FAIL_ALERT_TITLE = "pinSettingsSetupFailAlertTitle";
	public static final String PIN_SETTINGS_SETUP_FAIL_ALERT_MESSAGE = "pinSettingsSetupFailAlertMessage";
	public static final String PIN_SETTINGS_SETUP_FAIL_ALERT_BUTTON = "pinSettingsSetupFailAlertButton";

	public static final String PIN_LOGIN_FAIL_ALERT_TITLE = "pinLoginFailAlertTitle";
	public static final String PIN_LOGIN_FAIL_ALERT_MESSAGE = "pinLoginFailAlertMessage";
	public static final String PIN_LOGIN_FAIL_ALERT_BUTTON = "pinLoginFailAlertButton";

	/**
	 * Holds the same string as FunctionConfigurationConstants.NATIVE_ANDROID_PIN_ENABLED; editing
	 * one value without the other makes the two constants name different keys.
	 */
	public static final String NATIVE_ANDROID_PIN_ENABLED = "nativeAndroidPinEnabled";

	/**
	 * The enable alert has separate accept and decline button keys, whereas each fail alert above
	 * has a single button key.
	 */
	public static final String PIN_AUTHENTICATION_ENABLE_ALERT_TITLE = "pinAuthenticationEnableAlertTitle";
	public static final String PIN_AUTHENTICATION_ENABLE_ALERT_MESSAGE = "pinAuthenticationEnableAlertMessage";
	public static final String PIN_AUTHENTICATION_ENABLE_ALERT_ACCEPT_BUTTON_TITLE = "pinAuthenticationEnableAlertAcceptButtonTitle";
	public static final String PIN_AUTHENTICATION_ENABLE_ALERT_DECLINE_BUTTON_TITLE = "pinAuthenticationEnableAlertDeclineButtonTitle";

	public static final String PIN_AUTHENTICATION_RESET_PASSWORD_ENABLE_ALERT_TITLE = "pinAuthenticationResetPasswordEnableAlertTitle";
	public static final String PIN_AUTHENTICATION_RESET_PASSWORD_ENABLE_ALERT_MESSAGE = "pinAuthenticationResetPasswordEnableAlertMessage";

	public static final String PIN_AUTHENTICATION_LOGIN_ERROR_TITLE_TEXT = "pinAuthenticationLoginErrorTitleText";
	public static final String PIN_AUTHENTICATION_LOGIN_ERROR_MESSAGE_TEXT = "pinAuthenticationLoginErrorMessageText";

	/**
	 * The value writes PIN in upper case (pinAuthenticationChangePINTitle) while most PIN keys
	 * here write Pin; a case-sensitive lookup needs that exact casing.
	 */
	public static final String PIN_AUTHENTICATION_CHANGE_TITLE = "pinAuthenticationChangePINTitle";

	public static final String PIN_AUTHENTICATION_AGREEMENT_TITLE = "pinAuthenticationAgreementTitle";

	public static final String PIN_AUTHENTICATION_CREATION_TITLE = "pinAuthenticationCreationTitle";
	public static final String PIN_CREATE_BODY_CONTENT = "pinCreateBodyContent";
	/**
	 * The value is pinCreationTooEasyError, without the Message of the constant name; the next
	 * constant adds Value to that same stem.
	 */
	public static final String PIN_CREATION_TOO_EASY_ERROR_MESSAGE = "pinCreationTooEasyError";
	public static final String PIN_CREATION_TOO_EASY_ERROR_VALUE = "pinCreationTooEasyErrorValue";
	public static final String PIN_CREATION_REPEATING_DIGIT_ERROR = "pinCreationRepeatingDigitError";
	public static final String PIN_CREATION_CONSECUTIVE_DIGIT_ERROR = "pinCreationConsecutiveDigitError";
	/**
	 * This and PIN_CONFIRM_PLACE_HOLDER_TEXT map to values that write Placeholder as one word,
	 * although the constant names split it.
	 */
	public static final String PIN_CREATION_PLACE_HOLDER_TEXT = "pinCreationPlaceholderText";

	public static final String PIN_CONFIRMATION_BODY_CONTENT = "pinConfirmationBodyContent";
	public static final String PIN_CONFIRM_PLACE_HOLDER_TEXT = "pinConfirmPlaceholderText";
	public static final String PIN_CONFIRM_MATCH_ERROR = "pinConfirmMatchError";

	public static final String PIN_LOGIN_INCORRECT_ERROR = "pinLoginIncorrectError";
	public static final String PIN_LOGIN_ENTER_PIN_BUTTON_TEXT = "pinLoginEnterPinButtonText";

	public static final String CONFIRM_PASSWORD_PAGE_TITLE_TEXT = "confirmPasswordPageTitleText";
	public static final String CONFIRM_PASSWORD_FIELD_TEXT = "confirmPasswordFieldText";
	public static final String CONFIRM_PASSWORD_ERROR_TITLE_TEXT = "confirmPasswordErrorTitle";
	/**
	 * The value is confirmPasswordMessageText, dropping the Error that the constant name carries.
	 */
	public static final String CONFIRM_PASSWORD_ERROR_MESSAGE_TEXT = "confirmPasswordMessageText";

	/**
	 * BACK_SPACE_IMAGE maps to backspaceImage, written as one word.
	 */
	public static final String BACK_SPACE_IMAGE = "backspaceImage";
	public static final String INFO_ALERT_IMAGE = "infoAlertImage";


	public static final String INFORMATION_TEXT_COLOR = "informationTextColor";
	public static final String SEARCH_IMAGE = "searchImage";
	public static final String SEARCH_TEXT = "searchText";
	public static final String ENROLL_TITLE = "enrollTitle";
	public static final String REGISTRATION_ACCOUNT_DEROGATORY = "registrationAccountDerogatory";
	public static final String SIGN_IN_IMAGE = "signInImage";
	public static final String NATIVE_BASE_URL = "nativeBaseUrl";
	public static final String NATIVE_OAUTH_URL = "nativeOAuthUrl";

	/**
	 * The _KEY suffix of the name is not part of the value, currencyTypePlural.
	 */
	public static final String CURRENCY_TYPE_PLURAL_KEY = "currencyTypePlural";
	/**
	 * The two tab keys use plural transactions and statements in their values although the
	 * constant names are singular.
	 */
	public static final String TRANSACTION_TAB_TEXT = "transactionsTabText";
	public static final String STATEMENT_TAB_TEXT = "statementsTabText";
	public static final String SECURE_HOME_VIEW_PAYMENTS_LINK_TEXT = "secureHomeViewPaymentsLinkText";
	public static final String SECURE_HOME_PAYMENTS_TODAY_TEXT = "secureHomePaymentsTodayText";
	/**
	 * Here it is the other way round: the name says PAYMENTS but the value is singular,
	 * secureHomePaymentScheduledFieldLabel.
	 */
	public static final String SECURE_HOME_PAYMENTS_SCHEDULED_FIELD_LABEL = "secureHomePaymentScheduledFieldLabel";
	public static final String SECURE_HOME_DOLLAR_BALANCE_TEXT = "secureHomeDollarBalanceText";


	public static final String FILTER_TRANSACTIONS_ENABLED = "filterTransactionsEnabled";
	public static final String SEARCH_TRANSACTIONS_ENABLED = "searchTransactionsEnabled";
	public static final String REVIEW_PAYMENT_INSTRUCTIONS = "reviewPaymentInstructions";
	public static final String STATEMENTS_PROMO_TEXT = "statementsPromoText";
	public static final String STATEMENTS_PROMO_URL = "statementsPromoUrl";

	/**
	 * The value spells MakeAPayment, with an A that the constant name leaves out.
	 */
	public static final String SECURE_HOME_MAKE_PAYMENT_LINK_TEXT = "secureHomeMakeAPaymentLinkText";

	public static final String CLEAR_TITLE_BAR_SECONDARY_TEXT = "clearTitleBarSecondaryText";

	//  Agreement related items
	public static final String PAYMENT_AGREEMENT_DONT_ACCEPT_WARNING = "paymentAgreementDontAcceptWarning";

	// Transaction filter items
	public static final String FILTER_TRANSACTIONS_TYPES = "filterTransactionsTypes";
	public static final String FILTER_TRANSACTIONS_DATE_RANGE_OPTIONS = "filterTransactionsDateRangeOptions";
	public static final String FILTER_TEXT = "filterText";
	/**
	 * This value begins with an upper-case F and writes Inline as one word; a case-sensitive
	 * lookup will not match any other casing of it.
	 */
	public static final String FILTER_TRANSACTIONS_IN_LINE_ERROR = "FilterTransactionsInlineError";
	public static final String FILTER_TRANSACTION_DATE_FROM_TEXT = "filterTransactionsDateFromText";
	public static final String FILTER_TRANSACTION_DATE_TO_TEXT = "filterTransactionsDateToText";
	public static final String FILTER_TRANSACTIONS_AMOUNT_TO_TEXT = "filterTransactionsAmountToText";
	/**
	 * The value uses plural Transactions, filterTransactionsCalendarMinDate, as do the date-from
	 * and date-to keys above, although those constant names say TRANSACTION.
	 */
	public static final String FILTER_TRANSACTION_CALENDAR_MIN_DATE = "filterTransactionsCalendarMinDate";

	public static final String SETTINGS_CATEGORY1_LABEL = "settingsCategory1Label";
	public static final String SETTINGS_TITLE = "settingsTitle";
	/**
	 * This key and the next are distinct strings, errorAlertOkAction and errorAlertOkayAction, not
	 * two names for one key.
	 */
	public static final String ERROR_ALERT_OK_ACTION = "errorAlertOkAction";
	public static final String ERROR_ALERT_OKAY_ACTION = "errorAlertOkayAction";
	public static final String ERROR_ALERT_RETRY = "errorAlertRetryAction";
	public static final String ERROR_ALERT_TITLE = "errorAlertTitle";
	public static final String ERROR_ALERT_CANCEL = "errorAlertCancelAction";
	public static final String ERROR_GLOBAL_SERVER_ERROR = "errorGlobalServerError";
	public static final String ERROR_LOGIN_OFFLINE_NOT_ENROLLED = "errorLoginOfflineNotEnrolled";
	/**
	 * SETTINGS_PIN and SETTINGS_PIN_LABEL name two separate keys, settingsPIN and
	 * settingsPINLabel, both with PIN in upper case.
	 */
	public static final String SETTINGS_PIN = "settingsPIN";
	public static final String SETTINGS_PIN_LABEL = "settingsPINLabel";
	public static final String SETTINGS_ENABLE_LABEL = "settingsEnableLabel";
	public static final String SETTINGS_DISABLE_LABEL = "settingsDisableLabel";
	public static final String PAYMENT_OVERVIEW_TITLE = "paymentOverviewTitle";
	/**
	 * The value puts pending first, pendingTransactionsSubTitleText, the reverse of the constant
	 * name's order.
	 */
	public static final String TRANSACTIONS_PENDING_SUB_TITLE_TEXT = "pendingTransactionsSubTitleText";
	public static final String CONFIRM_PIN_BUTTON_TEXT = "confirmPinButtonText";
	/**
	 * The value omits the name's Detail part: transactionsPurchaserLabelText.
	 */
	public static final String TRANSACTIONS_DETAIL_PURCHASER_LABEL_TEXT = "transactionsPurchaserLabelText";
	public static final String REDEEM_TITLE = "redeemTitle";
	public static final String ENTER_ACCOUNT_DETAILS_KNOW_ACCOUNT_ACCOUNT_FIELDFILLER_TEXT = "enterAccountDetailsKnowAccountAccountFieldFillerText";
	public static final String ENTER_ACCOUNT_DETAILS_KNOW_ACCOUNT_ACCOUNT_FIELDLABEL_TEXT = "enterAccountDetailsKnowAccountAccountFieldLabelText";
	public static final String PAYMENT_TYPE_DEBIT_CARD_TEXT = "paymentTypeDebitCardText";
	public static final String PAYMENT_DETAILS_AMOUNT_FIELD_LABEL_TEXT = "paymentDetailsAmountFieldLabelText";
	/**
	 * These PAYMENT_DETAILS_DELETE constants map to keys that start with deletePayment rather than
	 * paymentDetails, and the three ALERT_ERROR ones use the deletePaymentCutOffTime stem.
	 */
	public static final String PAYMENT_DETAILS_DELETE_MESSAGE = "deletePaymentAlertMessage";
	public static final String PAYMENT_DETAILS_DELETE_TITLE = "deletePaymentAlertTitle";
	public static final String PAYMENT_DETAILS_DELETE_ALERT_ACCEPT_BUTTON = "deletePaymentAlertAcceptButtonTitle";
	public static final String PAYMENT_DETAILS_DELETE_ALERT_DECLINE_BUTTON = "deletePaymentAlertDeclineButtonTitle";
	public static final String PAYMENT_DETAILS_DELETE_ALERT_ERROR_MESSAGE = "deletePaymentCutOffTimeAlertMessage";
	public static final String PAYMENT_DETAILS_DELETE_ALERT_ERROR_TITLE = "deletePaymentCutOffTimeAlertTitle";
	public static final String PAYMENT_DETAILS_DELETE_ALERT_ERROR_BUTTON = "deletePaymentCutOffTimeAlertButtonText";
	/**
	 * The value paymentCutOffFormattedTime shares no word with PLACEHOLDER or INSTRUCTION, so
	 * searching content data for the constant name will not find it.
	 */
	public static final String PAYMENT_DETAILS_FORMATTED_INSTRUCTION_PLACEHOLDER = "paymentCutOffFormattedTime";
	public static final String PAYMENT_DETAILS_EMPTY_NICKNAME_TEXT = "paymentDetailsEmptyNicknameText";
	public static final String PAYMENT_DETAILS_DATE_FIELD_LABEL_TEXT = "paymentDetailsDateFieldLabelText";
	public static final String PAYMENT_DETAILS_BANK_ACCOUNT_FIELD_LABEL_TEXT = "paymentDetailsBankAccountFieldLabelText";
	/**
	 * These four keys start with viewPaymentDetails, while the PAYMENT_DETAILS constants just
	 * above map to paymentDetails keys.
	 */
	public static final String PAYMENT_DETAILS_PAYMENT_METHOD_FIELD_LABEL_TEXT = "viewPaymentDetailsPaymentMethodFieldLabelText";
	public static final String PAYMENT_DETAILS_PAYMENT_STATUS_FIELD_LABEL_TEXT = "viewPaymentDetailsPaymentStatusFieldLabelText";
	public static final String PAYMENT_DETAILS_EDIT_BUTTON_TEXT = "viewPaymentDetailsEditButtonText";
	public static final String PAYMENT_DETAILS_DELETE_BUTTON_TEXT = "viewPaymentDetailsDeleteButtonText";
	public static final String MAKE_A_PAYMENT_ZERO_BALANCE_ERROR_TITLE = "makeAPaymentZeroBalanceErrorTitle";
	public static final String MAKE_A_PAYMENT_ZERO_BALANCE_ERROR_BUTTONTEXT = "makeAPaymentZeroBalanceErrorButtonText";
	/**
	 * The value writes the number as digits, is60DaysPastDueEnabled, while the next three keys
	 * spell it out as sixtyDaysPastDue.
	 */
	public static final String IS_60_DAYS_PAST_DUE_ENABLED = "is60DaysPastDueEnabled";
	public static final String SIXTY_DAYS_PAST_DUE_CTA_TEXT = "sixtyDaysPastDueCTAText";
	public static final String SIXTY_DAYS_PAST_DUE_ALERT_MESSAGE = "sixtyDaysPastDueAlertMessage";
	public static final String SIXTY_DAYS_PAST_DUE_ALERT_TITLE = "sixtyDaysPastDueAlertTitle";
	/**
	 * The value has a plural Statements: transactionsStatementsTabBarEnable.
	 */
	public static final String TRANSACTIONS_STATEMENT_TAB_BAR_ENABLE = "transactionsStatementsTabBarEnable";
	public static final String EDIT_PAYMENT_CUTOFF_TIME_ALER_TTITLE = "editPaymentCutOffTimeAlertTitle";
	public static final String EDIT_PAYMENT_CUTOFF_TIME_ALERT_BUTTON_TEXT = "editPaymentCutOffTimeAlertButtonText";
	public static final String EDIT_PAYMENT_CUTOFF_TIME_ALERT_MESSAGE = "editPaymentCutOffTimeAlertMessage";
	public static final String EDIT_PAYMENT_CUT_OFF_TIME_DATE_CHANGE_WARNING_TEXT = "editPaymentCutOffTImeDateChangeWarningText";
	public static final String SECURE_HOME_NO_MIN_DUE_TEXT = "secureHomeNoMinDueText";
	public static final String SECURE_HOME_NO_PAYMENT_DUE_LABEL = "secureHomeNoPaymentDueLabel";
	public static final String SECURE_HOME_PAYMENT_DUE_FIELD_LABEL = "secureHomePaymentDueFieldLabel";
	public static final String SECURE_HOME_PAYMENT_PAST_DUE_FIELD_LABEL = "secureHomePaymentPastDueFieldLabel";
	public static final String SECURE_HOME_PAY_WITH_CARD_BUTTON_TEXT = "secureHomePayWithCardButtonText";
	/**
	 * These two values differ in casing style: useSSOSecureHome keeps SSO upper case and
	 * useOauthAuthentication writes Oauth, while NATIVE_OAUTH_URL above writes OAuth.
	 */
	public static final String USE_SSO_SECURE_HOME = "useSSOSecureHome";
	public static final String USE_OAUTH_AUTHENTICATION = "useOauthAuthentication";
	public static final String GLOBAL_CONTINUE_BUTTON_TEXT = "globalContinueButtonText";
	public static final String CANCEL_BUTTON_TEXT = "cancelButtonText";
	public static final String EDIT_PAYMENT_RECEIPT_BODY_TITLE = "editPaymentReceiptBodyTitle";
	public static final String EDIT_PAYMENT_RECEIPT_TITLE = "editPaymentReceiptTitle";
	public static final String EDIT_PAYMENT_RECEIPT_VIEW_PAYMENT_BUTTON_TEXT = "editPaymentReceiptViewPaymentButtonText";
	public static final String EDIT_PAYMENT_DETAILS_TITLE = "editPaymentDetailsTitle";
	public static final String EDIT_PAYMENT_DETAILS_BODY_TITLE = "editPaymentDetailsBodyTitle";
	public static final String EDIT_PAYMENT_REVIEW_TITLE = "editPaymentReviewTitle";
	public static final String EDIT_PAYMENT_REVIEW_BODY_TITLE = "editPaymentReviewBodyTitle";
	/**
	 * The value puts filter first, filterTransactionsTitle, matching the filterTransactions stem
	 * of the filter keys above rather than the constant name.
	 */
	public static final String TRANSACTIONS_FILTER_TITLE = "filterTransactionsTitle";
	public static final String PAYMENT_STATUS_COMPLETED_TEXT = "paymentStatusCompletedText";

	public static final String IS_PAYMENT_ROW_ENABLED = "isPaymentRowEnabled";
	public static final String NATIVE_SHOW_MVC_OFFLINE = "nativeShowMvcOffline";
	public static final String IS_DYNAMIC_PAYMENT_ROW_ENABLED = "isDynamicPaymentRowEnabled";
	/**
	 * The value carries a pinDisplayEnable prefix that the constant name lacks:
	 * pinDisplayEnableAlertIntervalNumberOfLogins.
	 */
	public static final String ALERT_INTERVAL_NUMBER_OF_LOGINS = "pinDisplayEnableAlertIntervalNumberOfLogins";
	public static final String AVATAR_CROP_ACCEPT = "avatarCropAccept";
	/**
	 * The value is fieldClearImage, with a field prefix absent from the name.
	 */
	public static final String CLEAR_IMAGE = "fieldClearImage";


}
