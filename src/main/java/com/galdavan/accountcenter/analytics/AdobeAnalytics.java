package com.galdavan.accountcenter.analytics;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.PluginReconfigured;
import com.galdavan.accountcenter.bus.interfaces.AnalyticReadyTracking;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.utility.ITimeStampProvider;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * This class behaves as an interface to the ADSEventLogger to access Omniture
 */
public class AdobeAnalytics implements IAnalytics {

	private static final String LOG_TAG = AdobeAnalytics.class.getSimpleName();
	protected static final String CAMPAIGN_ID_KEY = "nac.campaignId";
	protected static final String ACCOUNT_ID_KEY = "nac.accountId";
	protected ADSEventDispatcher eventDispatcher;
	@Inject protected ADSEventLogger adsEventLogger;
	@Inject public ITimeStampProvider timeStamp;

	private boolean initialized = false;
	private boolean analyticsEnabled = false;
  private Context context;
  private ADSNACPlugin plugin;
  protected Bus bus;

  /*
	 * The campaignId is added to the tracked data when it is set.
	*/
	private String campaignId;

	/*
	* The accountId is added to the tracked data when it is set.
	*/
	private String accountId;

	/**
	 * Creates a pre-initialized or empty dataMap
	 * prevents many null checks for internal api functions
	 *
	 * @param key   - optional key added to the map
	 * @param value - value stored under the key
	 * @return - a dataMap with any available values
	 */
	private HashMap<String, Object> getDataMap(String key, String value) {
		// Every tracked call carries the timestamp. The logo tier, key, offline flag, campaign id
		// and account id are added only when present.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("nac.timeStamp", timeStamp.getCurrentTime());
		if (plugin != null && plugin.getUser() != null && plugin.getUser().getAccount() != null && plugin.getUser().getAccount().getMosaicRewards() != null) {
			String retailerShortName = plugin.getUser().getAccount().getMosaicRewards().getCurrentLevelDescription();
			String retailerName = this.plugin.getADSKey().getRetailerName();

			if (!Utility.isNullOrEmpty(retailerName) && !Utility.isNullOrEmpty(retailerShortName)) {
				// For example, retailer "Shop" and level "Gold" give "NAC:Shop:Gold". Either one
				// null or empty skips the entry.
				dataMap.put("nac.logoTier", String.format("NAC:%s:%s", retailerName, retailerShortName));
			}
		}
		// A null or empty key adds nothing, which trackState relies on by passing null.
		if (!Utility.isNullOrEmpty(key)) {
			dataMap.put(key, value);
		}

		if (this.plugin.isOffline()) {
			dataMap.put("nac.offlineActivity", "NAC:Offline");
		}

		if (!Utility.isNullOrEmpty(this.campaignId)) {
			dataMap.put(CAMPAIGN_ID_KEY, campaignId);
		}

		if (!Utility.isNullOrEmpty(this.accountId)) {
			dataMap.put(ACCOUNT_ID_KEY, accountId);
		}

		return dataMap;
	}

	public AdobeAnalytics() {
	}

	public AdobeAnalytics(Context context) {
		this.context = context;
	}

	/**
	 * AdobeAnalytics constructor. Registers on the bus to initialize when a PluginReconfigured event arrives
	 */
	public AdobeAnalytics(Context context, ADSNACPlugin plugin, Bus bus) {
      // Fields must be set before registering, since from then on the bus can call
      // onConfigReceived.
      Injector.inject(this);
      this.plugin = plugin;
      this.context = context;
      this.bus = bus;
      bus.register(this);
	}

	/**
	 * Initializes the ADSEventDispatcher from the plugin configuration
	 */
	private void initialize() {
		Functional f = plugin.getFunctionalConfiguration();
		Content c = plugin.getContentConfiguration();
		String analyticsConfig;

		// Without both configurations nothing changes: initialized keeps its value and any running
		// dispatcher keeps running.
		if (c == null || f == null) return;

		// A reconfiguration stops the previous dispatcher before another may replace it.
		if (eventDispatcher != null) {
			eventDispatcher.stopMessageDispatcher();
			eventDispatcher = null;
		}
		analyticsEnabled = f.isNativeOmnitureSwitch();

		if (analyticsEnabled) {
			// Only PROD uses the production config. Every other environment takes the UAT one.
			if (plugin.getEnvironment() == Environment.PROD) {
				analyticsConfig = c.getAnalyticsConfigProd();
			} else {
				analyticsConfig = c.getAnalyticsConfigUAT();
			}

			if (analyticsConfig != null) {
				Log.d(LOG_TAG, "Using analytics configuration: " + analyticsConfig);
				Log.d(LOG_TAG, "Analytics AID :: " + Utility.getAID(this.context));
				Log.i(LOG_TAG, "Adobe analytics initialized");
				Log.i(LOG_TAG, "analyticsEnabled value:" + analyticsEnabled);
				eventDispatcher = new ADSEventDispatcher(this.context, analyticsConfig);
			} else {
				Log.w(LOG_TAG, "No adobe json config settings for current client, disabling analytics");
				// A missing config turns analytics off, so every track call becomes a no-op.
				analyticsEnabled = false;
			}
		} else {
			Log.d(LOG_TAG, "Adobe Analytics are disabled in configuration");
		}
		// Set even when analytics end up disabled. It records that configuration was read, not
		// that tracking is active.
		initialized = true;
	}

