/*
 * Drives the plugin's startup screens and reacts to configuration results on the Otto bus. The
 * constructor injects dependencies, registers on the bus and installs the container fragment. The
 * first container Ready event after initialize shows a loading fragment and obtains the
 * InitializerProvider instance. Each ConfigurationSuccess re-injects the plugin and this helper,
 * posts PluginReconfigured, sets the configuration expiry and refreshes the container. Unless the
 * event is refresh-only, it then routes to the initial route, restarting the session manager first
 * when an active session with configuration exists. destroy unregisters from the bus and flags the
 * initializer finished.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.PluginReconfigured;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.core.provider.InitializerProvider;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.client.api.SsoHost;

import java.util.Date;

import javax.inject.Inject;

public class ApplicationConfigurationHelper {

    /**
     * Guards containerReady so the loading fragment is shown once per initialize call. initialize
     * resets it to false.
     */
    private boolean containerInitialized;

    @Inject
    protected ADSNACPlugin plugin;

    public int customLoadingLayoutId = 0;

    @Inject
    protected Bus bus;

    @Inject
    protected Mediation mediation;

    @Inject
    protected Functional functional;

    @Inject
    protected FragmentController fragmentController;

    private final String TAG = ApplicationConfigurationHelper.class.getSimpleName();

    public ApplicationConfigurationHelper(int customLoadingLayoutId, ContainerFragment.ContainerFragmentProvider containerFragmentProvider) {
        // Injection must come before bus.register and initialize, because both use the injected
        // bus and fragmentController.
        Injector.inject(this);
        bus.register(this);
        this.customLoadingLayoutId = customLoadingLayoutId;
        initialize(containerFragmentProvider);
    }

    /**
     * Re-injects the plugin object held in the field, so that onConfigurationSuccess can refresh
     * the plugin's own injected members after a new configuration.
     */
    PluginInjector pluginInjector = new PluginInjector() {

        @Override
        public void inject() {
            Injector.inject(plugin);
        }
    };

    interface PluginInjector {
        public void inject();
    }


    @Subscribe
    public void containerReady(ContainerFragment.Ready ready)
    {
        if(!containerInitialized) {
            containerInitialized = true;
            fragmentController.changeFragments(LoadingFragment.newInstance(this.customLoadingLayoutId));
            // Obtaining the provider instance happens here once the loading screen is up; the
            // returned value is not kept.
            InitializerProvider.getInstance();
        }
    }

    public void destroy()
    {
        Log.d(TAG, "ApplicationConfigurationHelper destroy called and initializer set to finish");
        bus.unregister(InitializerProvider.getInstance());
        bus.unregister(this);
        // The helper stops receiving events before the initializer is flagged finished.
        InitializerProvider.getInstance().setFinished(true);
    }

    public void initialize(ContainerFragment.ContainerFragmentProvider containerFragmentProvider) {
        // Injects again so the fields are set even when initialize is called after construction.
        Injector.inject(this);
        containerInitialized = false;
        //  Add the container fragment to the back stack
        fragmentController.setContainerFragmentWithBackstackEntry(containerFragmentProvider.get());
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess configurationSuccess) {
        Log.d(TAG, "onConfigurationSuccess ::: refresh only? " + configurationSuccess.isRefreshOnly());

        //  reinit plugin with new configuration
        pluginInjector.inject();
        // Re-injection refreshes fields such as functional, which the expiry calculation below
        // reads.
        Injector.inject(this);

        // notify listeners that the plugin has been reconfigured
        bus.post(new PluginReconfigured());

        // the configuration expires after the session length plus the reminder length
        if(functional != null && functional.getNativeSessionLength() != null && functional.getNativeReminderLength() != null) {
            // The lengths are seconds, so their sum is multiplied by 1000. For example, a session
            // of 900 and a reminder of 60 give an expiry 960000 ms after now.
            long maxPBTime = System.currentTimeMillis() + ((functional.getNativeSessionLength() + functional.getNativeReminderLength()) * 1000);
            plugin.setConfigurationExpireTime(maxPBTime);
        }

        fragmentController.getContainerFragment().refreshConfiguration();

        // If not only refresh, determine if we need to go the container route.
        if (!configurationSuccess.isRefreshOnly()) {
            // Both a restorable session and a screen still on the loading or container fragment
            // lead to the initial route. Otherwise the current screen is left as it is.
            if (shouldRestoreSession()) {
                restoreSession();
                gotoInitialRoute();
            }
            else if (pluginIsInitializing())
                gotoInitialRoute();
        }
    }

    private void gotoInitialRoute() {

        // Slides horizontally to the plugin's initial route, with the back button hidden when the
        // plugin is embedded.
        bus.post(new RouteChangeRequest(plugin.getInitialRoute(),TransitionType.SLIDE_HORIZONTAL)
                .withProperty("hideBackButton", plugin.isEmbedded())
                .withPreviousAsExitNAC());
    }

    private boolean pluginIsInitializing() {
        Fragment visibleOrCurrentFragment = fragmentController.getVisibleOrCurrentFragment();
        // A null current fragment yields a null class, which matches neither type, so the method
        // returns false.
        Class currentFragmentClass = visibleOrCurrentFragment != null ? visibleOrCurrentFragment.getClass() : null;

        return LoadingFragment.class.equals(currentFragmentClass)
                    || ContainerFragment.class.equals(currentFragmentClass);

    }

    private boolean shouldRestoreSession(){
        return plugin.hasActiveUserSession() && plugin.getApplicationConfiguration() != null;
    }

    private void restoreSession(){
        final Date currentTime = new Date();
        final Date lastSessionExpirationDate = plugin.getLastSessionExpirationDate();
        if(stillLoggedIn(currentTime, lastSessionExpirationDate)) {
            restartSession(currentTime, lastSessionExpirationDate);
        }
    }

    private void restartSession(final Date currentTime, final Date lastSessionExpirationDate){
        // The remaining time is in whole seconds, truncated. For example, an expiry 125500 ms
        // after now gives 125.
        final int totalSessionTime = (int)((lastSessionExpirationDate.getTime() - currentTime.getTime()) / 1000);
        final SessionExtenderConfiguration.Configs sessionType = getSessionConfigType();
        // With no reminder length, all the remaining time goes to the session. If more than the
        // reminder remains, the reminder is held back: 125 s left with a 60 s reminder gives 65.
        // Otherwise the three-argument overload receives 0 followed by the remaining time.
        if (functional.getNativeReminderLength() == null) {
            plugin.initializeSessionManager(totalSessionTime, sessionType);
        } else if (totalSessionTime > functional.getNativeReminderLength()) {
            plugin.initializeSessionManager(totalSessionTime - functional.getNativeReminderLength(),
                                            sessionType);
        } else {
            plugin.initializeSessionManager(0, totalSessionTime, sessionType);
        }
    }

    private SessionExtenderConfiguration.Configs getSessionConfigType(){
        // Only LINKED maps to LINKED; any other link state, including null, selects UNLINKED.
        return SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState())
                ? SessionExtenderConfiguration.Configs.LINKED
                : SessionExtenderConfiguration.Configs.UNLINKED;
    }

    private boolean stillLoggedIn(final Date currentTime, final Date lastSessionExpirationDate){
        // The comparison is strict, so a session expiring exactly now counts as ended and is not
        // restarted.
        return currentTime.before(lastSessionExpirationDate);
    }
}
