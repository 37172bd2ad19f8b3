/*
 * Collects the values the app shares: intent and preference key strings, sizes and margins for the
 * home, landing, dual and carousel layouts, position indexes, flavor and build-type names, and the
 * SDK environment. Most fields are static final compile-time constants, so callers get their
 * values copied in when compiled. The build-type names and currentEnvironment are plain static
 * fields that any code can reassign at runtime, and every later reader in the process sees the
 * change.
 */
package com.ads.comenity.utility.constant;

import com.galdavan.client.api.Environment;

/**
 * MLAAppConstants class will be used for storing
 * keys or any value of application which doesn't
 * change at runtime
 */
public class MLAAppConstants {

    // Standard Constants Used Through the Applications
    public static final String KEY_MLA_SHARED_PREFERENCES = "KEY_MLA_SHARED_PREFERENCES";
    public static final String KEY_IS_FROM_GIMBAL_SERVICE = "KEY_IS_FROM_GIMBAL_SERVICE";
    public static final String KEY_GIMBAL_ALERT_MESSAGE = "KEY_GIMBAL_ALERT_MESSAGE";
    public static final String KEY_GIMBAL_ALERT_TITLE = "KEY_GIMBAL_ALERT_TITLE";
    /**
     * Unlike the keys around it, this value is not the constant's own name, so code must look it
     * up through this constant and not by its name.
     */
    public static final String KEY_GIMBAL_CAMPAIGN_NAME = "msg_campaign_name";
    public static final String KEY_IS_OPT_IN_SHOWN = "KEY_IS_OPT_IN_SHOWN";
    public static final String KEY_IS_OPT_IN_RE_INITIATE_ENABLED = "KEY_IS_OPT_IN_RE_INITIATE_ENABLED";
    /**
     * Bundle argument key read by MLABaseFragment.onCreateView; when the string is present and the
     * host has an action bar, it becomes the action bar title.
     */
    public static final String KEY_NAV_BAR_TITLE = "KEY_NAV_BAR_TITLE";
    public static final String KEY_WEB_VIEW_URL = "KEY_WEB_VIEW_URL";
    public static final String KEY_ADS_FEATURE_NAME = "KEY_ADS_FEATURE";
    public static final String KEY_ALLOW_BUTTON_TITLE = "allow";
    public static final String KEY_DONT_ALLOW_BUTTON_TITLE = "dontallow";
    public static final String KEY_PARAMETER_UUID = "shell";
    public static final String URL_ACCOUNT_CENTER_WEB = "https://account-center.example";

    public static final int SWIPE_DISTANCE = 100;
    /**
     * At -1 this lies outside every valid zero-based position, so it cannot be mistaken for a real
     * index.
     */
    public static final int HOME_NOT_FOUND = -1;
    public static final int DRAWER_DELAY = 300;
    public static final int OPT_IN_BUTTON_BORDER_SIZE = 2;
    public static final int OPTIONAL_UPDATE_TIME_OUT_TIME = 10000;

    /**
     * The landing positions are consecutive zero-based indexes 0 to 3; reordering or adding one
     * means checking all four so no two share a value.
     */
    public static final int LANDING_MY_CARD_POSITION = 0;
    public static final int LANDING_APPLY_NOW_POSITION = 1;
    public static final int LANDING_TERMS_POSITION = 2;
    public static final int LANDING_REWARDS_POSITION = 3;

    /**
     * These widths pair with the matching heights by name, e.g. a 400-wide device takes 35 for the
     * dual card button height and a 360-wide device takes 32.
     */
    public static final int THREE_SIXTY_DP_DEVICE = 360;
    public static final int FOUR_HUNDRED_DP_DEVICE = 400;
    public static final int HOME_DUAL_CARD_BUTTON_HEIGHT_ON_FOUR_HUNDRED = 35;
    public static final int HOME_DUAL_CARD_BUTTON_HEIGHT_ON_THREE_SIXTY = 32;
    public static final int HOME_SCROLLING_IMAGE_HEIGHT_TYPE = 1;

    public static final int CONTACT_US_ROW_MARGIN_LEFT = 15;

    // Location Constants
    public static final int LOCATION_PERMISSION_CONSTANT = 0;