	/**
	 * This should be called when the analytics object is no longer needed.
	 * e.g. leaving the application
	 */
	@Override
	public void destroy() {
		if (eventDispatcher != null) {
			eventDispatcher.stopMessageDispatcher();
		}
	}

	@Override
	public String getAccountId() {
		return accountId;
	}

	@Override
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Getter for analyticsEnabled switch. Defaults to false
	 *
	 * @return analyticsEnabled
	 */
	public boolean isAnalyticsEnabled() {
		return analyticsEnabled;
	}

	/**
	 * Getter for initialized. Defaults to false. initialize() sets to true on completion
	 *
	 * @return initialized
	 */
	public boolean isInitialized() {
		return initialized;
	}

    @Subscribe
    public void onConfigReceived(PluginReconfigured event) {
        initialize();

        // A null dispatcher means the current config did not create one. Then nothing starts and
        // AnalyticReadyTracking is not posted.
        if (eventDispatcher != null) {
            eventDispatcher.startMessageDispatcher();
            // These pass through trackAction and are recorded only when analyticsEnabled is true.
            trackAction("nac.Plugin", "3.8.0");
            trackAction("nac.SystemOSVersion", Build.VERSION.RELEASE);

            bus.post(new AnalyticReadyTracking());
        }
    }

    @Override
	public void removeAccountId() {
		// Empty rather than null. getDataMap treats both as absent, but getAccountId then returns
		// "".
		this.accountId = "";
	}

	/**
	 * Sets the account id added to tracked data
	 *
	 * @param accountId - the account that collects our analytic data
	 */
	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * Sets the campaign id added to tracked data, truncated to 255 characters
	 *
	 * @param campaignId - the name of the campaign if applicable
	 */
	@Override
	public void setCampaignId(String campaignId) {
		int MAX_ID_LENGTH = 255;
		// For example, a 300-character id keeps its first 255 characters.
		if (campaignId.length() > MAX_ID_LENGTH) {
			Log.e(LOG_TAG, "Campaign id is greater than " + MAX_ID_LENGTH + " characters: " + campaignId + ". Truncating to: " + campaignId.substring(0, MAX_ID_LENGTH));
			campaignId = campaignId.substring(0, MAX_ID_LENGTH);
		}
		this.campaignId = campaignId;
	}

	@Override
	public void trackAction(String action) {
        if (analyticsEnabled) {
            Log.i(LOG_TAG, "analyticsEnabled value in trackAction with no data: \"" + analyticsEnabled + "\" for actionName:-" + action);
            // With no extra data, the action name is stored as both key and value.
            HashMap<String, Object> dataMap = getDataMap(action, action);
            adsEventLogger.trackAction(action, dataMap);
            Log.d(LOG_TAG, "Action tracking for \"" + action + "\" sent to Adobe analytics");
        }
    }

	@Override
	public void trackAction(String action, String additionalData) {
        if (analyticsEnabled) {
            Log.i(LOG_TAG, "analyticsEnabled value in trackAction with one bit additional data: \"" + analyticsEnabled + "\" for actionName:-" + action);
    		HashMap<String, Object> dataMap = getDataMap(action, additionalData);
            adsEventLogger.trackAction(action, dataMap);
            Log.d(LOG_TAG, "Action tracking for \"" + action + "\" with additional data sent to Adobe analytics");
        }
    }

	@Override
	public void trackState(String key) {
		if (analyticsEnabled) {
			Log.i(LOG_TAG, "analyticsEnabled value in trackState: \"" + analyticsEnabled + "\" for stateName:-" + key);
			HashMap<String, Object> dataMap = getDataMap(null, null);

			adsEventLogger.trackState(key, dataMap);

          	Log.d(LOG_TAG, "State tracking for \"" + key + "\" sent to Adobe analytics");
        }
    }
}
