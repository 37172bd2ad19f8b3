/*
 * Singleton that checks the ANALYTICS_ENABLED feature before each tracking call and turns app
 * events into calls on the d and m classes. The first getInstance(Activity) call stores the
 * activity, opens ADBMobileConfig.json from the assets and creates a random user id; later calls
 * only swap in a newer non-null activity. The splash activity, for one, calls
 * collectLifeCycleDataWithContextData on resume and pauseCollectingLifeCycleData on pause, screens
 * call trackState with their simple class name, and UI code calls trackAction with an ACTION_TYPE
 * and an MLAAnalyticsData. Anything that uses the stored activity needs getInstance(Activity) to
 * have run first.
 */
package com.ads.comenity.utility.analytics;

import android.app.Activity;

import com.ads.comenity.R;
import com.ads.comenity.contactus.fragment.MLAContactUsFragment;
import com.ads.comenity.hamburgermenu.fragment.MLANavigationDrawerFragment;
import com.ads.comenity.home.fragment.MLACarouselHomeFragment;
import com.ads.comenity.home.fragment.MLADualCardHomeFragment;
import com.ads.comenity.home.fragment.MLAScrollingHomeFragment;
import com.ads.comenity.landing.fragment.MLAApplyNowLandingFragment;
import com.ads.comenity.landing.fragment.MLAMyCardLandingFragment;
import com.ads.comenity.landing.fragment.MLARewardsLandingFragment;
import com.ads.comenity.landing.fragment.MLATermsHelpLandingFragment;
import com.ads.comenity.learnmore.fragment.MLALearnMoreFragment;
import com.ads.comenity.nac.fragment.NacOfflineCapabilityFragment;
import com.ads.comenity.optin.fragment.MLAOptInFragment;
import com.ads.comenity.optin.fragment.MLAOptOutFragment;
import com.ads.comenity.rebate.fragment.MLARebateCalculatorFragment;
import com.ads.comenity.splash.MLASplashActivity;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.theme.MLAFeatureManager;
import com.b.a.d;
import com.b.a.m;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class MLAAnalyticsManager {


	/**
	 * Set when the singleton is first created and replaced by the non-null activity passed to
	 * each later getInstance(Activity) call.
	 */
	private static Activity activity;

	/**
	 * Null until the first getInstance(Activity) call; getInstance() without arguments returns it
	 * unchanged, so calling that one first yields null.
	 */
	private static MLAAnalyticsManager mInstance = null;

	private static String TAG = MLAAnalyticsManager.class.getSimpleName();

	/**
	 * A random UUID string created once in init, sent as the user id context value on every
	 * lifecycle call; it is not saved here, so a new singleton gets a new id.
	 */
	public static String userId;

	private MLAAnalyticsManager(){

	}

	/**
	 * One map reused by every collectLifeCycleDataWithContextData call; the three keys put there
	 * are overwritten on each call rather than added again.
	 */
	HashMap<String, Object> contextData = new HashMap<String, Object>();

	/**
	 * For example, navigation types 1 and 2 give "native", 3 to 5 give "web", and any other value,
	 * such as 0, gives null, which trackAction still puts into its map.
	 */
	private String getDestinationState(int value){

		String state = null;
		switch (value) {
		case 1:
			state = MLAAnalyticsKeyConstants.VALUE_DESTINATION_STATE_NATIVE;
			break;
		case 2:
			state = MLAAnalyticsKeyConstants.VALUE_DESTINATION_STATE_NATIVE;
			break;
		case 3:
			state = MLAAnalyticsKeyConstants.VALUE_DESTINATION_STATE_WEB;
			break;
		case 4:
			state = MLAAnalyticsKeyConstants.VALUE_DESTINATION_STATE_WEB;
			break;
		case 5:
			state = MLAAnalyticsKeyConstants.VALUE_DESTINATION_STATE_WEB;
			break;

		default:
			break;
		}
		return state;


	}
	/**
	 * Static method to get the instance of MLAAnalyticsManager
	 * @return instance of MLAAnalyticsManager
	 */
	public static MLAAnalyticsManager getInstance(){

		return mInstance;
	}

	public static MLAAnalyticsManager getInstance(Activity activity){

		if(mInstance == null ){
			mInstance = new MLAAnalyticsManager();
			// Must be assigned before init, which opens the assets through activity; mInstance is
			// also set first because init calls getInstance() to create userId.
			MLAAnalyticsManager.activity = activity;
			init();
		}
		if (activity != null) {
			MLAAnalyticsManager.activity = activity;
		}
		return mInstance;
	}

	/**
	 * Method to generate viewID in the format text_position_currentPageState
	 * @param analyticsInfo data info to generate viewID
	 * @return generated viewID
	 */
	private String getViewId (MLAAnalyticsData analyticsInfo){

		// For example, title "Pay", position 3 and state "CardApp:Home" give "Pay_3_CardApp:Home";
		// with a null state the result is "Pay_3", and a null title becomes the text "null".
		String viewID = analyticsInfo.getTitle()+"_"+analyticsInfo.getPosition();
		if(analyticsInfo.getCurrentPageState()!=null)
			viewID+="_"+analyticsInfo.getCurrentPageState();

		return viewID;
	}

	private static void init()
	{
		// The feature is checked here only once, so the config stream and the application context
		// reach m only if analytics is enabled when the singleton is first created.
		if(MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.ANALYTICS_ENABLED))
		{
			try {
				m.a(activity.getAssets().open("ADBMobileConfig.json"));
			} catch (IOException e) {
				// A missing or unreadable config asset is only logged, and setup goes on with the
				// application context call.
				MLALogger.log(TAG, e.getMessage());
			}

			m.a(activity.getApplicationContext());
		}

		// Runs whether or not analytics is enabled, so userId is set even when analytics is off.
		userId = getInstance().getUniqueId();
	}

	public void collectLifeCycleDataWithContextData()
	{
		if(MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.ANALYTICS_ENABLED))
		{
			// Needs the activity stored by getInstance(Activity), which also supplies the
			// nac_version string resource.
			contextData.put(MLAAnalyticsKeyConstants.DATA_USER_ID, userId);
			contextData.put(MLAAnalyticsKeyConstants.DATA_APP_ID, "com.example.cardapp");
			contextData.put(MLAAnalyticsKeyConstants.DATA_NAC_PLUGIN, activity.getString(R.string.nac_version));

			m.a(activity, contextData);
		}
	}

	public String getUniqueId()
	{
		return UUID.randomUUID().toString();
	}

	public void pauseCollectingLifeCycleData()
	{
		if(MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.ANALYTICS_ENABLED))
		{
			m.a();
		}
	}

	/**
	 * Method to track the action
	 * @param type Constant of the action type
	 * @param data data info
	 */
	public void trackAction(ACTION_TYPE type,MLAAnalyticsData data){

		if(MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.ANALYTICS_ENABLED)){
			// A fresh map is made for each action, so values from one event do not carry into the
			// next, unlike the shared contextData.
			HashMap<String, Object> extraData  = new HashMap<String, Object>();

			String viewId = getViewId(data);
			// Computed for every type, although only the menu and button cases send it along with
			// the view id.
			String transition = getDestinationState(data.getNavigationType());

			// Every ACTION_TYPE constant has a case here; a null type throws NullPointerException
			// at the switch.
			switch (type) {
				case ACTION_MENU:
					extraData.put(MLAAnalyticsKeyConstants.ACTION_MENU, viewId);
					extraData.put(MLAAnalyticsKeyConstants.DATA_DESTINATION_STATE, transition);
					d.b(MLAAnalyticsKeyConstants.ACTION_MENU,extraData);
					break;

				case ACTION_BUTTON:
					extraData.put(MLAAnalyticsKeyConstants.ACTION_BUTTON_CLICK, viewId);
					extraData.put(MLAAnalyticsKeyConstants.DATA_DESTINATION_STATE, transition);
					d.b(MLAAnalyticsKeyConstants.ACTION_BUTTON_CLICK,extraData);
					break;
				case ACTION_ALERTS:
					extraData.put(MLAAnalyticsKeyConstants.ACTION_ALERTS, data.getTitle());
					d.b(MLAAnalyticsKeyConstants.ACTION_ALERTS,extraData);
					break;
				case ACTION_OPT_IN_NOTICE:
					extraData.put(MLAAnalyticsKeyConstants.DATA_OPT_IN_NOTICE, data.getTitle());
					d.b(MLAAnalyticsKeyConstants.DATA_OPT_IN_NOTICE,extraData);
					break;
				case ACTION_OPT_IN_LOCATION:
					extraData.put(MLAAnalyticsKeyConstants.DATA_OPT_IN_LOCATION, data.getTitle());
					d.b(MLAAnalyticsKeyConstants.DATA_OPT_IN_LOCATION,extraData);
					break;
				case ACTION_LAUNCH_OPTIONS:
					extraData.put(MLAAnalyticsKeyConstants.ACTION_LAUNCH_OPTIONS, data.getTitle());
					d.b(MLAAnalyticsKeyConstants.ACTION_LAUNCH_OPTIONS,extraData);
					break;
				// Sends the push token together with the data's gimbalUserId and the fixed version
				// string "2.0".
				case ACTION_PUSH_TOKEN:
					extraData.put(MLAAnalyticsKeyConstants.ACTION_PUSH_TOKEN, data.getPushToken());
					extraData.put(MLAAnalyticsKeyConstants.DATA_GIMBAL_USER_ID, data.getGimbalUserId());
					extraData.put(MLAAnalyticsKeyConstants.DATA_GIMBAL_VERSION, MLAAnalyticsKeyConstants.VALUE_GIMBAL_VERSION);
					d.b(MLAAnalyticsKeyConstants.ACTION_PUSH_TOKEN,extraData);
					break;
				case ACTION_PUSH_RECIEVE:
					// A null or empty campaign name or deep link is left out, so the event may
					// carry an empty map.
					if(data.getGimbalCampaignName() != null && !data.getGimbalCampaignName().isEmpty())
					{
						extraData.put(MLAAnalyticsKeyConstants.DATA_GIMBAL_CAMPAIGN_NAME, data.getGimbalCampaignName());
					}

					if(data.getDeepLink() != null && !data.getDeepLink().isEmpty())
					{
						extraData.put(MLAAnalyticsKeyConstants.DATA_DEEP_LINK, data.getDeepLink());
					}

					d.b(MLAAnalyticsKeyConstants.ACTION_PUSH_TOKEN,extraData);
					break;
			}

			
		}
	}


	/**
	 * Method to track state of screen.
	 * @param screenName Current class screenName.
	 */
	public void trackState(String screenName, HashMap<String, Object> data){

		if(MLAFeatureManager.getInstance().isFeatureEnabled(MLAFeatureManager.Feature.ANALYTICS_ENABLED))
		{
			String state = null;

			// Matching is by simple class name, ignoring case, tried from top to bottom; the
			// splash activity, for example, passes MLASplashActivity and gets STATE_SPLASH.
			if(MLANavigationDrawerFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_MENU;
			}else if(MLASplashActivity.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_SPLASH;
			}else if(MLAOptInFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_OPT_IN;
			}else if(MLAOptOutFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_OPT_OUT;
			}else if(MLADualCardHomeFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_DUAL_HOME;
			}else if(MLAScrollingHomeFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_SCROLLING_HOME;
			}else if(MLACarouselHomeFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_CAROUSEL_HOME;
			}else if(MLALearnMoreFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_CAROUSEL_LEARN_MORE;
			}else if(MLAMyCardLandingFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_LANDING_MY_CARD;
			}else if(MLAApplyNowLandingFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_LANDING_APPLY;
			}else if(MLARebateCalculatorFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_REBATE_CALCULATOR;
			}else if(MLATermsHelpLandingFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_LANDING_TERMS;
			}else if(MLAContactUsFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_CONTACT;
			}else if(MLARewardsLandingFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_LANDING_REWARDS;
			}else if(NacOfflineCapabilityFragment.class.getSimpleName().equalsIgnoreCase(screenName)){
				state = MLAAnalyticsKeyConstants.STATE_DEVICE_OFFLINE;
			}

			//Track state only if valid state is found
			if(state != null){
				d.a(state, null);
			}
		}
	}

	/**
	 * Enum to restrict the action type
	 */
	public enum ACTION_TYPE {
		/**
		 * trackAction's switch handles each constant; a new constant needs its own case there, or
		 * tracking it sends nothing.
		 */
		ACTION_MENU,ACTION_BUTTON,ACTION_PUSH_TOKEN,ACTION_PUSH_RECIEVE,ACTION_ALERTS,ACTION_OPT_IN_NOTICE,ACTION_LAUNCH_OPTIONS,ACTION_OPT_IN_LOCATION
	}


}
