/*
 * Acts as the central object of the account-center plugin. The constructor rebuilds the Dagger
 * graph, injects the fields, cancels alarms left by an earlier instance and registers on the Otto
 * bus. Bus events then update configuration, persist session data and fire version tracking.
 * Configuration objects and maps start as injected values and are replaced piecemeal by
 * onConfigurationSuccess. Session and dialog reminders are AlarmManager broadcasts that share a
 * request code and target with their stop methods, so each stop cancels what the matching
 * initialize scheduled. Callers call configureAndPresentFeature to set the fragment container
 * before anything reads getFragmentController().getActivity(), and call pause to cancel the alarms
 * and tear down helpers.
 */
package com.galdavan.accountcenter;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.bus.interfaces.AnalyticReadyTracking;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.Style;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.ApplicationConfigurationHelperProvider;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.RevokeRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.UserFlags;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.services.DialogAlarmReceiver;
import com.galdavan.accountcenter.services.SessionAlarmReceiver;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.ADSFeature;
import com.galdavan.client.api.ADSShowConfig;
import com.galdavan.client.api.DismissalHandler;
import com.galdavan.client.api.Environment;
import com.galdavan.client.api.SsoHost;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * This class represents the main plugin class used by the App developer.
 */
public class ADSNACPlugin {
	/**
	 * Placeholder name that getTimeOfDayMessage replaces with the caller's first name in the
	 * salutation templates.
	 */
	public static final String TEMPLATE_FIRST_NAME = "First_Name";
	/**
	 * The two-argument initializeSessionManager passes this value. Because it is not greater than
	 * zero, the session intent gets no "dialogTimerLength" extra.
	 */
	private static final int INVALID_DIALOG_LENGTH = -1;

    private final String TAG = ADSNACPlugin.class.getSimpleName();
    private boolean isFirstAttempt = true;
    private boolean accountDetailsCalled = false;
    private boolean accountDataIsProcessing = false;
    /**
     * Gates the analytics events in trackVersionUpgrade. That method sets it to false on its first
     * run, so later AnalyticReadyTracking events only re-save the preferences.
     */
    protected boolean shouldTrackEvent = true;
    private boolean hasCalledUsageTrackingService;

    /**
     * Kept so that the cancel methods pass the same PendingIntent that was scheduled. The stop and
     * initialize methods rebuild them.
     */
    private PendingIntent sessionReminderIntent;
    private PendingIntent dialogReminderIntent;

    private Application        application;
	private Environment        environment;

    private ADSKey             mADSKey;
    private SsoHost            ssoHost;
    private DismissalHandler   dismissalHandler;
    /**
     * Filled by configureAndPresentFeature from the requested feature, or directly through
     * setInitialRoute.
     */
    private WorkflowRegistry   initialRoute;
    private boolean            certificateCardBounced = false;
    private boolean showMVCDerogatoryAlert = false;
    private boolean showZeroBalanceAlert = false;
    private boolean isEmbedded;
    private boolean isOffline;
    /**
     * Injected fields must stay non-private: the generated adapter's injectMembers assigns them
     * directly.
     */
    @Inject PluginManagers     pluginManagers;
    private boolean            backgrounded = false;
    private Drawable clearFormIcon;
    private Bitmap             mvcBarcode;
    private Drawable cleanIcon;
	private Drawable searchIcon;

	@Inject PluginServices pluginServices;
    @Inject protected Bus                    bus;
    /**
     * Held as a Provider, so getApplicationConfiguration resolves the configuration through the
     * graph on every call instead of keeping one instance here.
     */
    @Inject protected Provider<ApplicationConfiguration> applicationConfiguration;
    /**
     * Starts as the injected value. onConfigurationSuccess replaces it when a response carries a
     * functional section.
     */
    @Inject protected Functional             functionalConfiguration;
    @Inject protected Content                contentConfiguration;
    @Inject protected Style                  styleConfiguration;
    /**
     * Resolved from the same IAnalytics binding key as analytics below. The class uses mAnalytics
     * for account, campaign and version tracking, and analytics for the deep-link action.
     */
    @Inject protected IAnalytics mAnalytics;
    @Inject protected OkHttpClient               client;
    @Inject protected WorkflowRouter workflowRouter;
    @Inject protected ContentMap contentMap;
    @Inject protected StyleMap styleMap;
    @Inject protected FunctionalMap functionalMap;
    @Inject protected SignInManager          signInManager;
    @Inject protected IAnalytics             analytics;
    @Inject protected Calendar calendar;
    /**
     * Injected from the same Functional binding as functionalConfiguration. onConfigurationSuccess
     * does not reassign it, so scheduleNextSessionExtensionAlarm reads the injected instance.
     */
    @Inject protected Functional             functional;

