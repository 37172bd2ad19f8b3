/*
 * Holds the string keys and values that the analytics code sends: context-data keys, action names,
 * screen state names and fixed values, plus a helper that builds underscore-joined view ids.
 * MLAAnalyticsManager uses the action names both as the event name and as the key inside that
 * event's data, and it maps screen class names to the STATE_ strings. Changing a value here
 * changes the string that is sent, not just the code that refers to it.
 */
package com.ads.comenity.utility.analytics;

public class MLAAnalyticsKeyConstants
{
	//SDK configuration variable names

	//User Profile variables
	public static final String DATA_USER_ID = "card.userID";
	/**
	 * Sent by collectLifeCycleDataWithContextData with a fixed app id string, next to DATA_USER_ID
	 * and DATA_NAC_PLUGIN.
	 */
	public static final String DATA_APP_ID = "card.appID";

	//App Tracking
	public static final String DATA_NAC_PLUGIN = "nac.plugin";

	//Opt-In/Out page
	public static final String DATA_OPT_IN_LOCATION = "card.locationOptIn";
	/**
	 * Used by trackAction both as the event name and as the key that holds the data title;
	 * DATA_OPT_IN_LOCATION is used the same way.
	 */
	public static final String DATA_OPT_IN_NOTICE = "card.optInNotice";

	//Gimbal Push
	public static final String DATA_GIMBAL_USER_ID = "card.gimbalUserID";
	/**
	 * Sent with every push token action, always with VALUE_GIMBAL_VERSION as its value.
	 */
	public static final String DATA_GIMBAL_VERSION = "card.gimbalVersion";
	/**
	 * These two keys are added only when the campaign name or the deep link is non-null and
	 * non-empty.
	 */
	public static final String DATA_GIMBAL_CAMPAIGN_NAME = "card.gimbalCampaignName";
	public static final String DATA_DEEP_LINK = "card.deepLink";

	//Scrolling Home
	public static final String DATA_DESTINATION_STATE = "card.destinationState";

	//Gimbal Push
	public static final String KEY_GIMBAL_CAMPAIGN_NAME = "msg_campaign_name";

	//View IDs
	public static final String VALUE_VIEW_ID_PREF_IMAGE = "image";


	//SDK standard variable names

	//App Tracking
	public static final String ANALYTICS_KEY_LAUNCHES = "a.Launches";
	public static final String ANALYTICS_KEY_DAYS_SINCE_LAST_USE = "a.DaysSinceLastUse";
	public static final String ANALYTICS_KEY_CARRIER_NAME = "a.CarrierName";
	public static final String ANALYTICS_KEY_RESOLUTION = "a.Resolution";
	public static final String ANALYTICS_KEY_OS_VERSION = "a.OSVersion";
	public static final String ANALYTICS_KEY_UPDATE_NOTIFICATION = "card.updateNotification";
	public static final String ANALYTICS_KEY_PREV_SESSION_LENGTH = "a.PrevSessionLength";
	public static final String ANALYTICS_KEY_DAYS_SINCE_FIRST_USE = "a.DaysSinceFirstUse";
	public static final String ANALYTICS_KEY_A_APP_ID = "a.AppID";
	public static final String ANALYTICS_KEY_INSTALL_DATE = "a.InstallDate";
	public static final String ANALYTICS_KEY_TIME_SPENT = "card.timeSpent";
	public static final String ANALYTICS_KEY_DEVICE_NAME = "a.DeviceName";
	public static final String ANALYTICS_KEY_UPGRADE_EVENT = "a.UpgradeEvent";
	public static final String ANALYTICS_KEY_DAILY_ENG_USER_EVENT = "a.DailyEngUserEvent";
	public static final String ANALYTICS_KEY_MONTHLY_ENG_USER_EVENT = "a.MonthlyEngUserEvent";
	public static final String ANALYTICS_KEY_CRASH_EVENT = "a.CrashEvent";

	public static final String ANALYTICS_KEY_TIME_TOTAL = "a.action.time.total";
	public static final String ANALYTICS_KEY_TIME_STAMP = "card.timeStamp";


	//Scrolling Analytics Keys
	public static final String ACTION_MENU ="card.menu";
	/**
	 * Each action name is also the data key for its event: the menu and button keys carry the view
	 * id built from title, position and page state, alerts and launch options carry the title, and
	 * push token carries the token.
	 */
	public static final String ACTION_BUTTON_CLICK ="card.buttonClick";
	public static final String ACTION_ALERTS = "card.alerts";
	public static final String ACTION_LAUNCH_OPTIONS = "card.launchOptions";
	public static final String ACTION_PUSH_TOKEN = "card.pushToken";

	//Opt-In/Out Actions
	public static final String VALUE_OPT_IN_LOCATION = "location";
	public static final String VALUE_OPT_IN_OPT_OUT = "opt_out";

	//Launch Actions
	public static final String VALUE_LAUNCH_MESSAGE = "message";
	public static final String VALUE_LAUNCH_USER = "user";

	//States
	public static final String STATE_SPLASH = "CardApp:SplashScreen";
	/**
	 * trackState matches screen class names to these states, and a screen with no match is not
	 * tracked at all.
	 */
	public static final String STATE_OPT_IN = "CardApp:Opt-InScreen";
	public static final String STATE_OPT_OUT = "CardApp:Opt-OutScreen";
	public static final String STATE_LANDING_MY_CARD = "CardApp:MyCard";
	public static final String STATE_LANDING_APPLY = "CardApp:Apply";
	public static final String STATE_LANDING_TERMS = "CardApp:Terms";
	public static final String STATE_LANDING_REWARDS = "CardApp:Rewards";
	public static final String STATE_REBATE_CALCULATOR = "CardApp:RebateCalculator";
	public static final String STATE_SCROLLING_HOME = "CardApp:ClientHome";
	public static final String STATE_CAROUSEL_HOME = "CardApp:Home";
	public static final String STATE_DUAL_HOME = "CardApp:MultiCardHome";
	public static final String STATE_CAROUSEL_LEARN_MORE = "CardApp:LearnMore";
	public static final String STATE_MENU = "CardApp:Menu";
	public static final String STATE_CONTACT = "CardApp:Contact";
	public static final String STATE_DEVICE_OFFLINE = "CardApp:DeviceOffline";

	//Destination State
	public static final String VALUE_DESTINATION_STATE_NATIVE = "native";
	/**
	 * These are the values of DATA_DESTINATION_STATE: navigation types 1 and 2 map to native, and
	 * 3 to 5 map to web.
	 */
	public static final String VALUE_DESTINATION_STATE_WEB = "web";

	public static final String VALUE_GIMBAL_VERSION = "2.0";

	public static final String KEY_ALLOW_BUTTON_TITLE = "allow";
	public static final String KEY_DONT_ALLOW_BUTTON_TITLE = "dontallow";

/**
	 *  View IDs
	 * @param title text title of View requesting view id
	 * @param subtitle second part of the view id
	 * @param srcValue optional source value, skipped when null
	 * @param index position, skipped when negative
	 * @return view id joined with "_"
	 */
	public String getViewId(String title, String subtitle, String srcValue, int index){

	// For example, ("home", "pref", "image", 2) gives "home_pref_image_2", and ("home", "pref",
	// null, -1) gives "home_pref"; a null title or subtitle becomes the text "null".
	String result = title+"_"+subtitle;
	if(srcValue != null){
		result += "_"+srcValue;
	}
	// Zero is a valid index and is appended; only negative indexes are skipped.
	if(index >= 0){
		result += "_"+index;
	}
	return result;
}


}
