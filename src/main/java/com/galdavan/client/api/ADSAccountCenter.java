package com.galdavan.client.api;

import com.scottyab.rootbeer.RootBeer;

import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.utility.Utility;

import java.util.UUID;

/**
 * Host-facing entry point. Every call goes through getPlugin(), which creates one plugin per
 * provider and then reuses it.
 */
public class ADSAccountCenter {
	private static final String TAG = ADSAccountCenter.class.getSimpleName();
	
    protected Application application;
    protected Environment environment;
    protected String retailerName;
    protected String apiKey;
    protected SsoHost ssoHost;

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final String CLIENT_ID_PROD = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET_PROD = "";

    protected ADSNACPluginProvider pluginProvider;
    /**
     * Package-private, so code in the same package can replace the provider.
     */
    RootBeerProvider rootBeerProvider;
    Utility utility = new Utility();

    /**
     * Alert text shown by handleOnline for a linked but untrusted user.
     */
    private final String SHOW_FAILURE_TITLE = "Error";
    private final String SHOW_FAILURE_MESSAGE = "User must be linked and trusted";

    /**
     * @param application Application - The application used in the client project.
     * @param environment Environment - the environment that you are targeting.
     * @param retailerName String - the retailer name
     */
    public ADSAccountCenter(Application application, Environment environment, String retailerName, String apiKey, SsoHost ssoHost) {
        this.application = application;
        this.environment = environment;
        this.retailerName = retailerName;
        this.apiKey = apiKey;
        this.ssoHost = ssoHost;
        this.pluginProvider = new ADSNACPluginProvider();
        this.rootBeerProvider = new RootBeerProvider();
    }

    /**
     * It's the feature call in MVC using the feature name.
     * @param feature feature from the enum ADSFeature, there's a separate enum value for each feature.
     * @param config to display NAC
     */
    public String show(ADSFeature feature, ADSShowConfig config) throws RootedDeviceException {
        // The root check runs before logging or touching the plugin, so a rooted PROD device never
        // creates one here.
        throwExceptionIfRootedInProd();
        Log.d(TAG, String.format("NAC Version :: %s(%s)", Utility.getVersion(), Utility.getBuildNumber()));
        // The offline path is taken only when the feature cannot show offline and the device is
        // offline.
        if (shouldHandleOffline(feature)) {
            handleOffline(feature, config);
        } else {
            handleOnline(feature, config);
        }
        // This runs after both paths, including after the offline alert.
        getPlugin().printNACInformation(config);
        // A new random id on every call; it is not stored or passed on here.
        return UUID.randomUUID().toString();
    }

    /**
     * Calls the function in the plugin class to handle a back press event
     * @param feature String - The feature that required intervene, can be left blank in most cases.
     * @return True if the back press was handled, False if it wasn't handled.
     */
    public boolean backPressed(String feature) {
        // Each link of the chain is null-checked first. handleBackButton runs only when the
        // container fragment is added and isInPlugin is true.
        return getPlugin() != null && getPlugin().getFragmentController() != null && getPlugin().getFragmentController().getContainerFragment() != null && getPlugin().getFragmentController().getContainerFragment().isAdded() && getPlugin().getFragmentController().isInPlugin() ?
                getPlugin().getFragmentController().handleBackButton() : false;
    }

    /**
     * Signs out of the plugin when the host reports the user as untrusted
     */
    public void userStateChanged() {
        // Only UNTRUSTED signs out; other states keep the session. ssoHost must be non-null here.
        if (SsoHost.UserState.UNTRUSTED.equals(this.ssoHost.getUserState())) {
            getPlugin().getSignInManager().signOut();
        }
    }

    /**
     * This function is for setting the campaign Id if needed
     * @param campaignid
     */
    public void setCampaignId(String campaignid){
        getPlugin().setCampaignId(campaignid);
    }

    /**
     * This function is for getting the campaign Id
     * @return the campaignId
     */
    public String getCampaignId(){
        return getPlugin().getCampaignId();
    }

    /**
     * Retrieves the configuration URL associated with the app.
     * @return config URL
     */
    public String getConfigURL() {
        return getPlugin().getConfigURL();
    }