    protected final String configurationUrlOverride;
    protected FragmentController fragmentController;
    /**
     * Instance helper used by printNACInformation for the build, SDK and device details.
     */
    protected Utility utility = new Utility();

    private boolean isPendingTransactionsSent = false;

    private AlarmManager      sessionAlarmManager;
    private AlarmManager      dialogAlarmManager;
    /**
     * Milliseconds since the epoch. scheduleNextSessionExtensionAlarm sets it to now plus session
     * and reminder length.
     */
    private long              configurationExpireTime;
    private boolean authenticatedThroughSignIn;

    /**
     * Kept after graph creation so getConfigURL can ask it for the BaseConfigUrl of the current
     * environment.
     */
    private ADSNACModule module;

    public ADSNACPlugin(Application application,
						Environment environment,
						String apiKey,
						String clientName,
						SsoHost ssoHost,
						String apiSecret,
						String configurationUrlOverride,
						String deepLinkingName,
						String configurationName) {
        this.application = application;
		this.environment = environment;
        this.configurationUrlOverride = configurationUrlOverride;
        // Bundles the credential and naming strings into one key object that getADSKey exposes and
        // configuration saving receives.
        this.mADSKey = new ADSKey(apiKey, clientName, apiSecret, deepLinkingName, configurationName);
        this.ssoHost = ssoHost;

        this.fragmentController = new FragmentController();

        // Has to run before Injector.inject, which needs the module to be initialised to fill the
        // fields.
        buildObjectGraph();
        Injector.inject(this);
        // The stop methods build PendingIntents matching any earlier schedule (same receiver,
        // request code 0) and cancel them. This clears reminders left by a previous plugin
        // instance.
        stopSessionManager();
        stopDialogAlarmManager();
        // Registers only after injection, because bus is null until then. From here on, the
        // @Subscribe methods receive events.
        bus.register(this);

        shouldTrackEvent = true;
        // Each construction removes the stored EncryptedKey configuration.
        Configurator.deleteConfiguration(application, EncryptedKey.class);
    }

    private void buildObjectGraph() {
        // Destroys the previous graph first, so objects from the last session are not reused by
        // the new module.
        sanitizeObjectGraph();
        module = new ADSNACModule(this);
        Injector.init(module, this);
    }

    private void cancelDialogAlarm() {
        // If this runs before any stop or initialize method has set the manager, the
        // NullPointerException is caught here and only logged.
        try {
            Log.d(TAG, "Stopping dialog service");
            dialogAlarmManager.cancel(dialogReminderIntent);
            Log.d(TAG, "Dialog service stopped");
        } catch (Throwable e) {
            Log.d(TAG, "Dialog service not found, no need to stop.");
        }
    }

    private void cancelSessionAlarm() {
        // Same guard as cancelDialogAlarm: a missing manager or intent is logged and ignored.
        try {
            Log.d(TAG, "Stopping session service");
            sessionAlarmManager.cancel(sessionReminderIntent);
            Log.d(TAG, "Session service stopped");
        } catch (Throwable e) {
            Log.d(TAG, "Session service not found, no need to stop.");
        }
    }

    /**
     * Static, so it can clear stored data without a plugin instance. It clears each persisted
     * configuration class, user, device token, returning-user and refresh-token record, then all
     * shared preferences.
     */
    public static void clearAllConfiguration(Context context) {
        Configurator.ClearConfiguration(context, ApplicationConfiguration.class);
        Configurator.ClearConfiguration(context, Functional.class);
        Configurator.ClearConfiguration(context, Content.class);
        Configurator.ClearConfiguration(context, ContentMap.class);
        Configurator.ClearConfiguration(context, StyleMap.class);
        Configurator.ClearConfiguration(context, FunctionalMap.class);
        Configurator.ClearConfiguration(context, Style.class);
        Configurator.ClearConfiguration(context, EncryptedKey.class);
        Configurator.ClearConfiguration(context, User.class);
        Configurator.ClearConfiguration(context, DeviceToken.class);
        Configurator.ClearConfiguration(context, ReturningUser.class);
        Configurator.ClearConfiguration(context, RefreshToken.class);
        SharedPrefUtility.clearSharedPreferences(context);
    }