    // Scrolling constants.
    public static final int HOME_FIRST_POSITION = 0;
    public static final int HOME_SCROLLING_NORMAL_IMAGE = 180;
    public static final int HOME_SCROLLING_BANNER_IMAGE_ON_THREE_SIXTY = 362;
    public static final int HOME_SCROLLING_BANNER_IMAGE_ON_FOUR_HUNDRED = 400;
    public static final int HOME_IMAGE_WIDTH = 0;
    public static final int HOME_IMAGE_HEIGHT = 0;

    public static final int MY_CARD_LANDING_BANNER_HEIGHT = 158;
    public static final int MY_CARD_LANDING_MARGIN_TOP = 23;
    public static final int MY_CARD_LANDING_MARGIN_LEFT = 54;
    public static final int MY_CARD_LANDING_MARGIN_RIGHT = 54;
    public static final int MY_CARD_BANNER_HEIGHT_FOUR_HUNDRED_DP_DEVICE = 215;
    public static final int MY_CARD_BANNER_HEIGHT_THREE_SIXTY_DP_DEVICE = 191;

    // Dual Flavor Constants
    public static final int DUAL_BUTTON_ONE = 0;
    /**
     * The dual button values run 0 to 4, each one less than the number word in its name.
     */
    public static final int DUAL_BUTTON_TWO = 1;
    public static final int DUAL_BUTTON_THREE = 2;
    public static final int DUAL_BUTTON_FOUR = 3;
    public static final int DUAL_BUTTON_FIVE = 4;

    public static final int DUAL_FIRST_POSITION_INDEX = 0;
    public static final int APPLY_NOW_FIRST_POSITION_INDEX = 0;

    public static final int DUAL_ROW_MARGIN_TOP = 0;
    public static final int DUAL_ROW_MARGIN_LEFT = 27;
    public static final int DUAL_ROW_MARGIN_RIGHT = 27;
    public static final int DUAL_ROW_MARGIN_BOTTOM = 0;

    public static final int ROW_MARGIN_TOP = 0;
    public static final int ROW_MARGIN_LEFT = 0;
    public static final int ROW_MARGIN_RIGHT = 0;
    public static final int ROW_MARGIN_BOTTOM = 0;
    public static final int APPLY_NOW_ROW_MARGIN_TOP = 0;
    public static final int APPLY_NOW_ROW_MARGIN_LEFT = 27;
    public static final int APPLY_NOW_ROW_MARGIN_RIGHT = 27;
    public static final int APPLY_NOW_ROW_MARGIN_BOTTOM = 0;

    /**
     * Carousel image slots run 0 to 5, with the banner first and the bottom logo last.
     */
    public static final int CAROUSEL_BANNER_IMAGE = 0;
    public static final int CAROUSEL_FIRST_BUTTON_IMAGE = 1;
    public static final int CAROUSEL_SECOND_BUTTON_IMAGE = 2;
    public static final int CAROUSEL_THIRD_BUTTON_IMAGE = 3;
    public static final int CAROUSEL_FOURTH_BUTTON_IMAGE = 4;
    public static final int CAROUSEL_BOTTOM_LOGO_IMAGE = 5;

    // product flavors and build type declaration
    public static final String FLAVOR_CAROUSEL = "carousel";
    public static final String FLAVOR_NAC = "nac";
    public static final String FLAVOR_DUAL = "dual";
    public static final String FLAVOR_SCROLLING = "scrolling";

    // build types
    public static String BUILD_TYPE_DEBUG = "debug";
    public static String BUILD_TYPE_RELEASE = "release";

    // environment build type names
    public static String BUILD_TYPE_PROD = "PROD";
    public static String BUILD_TYPE_PRODUCTION = "PRODUCTION";
    public static String BUILD_TYPE_QA = "QA";
    public static String BUILD_TYPE_UAT = "UAT";
    public static String BUILD_TYPE_DEV = "DEV";
    public static String BUILD_TYPE_DEVELOPMENT = "DEVELOPMENT";
    public static String BUILD_TYPE_STAGE = "STAGE";

    // SDK environment
    public static Environment currentEnvironment = Environment.QA;
}