    /**
     * Used to display login card or not before NAC is loaded
     * This simply accounts for if the user has an active session. Does this taking into consideration if the user is untrusted, linked etc. or not
     * @return false if we don't need to show the login card at that time, true otherwise.
     */
    public boolean shouldDisplayLogin(ADSFeature feature){
        boolean result;
        ADSNACPlugin plugin = getPlugin();
        SsoHost.LinkState linkState = plugin.getSsoHost().getLinkState();
        SsoHost.UserState userState = plugin.getSsoHost().getUserState();
        boolean hasActiveUserSession = plugin.hasActiveUserSession();
        // LINK_ACCOUNTS needs login unless the user is TRUSTED, and a null user state throws.
        // Other features need login only when LINKED and either UNTRUSTED, or RECOGNIZED without
        // an active session.
        if (ADSFeature.LINK_ACCOUNTS.equals(feature)) {
            result = true;
            if (userState == null) {
                throw new IllegalStateException("Linking Accounts requires an SsoHost. Please provide a valid SsoHost in order to continue.");
            } else if (SsoHost.UserState.TRUSTED.equals(userState)) {
                result = false;
            }
        } else {
            result = SsoHost.LinkState.LINKED.equals(linkState) && (SsoHost.UserState.UNTRUSTED.equals(userState) || (SsoHost.UserState.RECOGNIZED.equals(userState) && !hasActiveUserSession));
        }
        return result;
    }