    /**
     * Configure the feature, set a container and add the feature to the container.
     *
     * @param feature currently available feature.
     * @param activity the container used to hold the NAC.
     * @param containerId The id of the view in the parent activity to add the feature to.
     * @param dismissalHandler the callback to invoke when the NAC has finished
     * @param configurationId resource to replace the default internal configuration
     * @param isEmbedded is embedded in a third party application fragment
     */
    public void configureAndPresentFeature(ADSFeature feature,
                                           FragmentActivity activity,
                                           int containerId,
                                           DismissalHandler dismissalHandler,
                                           int configurationId,
										   boolean isEmbedded) {
        // valueOf throws IllegalArgumentException when the feature's registry name matches no
        // WorkflowRegistry constant, before any other state is changed.
        initialRoute = WorkflowRegistry.valueOf(feature.toWorkflowRegistryName());
        this.dismissalHandler = dismissalHandler;
        this.isEmbedded = isEmbedded;

        // The action label is the feature's string form plus "_DL". For example, a feature whose
        // toString is "X" sends "X_DL".
        analytics.trackAction("nac.DeepLink", String.format("%s_DL", feature.toString()));

        Log.d(TAG, MessageFormat.format("Secure Flag {0}Set", isSecure()? "": "not "));
        // FLAG_SECURE is added only in the PROD environment, which keeps screen content out of
        // screenshots and recents there.
        if (isSecure()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Sets the container that getFragmentController().getActivity() later returns to the
        // dialog helpers.
        fragmentController.setContainer(activity, containerId, activity.getSupportFragmentManager());
        // Loads the helper for the given configuration resource. pause() later releases it through
        // ApplicationConfigurationHelperProvider.destroy().
        ApplicationConfigurationHelperProvider.getInstance(configurationId);
    }

	public void displayDerogatoryAlert(DialogInterface.OnClickListener onClickDialogOKListener) {
		// All three texts come from the content map. A missing key gives null, because a map
		// lookup returns null for an absent key.
		Utility.alertOneButtonTitle(getFragmentController().getActivity(),
                getContentConfigurationMap().get("errorAlertTitle"),
                getContentConfigurationMap().get("registrationAccountDerogatory"),
                getContentConfigurationMap().get("errorAlertOkAction"),
				onClickDialogOKListener);
	}

	/**
	 * Does nothing unless the error asks to be shown. With a non-empty title it uses a one-button
	 * titled alert with the platform's OK label. Otherwise it shows a plain OK alert with the
	 * message only.
	 */
	public void displayServiceErrorMessage(BaseServiceError serviceError) {
		if (serviceError.isShowError()) {
			if (!Utility.isNullOrEmpty(serviceError.getErrorTitle())) {
                Utility.alertOneButtonTitle(fragmentController.getActivity(),
                        serviceError.getErrorTitle(),
                        serviceError.getMessage(),
                        getApplication().getResources().getString(android.R.string.ok),
                        null);
			} else {
                Utility.alertOK(fragmentController.getActivity(),
                        serviceError.getMessage(),
						false);
			}
		}
	}

    public ADSKey getADSKey() {
        return mADSKey;
    }

    public Application getApplication() {
		return this.application;
	}

    public ApplicationConfiguration getApplicationConfiguration() {
        return applicationConfiguration.get();
    }

    public Bus getBus() { return bus; }

    public String getCampaignId() {
        return mAnalytics.getCampaignId();
    }

    public Drawable getCleanIcon() {
        return cleanIcon;
    }

    public Drawable getClearFormIcon() {
        return clearFormIcon;
    }

	public String getConfigURL() {
        // The base URL comes from the module for the current environment. A slash is added only
        // when the base lacks one, and a random UUID cache buster makes every returned URL unique.
        // Example: base "B" gives
        // "B/config/combined/<configurationName>/android/en/?cacheBuster=<uuid>".
        final BaseConfigUrl baseConfigUrl = module.provideBaseConfigUrl(environment);
        return baseConfigUrl.getUrl() + (baseConfigUrl.getUrl().endsWith("/")? "" : "/") +
                "config/combined/" + mADSKey.getConfigurationName() + "/android/en/?cacheBuster=" + UUID.randomUUID();
	}

    public long getConfigurationExpireTime() {
        return configurationExpireTime;
    }

    public Content getContentConfiguration() { return contentConfiguration; }

    public Map<String, String> getContentConfigurationMap() {
        // Returns a new empty map while contentMap is null, so callers never get null. Writes to
        // that empty map are not kept.
        return (contentMap == null) ? new HashMap<String, String>() : contentMap.getContentMap();
    }

    public String getContentConfigurationValue(final String contentKey) {
        return getContentConfigurationValue(contentKey, null);
    }

    /**
     * Uses containsKey, so a key present with a null value returns null rather than the default. A
     * null contentMap always yields the default.
     */
    public String getContentConfigurationValue(final String contentKey, String defaultValue) {
        final String returnValue;
        if (contentMap == null) {
            returnValue = defaultValue;
        } else {
            final Map<String, String> masterMap = contentMap.getContentMap();
            returnValue = masterMap.containsKey(contentKey) ? masterMap.get(contentKey) : defaultValue;
        }

        return returnValue;
    }

    public DismissalHandler getDismissalHandler() {
        return dismissalHandler;
    }

	public Environment getEnvironment() { return environment; }

    public FragmentController getFragmentController() {
        return fragmentController;
    }

    public Functional getFunctionalConfiguration() { return functionalConfiguration; }

    public Map<String, String> getFunctionalConfigurationMap() {
        return (functionalMap == null) ? new HashMap<String, String>() : functionalMap.getFunctionalMap();
    }

    public WorkflowRegistry getInitialRoute() {
        return initialRoute;
    }

	public Date getLastSessionExpirationDate() {
		// With no recorded session start this returns the epoch (new Date(0)), which is before any
		// real time.
		Date lastLoginDate = getApplicationConfiguration().getLastSessionStartDate();
		if (lastLoginDate == null) {
			return new Date(0);
		} else {
			// Adds the session length plus the optional reminder length, both in seconds, to the
			// start. Example: start T, session 900, reminder 60 gives T + 960000 ms. A null
			// reminder adds nothing.
			return new Date(lastLoginDate.getTime()
                    + (functionalConfiguration.getNativeSessionLength() * 1000)
                    + (functionalConfiguration.getNativeReminderLength() == null ? 0 : functionalConfiguration.getNativeReminderLength() * 1000));
		}
	}

	public Bitmap getMvcBarcode() { return this.mvcBarcode; }

	public Drawable getSearchIcon() {
		return searchIcon;
	}

    public SignInManager getSignInManager() {
        return signInManager;
    }

    public SsoHost getSsoHost() {
        // Returns a new StubSsoHost on each call while no host is set, so callers never receive
        // null.
        return ssoHost == null? new StubSsoHost(): ssoHost;
    }

    public Style getStyleConfiguration() { return styleConfiguration; }

    public Map<String, String> getStyleConfigurationMap() {
        return (styleMap == null) ? new HashMap<String, String>() : styleMap.getStyleMap();
    }

    public String getTimeOfDayMessage(final String firstName) {
        // Sets the injected Calendar instance to the current time and reads its hour. Hours 3–11
        // are morning, 12–17 are afternoon, and 18–2 (wrapping past midnight) are evening.
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
        final String template;
        if ((currentTime >= 3) && (currentTime < 12)) {
            template = getContentConfiguration().getSalutationMorning();
        } else if ((currentTime >= 12) && (currentTime < 18)) {
            template = getContentConfiguration().getSalutationAfternoon();
        } else {
            template = getContentConfiguration().getSalutationEvening();
        }

        // Swaps the First_Name placeholder in the chosen template for the given name.
        return TemplateString.with(template)
                .replace(TEMPLATE_FIRST_NAME, firstName)
                .done();
    }

    public User getUser() {
        return user;
    }

    public WorkflowRouter getWorkflowRouter() {
        return workflowRouter;
    }

    /**
     * A session counts as active whenever a User object is held, whatever state its account is in.
     */
    public boolean hasActiveUserSession() {
		return (user != null);
	}

    public boolean hasCalledUsageTrackingService() {
        return hasCalledUsageTrackingService;
    }

    public boolean hasCertificateCardBounced() { return certificateCardBounced;}

    /**
     * Each link of the chain is null-checked, so the Boolean enrolled flag is unboxed only when
     * present. A null anywhere gives false.
     */
    public boolean hasEnrolled() {
        return ((getUser() != null) && (getUser().getAccount() != null) && (getUser().getAccount().getMobileData() != null)
                && (getUser().getAccount().getMobileData().getEnrolled() != null)) &&
                getUser().getAccount().getMobileData().getEnrolled();
    }

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent that
	 * stopDialogAlarmManager cancels, so a new call replaces any earlier dialog alarm. Example: 30
	 * seconds schedules an alarm at now + 30000 ms.
	 */
	public void initializeDialogTimer(int firstDelaySeconds) {
		Context context = application;
		dialogAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, DialogAlarmReceiver.class);
		dialogReminderIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		long timeout = System.currentTimeMillis() + firstDelaySeconds * 1000;

		Log.d(TAG, "Starting Dialog manager: " + firstDelaySeconds);

		// Below API 19, set fires at the given time. From 19 on, set may be deferred, so setExact
		// is used to keep the timing.
		if (Build.VERSION.SDK_INT < 19) {
			dialogAlarmManager.set(AlarmManager.RTC, timeout, dialogReminderIntent);
		} else {
			dialogAlarmManager.setExact(AlarmManager.RTC, timeout, dialogReminderIntent);
		}
	}

