/*
 * Gathers the app's shared constants in one place: keys for preferences, extras and config
 * lookups; status and category strings; date and time patterns; HTTP header values and timeouts;
 * animation timings; and layout measures. Most fields are compile-time constants, which javac
 * copies into each class that reads them, so changing one means recompiling its users. The
 * non-final statics and the shared DisplayMetrics instance act as global state that any code can
 * change. All static initializers, including the two dpToPx calls, run together the first time any
 * code touches the class.
 */
package com.galdavan.accountcenter.utility;

import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String ANY = "any";

    public static final String TODAY = "Today";
    public static final String PAYMENT = "payment";
    public static final String CHARGE = "charge";
    public static final String CREDIT = "credit";
    public static final String PAYMENT_ALERT_MESSAGE = "Your Current Balance is 0. You do not need to make a payment at this time.";
    public static final String ELLIPSES = "...";

    /**
     * The reference is final but the DisplayMetrics object is not: it starts with default fields,
     * and whatever code fills it changes what every reader of Constants.metrics sees.
     */
    public static final DisplayMetrics metrics = new DisplayMetrics();

    public static final String MEDIA_DOCUMENT_MIME_TYPE_PDF = "application/pdf";

    public static final String DEFAULT_ORIGIN_CD = "defaultOriginCd";
    public static final String DEFAULT_SUFFIX = "default";
    /**
     * This flag and the next are compile-time boolean constants, so code that branches on them has
     * its unused branch fixed when it is compiled.
     */
    public static final boolean USE_MESSAGE_SET_FROM_CONFIG = true;
    public static final boolean USE_MESSAGE_FROM_VIEW_XML = false;
    /**
     * Not final, so this is mutable process-wide state: whatever code sets it affects every later
     * reader until the process ends or it is set again.
     */
    public static boolean shouldTrackPaymentsRowDisplayedAction = true;
    /**
     * The leading dot lets this be appended directly to a prefix, for example "prefix" + suffix
     * gives "prefix.providers.avatar"; the documents suffix below works the same way.
     */
    public static final String AVATAR_PROVIDER_AUTHORITY_SUFFIX = ".providers.avatar";
    public static final String DOCUMENTS_PROVIDER_AUTHORITY_SUFFIX = ".providers.documents";

    public static final double DEFAULT_SCREEN_TRANSITION_TIME = 500;
    public static final double PAYMENT_SCREEN_TRANSITION_TIME = 500;
    /**
     * Derived from the payment time rather than written out: 500 / 2 gives 250.0, and the next
     * line gives 500 + 250 = 750.0, so changing PAYMENT_SCREEN_TRANSITION_TIME moves all three.
     */
    public static final double PAYMENT_SCREEN_TRANSITION_TIME_HALF = PAYMENT_SCREEN_TRANSITION_TIME / 2;
    public static final double PAYMENT_SCREEN_TRANSITION_TIME_PLUS_HALF = PAYMENT_SCREEN_TRANSITION_TIME + PAYMENT_SCREEN_TRANSITION_TIME / 2;
    /**
     * Written as a float literal and widened to double, so the stored value carries float
     * precision rather than the exact double nearest 0.01.
     */
    public static final double BASELINE_STEP_VALUE = 0.01f;

    public static final String PLATFORM = "ANDROID";

    /**
     * String status comparisons with equals are case-sensitive, so the exact casing here
     * ("Scheduled", "DECLINED", "pending") must match the text being compared against.
     */
    public static final String SCHEDULED = "Scheduled";
    public static final String COMPLETED = "Completed";
    public static final String DECLINED = "DECLINED";
    public static final String PENDING = "pending";
    public static final String PROCESSING = "Processing";
    public static final String SCHEDULED_DEBIT = "ScheduledDebit";

    /**
     * Holds the same string as SCHEDULED_DEBIT, and PROCESSING_STATUS holds the same string as
     * PROCESSING, so a comparison against either name of a pair matches the same value.
     */
    public static final String SCHEDULED_DEBIT_STATUS = "ScheduledDebit";
    public static final String PROCESSING_STATUS = "Processing";

    public static final String HAS_ZERO_CREDIT_LIMIT_FLAG = "isZeroCreditLimit";
    public static final String HAS_DEROGATORY_STATUS_FLAG = "isDerogatoryStatus";
    public static final String HAS_BAD_HISTORY_CODE_FLAG = "historyCode";
    public static final String HAS_FACT_ACT_TABLE_ENTRY_FLAG = "fctactTable";
    /**
     * USER PROFILE URLS
     */
    public static final String PROPERTY_SERVICE_URL = "/services/propertyservice/properties/client";
    public static final String LAST_TIME_USE_APP = "lastUserApp";
    public static final String ENROLL_ALLOWED_FLAG = "mobileCommerceEnrollAllowedMsg";
    /**
     * Not final, so this key can be reassigned at runtime and is read fresh on each use rather
     * than being copied into callers when they are compiled.
     */
    public static String FLAG_SIXTY_DAYS_PAST_DUE = "isSixtyDaysPastDue";
    public static final String PAYMENT_METHOD_NAME = "paymentMethod";
    public static final String PAYMENT_AMOUNT = "paymentAmount";
    public static final String PAYMENT_DATE = "paymentDate";
    public static final String PAYMENT_METHOD_NOT_AVAILABLE = "paymentMethod_methodNotAvailable";

    public static final String BPA_TERMS_AGREED_KEY = "isBPATermsAgreed";
    public static final String CARD_IMAGE_KEY = "card-image";
    public static final String DEFAULT_CARD_IMAGE_KEY = "card-image-default";
    public static final String FIRST_TIME_PROMPT = "firstTimePrompt";
    public static final String NAC_VERSION = "nacVersion";
    public static final String DIALOG_TIMER_LENGTH = "dialogTimerLength";
    public static final String EXTRA_BITMAP_ENCODED = "BitmapEncodedImage";
    public static final String EXTRA_BITMAP_PATH = "BitmapImagePath";
    /**
     * Android never assigns 0 as a resource id, so 0 can mark the absence of a layout.
     */
    public static final int INVALID_LAYOUT_ID = 0;
    public static final String IS_LEGAL_FOOTER_VISIBLE = "isLegalFooterVisible";
    public static final String NO_ITEMS_SCHEDULED_PAYMENTS_WARNING = "You have no scheduled payments";
    public static final String UPDATE_SCHEDULED_PAYMENTS = "updateSchedulePayments";
    public static final String PIN_STATE = "PIN_STATE";
    public static final String PIN_USER_NAME = "PIN_USER_NAME";
    public static final String PIN_USER_TOKEN = "PIN_USER_TOKEN";
    public static final String PIN_REFRESH_TOKEN = "PIN_REFRESH_TOKEN";
    public static final String IS_FOR_CHANGE_PIN = "IsForChangePin";
    public static final String PIN = "PIN";

    public static final String FAILED_PIN_COUNT = "failedPinCount";
    /**
     * Carries the .xml extension that the platform gives a preferences file on disk inside the
     * shared_prefs directory named on the next line.
     */
    public static final String ENCRYPTED_KEY_SHARED_PREFERENCES_FILE = "EncryptedKey.xml";
    public static final String SHARED_PREFERENCES_DIRECTORY = "shared_prefs";
    public static final String ADS_NAC_MS_SHARED_PREF_DOMAIN = "com.smartonline.mobileapp.SmartApplicationImpl";
    public static final String ADS_NAC_SHELL_SHARED_PREF_DOMAIN = "com.galdavan.accountcentersample.MainActivity";
    public static final String ADS_NAC_SHARED_PREF_DOMAIN = "ADS_NAC_SHARED_PREF_DOMAIN";
    public static final String ADS_APP_ID_SHARED_PREF_KEY = "ADS_APP_ID_SHARED_PREF_KEY";
    public static final String ADS_ANALYTICS_SHARED_PREF_KEY = "ADS_ANALYTICS_SHARED_PREF_KEY";

    public static final String ADS_SHARED_PREF_NO_OF_LOGINS = "noOfLogins";

    public static final String IS_FROM_SETTING = "IsFromSetting";
    public static final String FRAUD_ALERT_KEY = "showFraudAlertVisualCue";
    public static final String PROFILE_VIEW_DISABLED_MESSAGE = "This feature is not supported on this device";
    public static final String PIN_REFRESH_TOKEN_REVOKED = "PIN_REFRESH_TOKEN_REVOKED";
    /**
     * The five permission values (1, 2, 25, 70, 80) all differ from one another, so a single
     * handler can tell which one a result carries.
     */
    public static final int ADS_STORAGE_READ_PERMISSION_AVATAR = 1;
    public static final int ADS_STORAGE_WRITE_PERMISSION_AVATAR = 2;
    public static final int ADS_STORAGE_PERMISSION_AVATAR = 25;
    public static final int ADS_CAMERA_PERMISSION = 70;
    public static final int ADS_STORAGE_AND_CAMERA_PERMISSION_WEBVIEW = 80;
    public static final String EXTRA_IS_CAMERA = "ISCamera";

    public static final int TRANSACTIONS_PAGE_SIZE = 20;
    public static final int MESSAGE_BURST_SIZE = 50;
    /**
     * Declared long, so integer division truncates: 1000 / FPS yields 33, not 33.33.
     */
    public static final long FPS = 30;
    public static final String CLIENT_ENVIRONMENT = "NACLOG - Environment";
    public static final String CLIENT_NAME = "NACLOG - ClientName";
    public static final String CLIENT_BUILD_VERSION = "NACLOG - Version/Build";
    public static final String CLIENT_INTEGRATION_MODE = "NACLOG - Integration Mode";
    public static final String CLIENT_DEVICE = "NACLOG - Device";
    public static final String CLIENT_DEVICE_OS_VERSION = "NACLOG - Device OS Version";
    public static final String CLIENT_API_KEY = "NACLOG - API Key";
    public static final String CLIENT_NAC_HOST = "NACLOG - NAC Host";
    public static final String CLIENT_TARGET_OS_VERSION = "NACLOG - Target OS Version";
    public static final String NACLOG_TAG = "NACLOG - ";
    public static final String LESS_THAN_3_CHAR_ACCOUNT_ENDING = "****";
    public static final int MEDIA_DOCUMENT_TYPE_PDF = 1;
    public static final String CACHE_CONTROL_HEADER = "no-cache, no-store";
    public static final String PRAGMA_HEADER = "no-cache";
    /**
     * Values are in milliseconds: 60000 is 60 seconds for the normal read and connect timeouts,
     * and 20000 is 20 seconds for the short pair.
     */
    public static final int READ_TIMEOUT_MILLIS = 60000;
    public static final int CONNECT_TIMEOUT_MILLIS = 60000;
    public static final int SHORT_CONNECT_TIMEOUT_MILLIS = 20000;
    public static final int SHORT_READ_TIMEOUT_MILLIS = 20000;

    /**
     * This factor and ALPHA_FACTOR_CONSTANT are not final, so any code can change them at runtime
     * and every later reader sees the new value.
     */
    public static double ZOOM_FACTOR_CONSTANT = 0.1;
    public static double ALPHA_FACTOR_CONSTANT = 6;
    public static final int REVERSE_ANIMATION_DURATION = 200;
    public static final int INITIAL_ANIMATION_DURATION = 300;
    public static final int SIGNIN_CARD_TRANSITION_TIME = 500;

    public static final int OLD_SECURE_HOME_CARD_POSITION = 130;
    public static final int OLD_SECURE_HOME_CARD_ACTIVE_POSITION = 80;
    public static final int OLD_SECURE_HOME_CARD_INACTIVE_POSITION = 50;
    public static final int NEW_SECURE_HOME_CARD_POSITION = 7;
    public static final int NEW_SECURE_HOME_CARD_ACTIVE_POSITION = 7;
    public static final int NEW_SECURE_HOME_CARD_INACTIVE_POSITION = 7;

    public static final int SMALL_DEVICE_HEIGHT = 456;
    public static final int XXHIGH_SMALL_DEVICE_HEIGHT = 465;
    public static final int XXXHIGH_SMALL_DEVICE_HEIGHT = 478;

    /**
     * These two are computed by Utility.dpToPx during class initialization rather than at compile
     * time, so each holds whatever that call returned when the class was first loaded.
     */
    public static final int OLD_SECURE_HOME_TOPMARGIN = Utility.dpToPx(248);
    public static final int NEW_SECURE_HOME_TOPMARGIN = Utility.dpToPx(125);

    public static final String SAMSUNG = "samsung";

    public static final String NO_REWARDS_AVAILABLE_ERROR_MESSAGE_KEY = "noRewardsAvailableErrorMessage";
    public static final String NO_REWARDS_AVAILABLE_ERROR_TITLE_KEY = "noRewardsAvailableErrorTitle";

    public static final String CERTIFICATE_EARNED_TEXT = "Issued";
    public static final String CERTIFICATE_EXPIRED_TEXT = "Expired";
    public static final String CERTIFICATE_EXPIRES_TEXT = "Expires";

    /**
     * The statuses are strings, not ints, so they must be compared with equals against string
     * data.
     */
    public static final String BAD_BANK_ACCOUNT_STATUS_1 = "1";
    public static final String BAD_BANK_ACCOUNT_STATUS_2 = "2";
    public static final String BAD_BANK_ACCOUNT_STATUS_3 = "3";

    public static final String SETTING = "setting";
    public static final String SETTINGS_ADDRESS = "settingsAddress";
    public static final String SETTINGS_CATEGORIES = "settingsCategories";
    public static final String SETTINGS_EDITOR_HOME_TITLE = "editor_homeTitle";
    public static final String SETTINGS_EDITOR_MOBILE_TITLE = "editor_mobileTitle";
    public static final String SETTINGS_EDITOR_WORK_TITLE = "editor_workTitle";
    public static final String SETTINGS_EDITOR_OTHER_TITLE = "editor_otherTitle";
    public static final String SETTINGS_EMAIL = "settingsEmail";
    public static final String SETTINGS_NAME = "settingsName";
    public static final String SETTINGS_PHONE = "settingsPhone";
    public static final String SETTINGS_PIN = "settingsPIN";
    public static final String SETTINGS_DISABLE_LABEL = "settingsDisableLabel";
    public static final String SETTINGS_ENABLE_LABEL = "settingsEnableLabel";
    public static final String SETTINGS_CATEGORY = "settingscategory";
    /**
     * Format patterns for String.format: String.format(SETTINGS_CATEGORY_URL, "settingsEmail")
     * gives "settingsEmailUrl", and the title, label, sub-label and password-prompt patterns build
     * "...Title", "...Label", "...SubLabel" and "...PasswordPrompt" the same way.
     */
    public static final String SETTINGS_CATEGORY_URL = "%sUrl";
    public static final String SETTINGS_TITLE = "%sTitle";
    public static final String SETTINGS_LABEL = "%sLabel";
    public static final String SETTINGS_SUB_LABEL = "%sSubLabel";
    public static final String SETTINGS_SUB_LABEL_PREFIX = "prefix";
    public static final String SETTINGS_SUB_LABEL_FIRST_NAME = "firstName";
    public static final String SETTINGS_SUB_LABEL_MIDDLE_INITIAL = "middleInitial";
    public static final String SETTINGS_SUB_LABEL_LAST_NAME = "lastName";
    public static final String SETTINGS_SUB_LABEL_SUFFIX = "suffix";
    public static final String SETTINGS_SUB_LABEL_EMAIL = "email";
    public static final String SETTINGS_SUB_LABEL_MOBILE_TITLE = "mobileTitle";
    public static final String SETTINGS_SUB_LABEL_HOME_TITLE = "homeTitle";
    public static final String SETTINGS_SUB_LABEL_WORK_TITLE = "workTitle";
    public static final String SETTINGS_SUB_LABEL_OTHER_TITLE = "otherTitle";
    public static final String SETTINGS_SUB_LABEL_ADDRESS_1 = "address1";
    public static final String SETTINGS_SUB_LABEL_ADDRESS_2 = "address2";
    public static final String SETTINGS_SUB_LABEL_CITY = "city";
    public static final String SETTINGS_SUB_LABEL_STATE = "state";
    public static final String SETTINGS_SUB_LABEL_ZIPCODE = "zipCode";
    public static final String SETTINGS_PASSWORD_PROMPT = "%sPasswordPrompt";
    public static final int TRANSACTION_GLORIGINCD = 85;
    public static final int TRANSACTION_TRANCD = 851;
    public static final String TRANSACTION_CATEGORY_PYMT = "PYMT";
    public static final String TRANSACTION_CATEGORY_DPAY = "DPAY";
    /**
     * Wrapping Arrays.asList in a new ArrayList makes the list resizable, so final fixes only the
     * reference and callers can still add or remove codes. contains(89) is true, while
     * contains(85) is false, since TRANSACTION_GLORIGINCD is kept separately. On a List<Integer>,
     * remove(4) removes by index, not by value.
     */
    public static final List<Integer> TRANSACTION_GLORIGINCD_ARRAY =
            new ArrayList<>(Arrays.asList(
                    4, 5, 89, 160
            ));
    public static final int MAX_BANK_ACCOUNTS = 3;
    /**
     * Not final, so this is mutable global state: reassigning it changes the value every later
     * reader sees.
     */
    public static String SOURCEID = "COL";
    /**
     * Loaded into a WebView as a javascript: URL, it passes the first body element's innerHTML to
     * processHTML. This works only when the page can reach an object exposed under the name
     * HTMLOUT.
     */
    public static final String PROCESS_HTML_STRING = "javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);";

    /**
     * SimpleDateFormat patterns: "h:mm aa z" renders 2:05 PM with a zone name, while "H:mm z"
     * renders 14:05. In the patterns below, HH is the 0 to 23 hour, hh the 1 to 12 hour, aa the
     * AM/PM marker and mm always minutes, with MM always the month.
     */
    public static final String TIME_FORMAT_12HOUR_TIMEZONE = "h:mm aa z";
    public static final String TIME_FORMAT_24HOUR_TIMEZONE = "H:mm z";
    // Date and Time Format
    public static final String DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss";
    public static final String DATE_TIME_FORMAT_TIME_ZONE = "MM/dd/yyyy hh:mmaa z";
    public static final String DATE_FORMAT = "MM/dd/yyyy";
    public static final String CALENDAR_KEY_ACTION_BAR_TITLE = "CALENDAR_ACTION_BAR_TITLE";
    public static final String CALENDAR_KEY_DATE_LISTENER = "CALENDAR_KEY_DATE_LISTENER";
    public static final String CALENDAR_KEY_SELECTED_DATE = "CALENDAR_SELECTED_DATE";
    public static final String CALENDAR_KEY_START_DATE = "CALENDAR_START_DATE";
    public static final String CALENDAR_KEY_END_DATE = "CALENDAR_END_DATE";
    public static final String CALENDAR_BUTTON_TEXT_DONE = "DONE";
    public static final String CALENDAR_BUTTON_TEXT_CANCEL = "CANCEL";
    /**
     * A region id like America/New_York follows daylight-saving changes, whereas "GMT-04:00" below
     * is a fixed offset that never shifts, so the two give different times for part of the year.
     */
    public static final String DEFAULT_TIME_ZONE = "America/New_York";
    public static final String EST_TIME_ZONE = "GMT-04:00";

    // Barcode scanner constants
    public static final int BARCODE_RECT_HEIGHT = 75;
    public static final int BARCODE_RECT_WIDTH = 300;
    public static final int BARCODE_SQUARE_DIMEN = 106;

    // timeout for message analytics
    public static final int TIME_BETWEEN_MESSAGE_BURSTS = 10000;//in milliseconds

    public static final int SESSION_BUFFER = 5;

    /**************
     * Allowable messaging analytic threshold.
     **************/
    public static final int ANALYTICS_THRESHOLD = 1;

    public static final String CONTENT_TYPE_HEADER = "application/json";
    public static final String ACCEPT_HEADER = "application/json";

    public static final String WEBVIEW_PERMISSION_DENY_TOAST_MESSAGE = "You must allow access to files in order to use this feature";

    public static final String WEBVIEW_ASSET_DIR = "file:///android_asset/";
    public static final String WEBVIEW_MIME_TYPE = "text/html";
    public static final String WEBVIEW_ENCODING = "utf-8";
    /**
     * Combines the MIME type and encoding above into one Content-Type style value, for calls that
     * take a single string instead of separate type and encoding arguments.
     */
    public static final String WEBVIEW_CHARSET_ENCODING = "text/html; charset=UTF-8";

    public static final String WEBVIEW_TABLEVIEW_CLASS = "tableview";

    public static final String PHONE_TYPE_HOME = "PC";
    public static final String PHONE_TYPE_MOBILE = "CP";
    public static final String PHONE_TYPE_WORK = "EC";
    public static final String PHONE_TYPE_OTHER = "OT";
    public static final String ENABLED = "ENABLED";
    public static final String DISABLED = "DISABLED";

    public static final int MAX_SEND_RETRIES = 10;

    public static final String UNKNOWN_USER_AVATAR_NAME = "avatar";

    public static final int MAX_CROP_IMAGE_WIDTH = 1024;
}