    /**
     * Checks whether the given feature can currently be shown.
     * @param feature ads feature object presented
     * @return boolean if the plugin can be shown
     */
    public boolean canShow(ADSFeature feature) {
        boolean result = true;
        // Offline-capable features always return true. Otherwise offline gives false.
        if (!canShowOffline(feature)) {
            if (utility.isOnline(application)) {
                SsoHost.LinkState linkState = getPlugin().getSsoHost().getLinkState();
                // && binds tighter than ||. LINK_ACCOUNTS is shown only when UNLINKED and
                // UNLINK_ACCOUNTS only when LINKED; a null link state hides both. Disabled rewards
                // also give false.
                if ((!SsoHost.LinkState.UNLINKED.equals(linkState) || !feature.equals(ADSFeature.LINK_ACCOUNTS))
                        && (!SsoHost.LinkState.LINKED.equals(linkState) || feature.equals(ADSFeature.LINK_ACCOUNTS))
                        && (feature.equals(ADSFeature.LINK_ACCOUNTS) || feature.equals(ADSFeature.UNLINK_ACCOUNTS))
                        || !canShowRewards(feature)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * This function just checks to see if the device is rooted or not.
     * @return true if the device is rooted, false if it is not.
     */
    public boolean isDeviceRooted() {
        // A new RootBeer is created on each call.
        RootBeer rootBeer = rootBeerProvider.getRootBeer(this.application);
        return rootBeer.isRooted();
    }

    /**
     * Returns TRUE if the device is PROD and is rooted
     * @return true only in PROD on a rooted device
     */
    public boolean isDeviceRootedInProd() {
        // Short-circuit: outside PROD the device is never checked for root.
        return this.environment == Environment.PROD && isDeviceRooted();
    }

    /**
     *
     * @param feature
     * @return offline indicator
     */
    private boolean canShowOffline(ADSFeature feature) {
        // Only DIGITAL_CARD and CONFIGURED_HOME qualify, and only with the card enabled,
        // application configuration loaded and the offline flag on.
        return (feature.equals(ADSFeature.DIGITAL_CARD) || feature.equals(ADSFeature.CONFIGURED_HOME)) && getPlugin().isCardEnabledInConfig() && getPlugin().getApplicationConfiguration() != null && getPlugin().isNativeShowMvcOffline();
    }


    /**
     * checks if the features can show rewards
     * @param feature name
     * @return
     */
    private boolean canShowRewards(ADSFeature feature) {
        boolean result = true;
        // Without functional configuration every feature is allowed. Certificates need both cert
        // presentment and rewards; the overview needs rewards.
        if (getPlugin().getFunctionalConfiguration() != null) {
            if (feature.equals(ADSFeature.REWARDS_CERTIFICATE)) {
                if (!getPlugin().getFunctionalConfiguration().isNativeEnableCertPresentment() || !getPlugin().getFunctionalConfiguration().isRewardsEnabled()) {
                    result = false;
                }
            } else if (feature.equals(ADSFeature.REWARDS_OVERVIEW)) {
                result = getPlugin().getFunctionalConfiguration().isRewardsEnabled();
            }
        }
        return result;
    }

    /**
     * @param feature
     * @param configuration
     * Handles the retry/cancel alert
     */
    private void handleOffline(final ADSFeature feature, final ADSShowConfig configuration) {
        Content content;
        // Falls back to a new Content so the alert still gets its texts.
        if (getPlugin().getContentConfiguration() == null) {
            content = new Content();
        } else {
            content = getPlugin().getContentConfiguration();
        }
        /**
         * shows the failure alert related to the network
         */
        Utility.alertTwoButtonsTitle(configuration.getActivity(), content.getDeepLinkConnectionFailureTitle(), content.getDeepLinkConnectionFailureMessage(), content.getDeepLinkConnectionFailureDismiss(), null, content.getDeepLinkConnectionFailureRetry(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    show(feature, configuration);
                } catch (RootedDeviceException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param feature
     * @param config
     *  function to check the users can view the page based on their state
     */
    private void handleOnline(ADSFeature feature, ADSShowConfig config) {
        String title = SHOW_FAILURE_TITLE;
        String message = SHOW_FAILURE_MESSAGE;
        // This is the same state for which shouldDisplayLogin returns true. Such users get the
        // alert instead of the feature.
        if (getPlugin().getSsoHost().getLinkState() == SsoHost.LinkState.LINKED && getPlugin().getSsoHost().getUserState() == SsoHost.UserState.UNTRUSTED) {
            Utility.alertOneButtonTitle(config.getActivity(), title, message, "OK", null);
        } else {
        getPlugin().configureAndPresentFeature(feature,
                config.getActivity(),
                config.getViewId(),
                config.getDismissalHandler(),
                config.getCustomLoadingLayoutId(),
                config.isEmbedded());
        }
    }

    /**
     * whether to handle using offline rules or actual network connection
     * @param feature
     * @return
     */
    private boolean shouldHandleOffline(ADSFeature feature) {
        // An offline-capable feature goes the online path even when the device is offline.
        return !canShowOffline(feature) && !utility.isOnline(application);
    }

    /**
     * Throw exception if device Rooted in PROD
     *
     * @throws RootedDeviceException
     */
    private void throwExceptionIfRootedInProd() throws RootedDeviceException {
        if (isDeviceRootedInProd()) {
            throw new RootedDeviceException("Rooted Device detected");
        }
    }

    /**
     * The arguments matter only on the first call. Later calls return the cached plugin even if
     * these fields have changed.
     */
    protected ADSNACPlugin getPlugin() {
        return pluginProvider.getPlugin(application, environment, retailerName, apiKey, ssoHost, "", "");
    }
    protected static class ADSNACPluginProvider {
        private ADSNACPlugin plugin;

        public ADSNACPlugin getPlugin(Application application, Environment environment, String retailerName, String apiKey, SsoHost ssoHost, String identityOauthUrl, String identityOauthClientId) {
            if (plugin == null) {
                String clientId;
                String clientSecret;
                // PROD selects the _PROD credential pair; every other environment uses the
                // non-PROD pair.
                switch (environment) {
                    case PROD:
                        clientId = CLIENT_ID_PROD;
                        clientSecret = CLIENT_SECRET_PROD;
                        break;
                    default:
                        clientId = CLIENT_ID;
                        clientSecret = CLIENT_SECRET;
                }
                plugin = new ADSNACPlugin(application, environment, apiKey, retailerName, ssoHost, clientSecret, identityOauthUrl, clientId, retailerName);
            }
            return plugin;
        }
    }

    static class RootBeerProvider {
        RootBeer getRootBeer(Application application) {
            return new RootBeer(application);
        }
    }
}