	public void initializeSessionManager(int firstDelaySeconds,
                                         int dialogFirstDelaySeconds,
                                         SessionExtenderConfiguration.Configs sessionExtenderConfigs) {
		Context context = application;
		sessionAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, SessionAlarmReceiver.class);
		// The dialog delay travels to SessionAlarmReceiver only when positive, so
		// INVALID_DIALOG_LENGTH or zero leaves the extra out.
		if (dialogFirstDelaySeconds > 0) {
			intent.putExtra("dialogTimerLength", dialogFirstDelaySeconds);
		}
		scheduleNextSessionExtensionAlarm(firstDelaySeconds, sessionExtenderConfigs, intent);
	}

	public void initializeSessionManager(int firstDelaySeconds, SessionExtenderConfiguration.Configs configs) {
		initializeSessionManager(firstDelaySeconds, INVALID_DIALOG_LENGTH, configs);
	}

	public boolean isAuthenticatedThroughSignIn() {
		return authenticatedThroughSignIn;
	}

	public boolean isBackgrounded() {
		return backgrounded;
	}

	public Boolean isCardEnabledForUser() {
        Boolean enabled = false;
        if (getUser() != null && getUser().getAccount() != null) {
            // Once an account exists, its business rules, user flags and credit limit are
            // dereferenced without null checks.
            UserFlags userFlags = getUser().getAccount().getBusinessRules().getUserFlags();

            // Enabled only when none of the four flags is set and the credit limit is non-zero.
            enabled = !userFlags.getBoolean("historyCode") &&
                    !userFlags.getBoolean("isDerogatoryStatus") &&
                    !userFlags.getBoolean("fctactTable") &&
                    !userFlags.getBoolean("isZeroCreditLimit") &&
                    getUser().getAccount().getCreditLimit().getCreditLimit() != 0;
    	}

    	return enabled;		
	}

	/**
	 * Precedence: the content flag, then the functional flag if the content flag is null, then
	 * false.
	 */
	public Boolean isCardEnabledInConfig() {
        Boolean enabled = false;
        if (contentConfiguration == null) {
            enabled = false ;
        } else {
            enabled = contentConfiguration.getShowDigitalCard();
            if (enabled == null) {
                enabled = functionalConfiguration.getShowMvcDigitalCard();
                if (enabled == null) {
                    enabled = false;
                }
            }
        }

        return enabled;
    }

    public Boolean isCardEnrollmentEnabled() {
        Boolean enabled;
        if (getUser() != null && getUser().getAccount() != null) {
            // 0 in this flag means enrollment is allowed. Any other value, or no user or account,
            // gives false.
            if (getUser().getAccount().getBusinessRules().getUserFlags().getInteger("mobileCommerceEnrollAllowedMsg") == 0) {
                enabled = true;
            }
            else {
                enabled = false;
            }
        } else {
            enabled = false;
        }

        return enabled;
    }

	public boolean isEmbedded() {
		return this.isEmbedded;
	}

    public boolean isFirstAttempt() {
        return isFirstAttempt;
    }

	public boolean isNativeShowMvcOffline() {
        return Utility.getBooleanFromString(getContentConfigurationMap().get("nativeShowMvcOffline"));
	}

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isPendingTransactionsSent() {
        return isPendingTransactionsSent;
    }

    boolean isSecure() {
        return (getEnvironment() == Environment.PROD);
    }

    /**
     * Version and launch tracking waits for this event, so analytics is ready before
     * trackVersionUpgrade sends anything.
     */
    @Subscribe
    public void onAnalyticReadyForTracking(AnalyticReadyTracking analyticReadyTracking) {
        trackVersionUpgrade();
    }

	@Subscribe
	public void onApplicationConfigurationChanged(ApplicationConfigurationChanged event) {
		Log.d(TAG, "onApplicationConfigurationChanged fired");
		// Persists the configuration posted by startApplicationSession together with the key and
		// environment.
		Configurator.SaveConfiguration(getApplication(), getADSKey(), getEnvironment(), event.getApplicationConfiguration()) ;
	}

	/**
	 * Replaces only the sections present in the response. Maps are rebuilt only when non-empty, so
	 * an empty map in a response keeps the previous one.
	 */
	@Subscribe
	public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess) {
		ConfigurationResponse configuration = configurationSuccess.getResponse();

		if (configuration != null) {
			if (configuration.getContent() != null) {
				contentConfiguration = configuration.getContent();
			}

			if (configuration.getStyle() != null) {
				styleConfiguration = configuration.getStyle();
			}

			if (configuration.getFunctional() != null) {
				functionalConfiguration = configuration.getFunctional();
			}

			if (configuration.getContentMap() != null && configuration.getContentMap().size() > 0) {
				contentMap = new ContentMap(configuration.getContentMap());
			}

			if (configuration.getStyleMap() != null && configuration.getStyleMap().size() > 0) {
				styleMap =  new StyleMap(configuration.getStyleMap());
			}

			if (configuration.getFunctionalMap() != null && configuration.getFunctionalMap().size() > 0) {
				functionalMap = new FunctionalMap(configuration.getFunctionalMap());
			}
		}
	}

    @Subscribe
    public void onSetBrightnessRequest(SetBrightnessRequest event){
        // Uses the activity set by configureAndPresentFeature. The event's flag picks raising or
        // lowering brightness.
        Utility.setBrightness(getFragmentController().getActivity(), event.shouldIncrease);
    }

	/**
	 * Cancels both reminder alarms, releases the configuration helper and analytics, and unblocks
	 * the screen.
	 */
	public void pause() {
		Log.d(TAG, "Pausing Plugin...");
		cancelSessionAlarm();
		cancelDialogAlarm();

        ApplicationConfigurationHelperProvider.destroy();
        mAnalytics.destroy();
        fragmentController.unblockScreen();
		Log.d(TAG, "Plugin Paused.");
	}

    public void printNACInformation(ADSShowConfig showConfig) {
        Log.d(TAG, "NACLOG - BEGIN");
        Log.d(TAG, "NACLOG - Environment : " + environment);
        // The key itself is never written to the log
        Log.d(TAG, "NACLOG - API Key : " + (Utility.isNullOrEmpty(mADSKey.getApiKey()) ? "" : "****"));
        Log.d(TAG, "NACLOG - ClientName : " + mADSKey.getRetailerName());
		Log.d(TAG, "NACLOG - Version/Build : " + utility.getBuildVersion());
        Log.d(TAG, "NACLOG - Target OS Version : " + utility.getTargetSDKVersion(showConfig.getActivity()));
        Log.d(TAG, "NACLOG - Device OS Version : " + utility.getDeviceOSVersion());
        Log.d(TAG, "NACLOG - Device : " + utility.getDeviceName());
        if(showConfig.isEmbedded()){
            Log.d(TAG, "NACLOG - NAC Host : Embedded");
        } else {
            Log.d(TAG, "NACLOG - NAC Host : Not Embedded");
        }
        Log.d(TAG, "NACLOG - END");
    }

    public void removeAccountId() {
        mAnalytics.removeAccountId();
    }

    public void revokeCurrentRefreshToken() {
        // Posts the current refresh token's string form on the bus for whichever subscriber
        // performs the revoke request.
        bus.post(new RevokeRefreshTokenRequest(RefreshToken.getInstance().toString()));
    }

    public void setAccountId(String accountId) {
        mAnalytics.setAccountId(accountId);
    }

	public void setAuthenticatedThroughSignIn(boolean authenticatedThroughSignIn) {
		this.authenticatedThroughSignIn = authenticatedThroughSignIn;
	}

    /**
     * Resumes the workflow router only when moving back to the foreground. Going to the background
     * changes the flag alone.
     */
    public void setBackgrounded(boolean isBackgrounded) {
        this.backgrounded = isBackgrounded;
        if(!this.backgrounded){
            workflowRouter.resume();
        }
    }

    public void setCampaignId(String campaignId) {
        mAnalytics.setCampaignId(campaignId);
    }

    public void setCertificateCardBounced(boolean certificateCardBounced) {
        this.certificateCardBounced = certificateCardBounced;
    }

    public void setCleanIcon(Drawable cleanIcon) {
        this.cleanIcon = cleanIcon;
    }
    public void setClearFormIcon(final Drawable clearFormIcon) {
        this.clearFormIcon = clearFormIcon;
    }

    public void setConfigurationExpireTime(long configurationExpireTime) {
        this.configurationExpireTime = configurationExpireTime;
    }

	/**
	 * Set the environment.
	 *
	 * @param environment the environment value
	 */
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

    public void setHasCalledUsageTrackingService(boolean hasCalledUsageTrackingService) {
        this.hasCalledUsageTrackingService = hasCalledUsageTrackingService;
    }

    public void setInitialRoute(WorkflowRegistry initialRoute) {
        this.initialRoute = initialRoute;
    }

    public void setIsFirstAttempt(boolean isFirstAttempt) {
        this.isFirstAttempt = isFirstAttempt;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public void setMvcBarcode(Bitmap barcodeBitmap) {
        mvcBarcode = barcodeBitmap;
    }

    public void setPendingTransactionsSent(boolean pendingTransactionsSent) {
        this.isPendingTransactionsSent = pendingTransactionsSent;
    }

    public void setSearchIcon(Drawable searchIcon) {
        this.searchIcon = searchIcon;
    }

    public void setShowMVCDerogatoryAlert(boolean showMVCDerogatoryAlert) {
        this.showMVCDerogatoryAlert = showMVCDerogatoryAlert;
    }

    public void setShowZeroBalanceAlert(boolean showZeroBalanceAlert) {
        this.showZeroBalanceAlert = showZeroBalanceAlert;
    }

    public void setSsoHost(SsoHost ssoHost) {
        this.ssoHost = ssoHost;
    }

    private User user;

    public void setUser(User localUser) {
        user = localUser;
    }

    /**
     * Creates the User on first call. On later calls, the transactions and statements loaded on
     * the previous account are copied onto the new account before it replaces the old one. This
     * keeps them across account refreshes.
     */
    public void setUserAccount(Account account) {
        if (user == null) {
            user = new User(account);
        }

        //Set the lastDatesTransactionsRequest.
        account.setLastDatesTransactionsRequest(Utility.getCurrentDateTime("MM/dd/yyyy hh:mmaa z"));

        //Find out if user has transactions and statements on previous account object and set it to new account object.
        if ((user.getAccount() != null) && (user.getAccount().getTransactions() != null)) {
            account.setTransactions(user.getAccount().getTransactions());
        }
        if ((user.getAccount() != null) && (user.getAccount().getStatements() != null)) {
            account.setStatements(user.getAccount().getStatements());
        }
        user.setAccount(account);
    }

    /**
     * @return true if the MVC derogatory alert should be shown, false otherwise.
     */
    public boolean shouldShowMVCDerogatoryAlert() { return showMVCDerogatoryAlert; }

    public boolean shouldShowZeroBalanceAlert() { return showZeroBalanceAlert; }

    public void startApplicationSession(ApplicationConfiguration config,
                                        SessionExtenderConfiguration.Configs sessionExtenderConfigs) {
        // Read before the event is posted. The value is in seconds and becomes the first alarm
        // delay.
        int sessionLength = functionalConfiguration.getNativeSessionLength();

        //set the timestamp
        config.setLastSessionStartDate(new Date());
        config.setLastTouchEvent(new Date());

        Log.d(TAG, " posting ApplicationConfigurationChanged event");
        //notify subscribers of the new session.
        bus.post(new ApplicationConfigurationChanged(config));
        initializeSessionManager(sessionLength, sessionExtenderConfigs);
    }

    /**
     * Builds the same PendingIntent as initializeDialogTimer (receiver, request code 0) and
     * cancels it. If application is null, nothing happens.
     */
    public void stopDialogAlarmManager() {
        Context context = application;
        if (context != null) {
            dialogAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, DialogAlarmReceiver.class);
            dialogReminderIntent = PendingIntent.getBroadcast(context, 0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Log.d(TAG, "Stopping Dialog manager");
            dialogAlarmManager.cancel(dialogReminderIntent);
        }
	}

    public void stopSessionManager() {
        Context context = application;
        if (context != null) {
            sessionAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, SessionAlarmReceiver.class);
            // Intent matching ignores extras and flags, so this matches the alarm scheduled by
            // scheduleNextSessionExtensionAlarm and cancels it.
            sessionReminderIntent = PendingIntent.getBroadcast(context, 0,
                    intent,
                    0);
            Log.d(TAG, "Stopping session manager");
            sessionAlarmManager.cancel(sessionReminderIntent);
        }
    }

    /**
     * The whole block runs only while shouldTrackEvent is true. A missing "lastUserApp" defaults
     * to today, so a first run reports a day count against today. A stored "nacVersion" sends the
     * repeat events, plus an upgrade event only when it differs from "3.8.0". No stored version
     * sends the new-user and first-launch events.
     */
    public void trackVersionUpgrade() {
        if(shouldTrackEvent) {
            Log.d(TAG, "NACLOG - BEGIN");
            Log.d(TAG, "NACLOG - NAC Host : " + getFragmentController().printViewStack());
            Log.d(TAG, "NACLOG - END");

            String lastUsedDate = SharedPrefUtility.getStringFromSharedPreferences(application.getApplicationContext(), "lastUserApp",
                Utility.getCurrentDateTime("MM/dd/yyyy"));
            if(!Utility.isNullOrEmpty(lastUsedDate)) {
                mAnalytics.trackAction("nac.lastUsed", String.format("NAC:LastUsed:%s", Utility.numberOfDayWithCurrent(lastUsedDate)));
            }

            String lastVersion = SharedPrefUtility.getStringFromSharedPreferences(application.getApplicationContext(), "nacVersion", null);
            if(!Utility.isNullOrEmpty(lastVersion)) {
                mAnalytics.trackAction("nac.newRepeat", "NAC:Repeat");
                mAnalytics.trackAction("nac.launch", "NAC:Launch:Repeat");
                if (!"3.8.0".equalsIgnoreCase(lastVersion)) {
                    mAnalytics.trackAction("nac.upgrade", String.format("NAC:Upgrade:%s", "3.8.0"));
                }
            } else {
                mAnalytics.trackAction("nac.newRepeat", "NAC:New");
                mAnalytics.trackAction("nac.launch", "NAC:Launch:1stLaunch");
                mAnalytics.trackAction("nac.firstLaunch");
            }
        }

        // Runs whether or not events were sent: disables further tracking and stores this version
        // and today's date for the next launch.
        shouldTrackEvent = false;
        SharedPrefUtility.saveStringToSharedPreferences(application.getApplicationContext(), "nacVersion", "3.8.0");
        SharedPrefUtility.saveStringToSharedPreferences(application.getApplicationContext(), "lastUserApp", Utility.getCurrentDateTime("MM/dd/yyyy"));
    }

    private void sanitizeObjectGraph() {
        // Destroy the previous dependency graph
        // This will prevent the objects that were used in the previous session from lingering around.
        Log.d(TAG, "Destroying object graph.");
        Injector.destroy();
        Log.d(TAG, "Object graph destroyed.");
    }

    /**
     * Needs sessionAlarmManager set and sessionExtenderConfigs non-null. initializeSessionManager
     * provides the manager.
     */
    private void scheduleNextSessionExtensionAlarm(int sessionLength,
                                                   SessionExtenderConfiguration.Configs sessionExtenderConfigs,
                                                   final Intent intent) {
        // The expiry is updated only when both lengths are configured. Example: 900 + 60 seconds
        // gives now + 960000 ms.
        if ((functional != null) &&
                (functional.getNativeSessionLength() != null) &&
                (functional.getNativeReminderLength() != null)) {
            setConfigurationExpireTime((System.currentTimeMillis() +
                    (((functional.getNativeSessionLength() + functional.getNativeReminderLength()) * 1000))));
        }

        intent.putExtra("SESSION_EXTENDER_CONFIGURATION", sessionExtenderConfigs.toBytes());
        // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent, so the new extras are
        // delivered rather than stale ones.
        sessionReminderIntent = PendingIntent.getBroadcast(application, 0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // sessionLength is in seconds. Example: 900 schedules the broadcast at now + 900000 ms.
        long timeout = System.currentTimeMillis() +  sessionLength * 1000;

        Log.d(TAG, "Starting session manager");

        if (Build.VERSION.SDK_INT < 19) {
            sessionAlarmManager.set(AlarmManager.RTC, timeout, sessionReminderIntent);
        } else {
            sessionAlarmManager.setExact(AlarmManager.RTC, timeout, sessionReminderIntent);
        }
    }
}
