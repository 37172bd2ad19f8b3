/*
 * Loads the configuration and announces it on the Otto bus. Construction injects and registers on
 * the bus. When a local configuration with a base URL exists, it posts a ConfigurationSuccess with
 * no response, then asks ConfigurationManager for the remote configuration. When a
 * ConfigurationResponse arrives on the bus, it is saved, the object flags itself finished and
 * unregisters, and a ConfigurationSuccess carrying the response is posted.
 */
package com.galdavan.accountcenter;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.io.Serializable;

import javax.inject.Inject;

public class Initializer implements Serializable {

    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected Environment environment;
    @Inject
    protected Bus bus;

    @Inject
    protected Functional localConfig;

    @Inject
    protected ConfigurationService configurationService;

    @Inject
    protected Utility utility;

    @Inject
    protected NetworkUtility networkUtility;

    @Inject
    protected ADSNACPlugin plugin;

    private boolean isFinished = false;

    /**
     * The flag is passed to ConfigurationSuccess before it is set, so the first posted event gets
     * false and every later one gets true.
     */
    private boolean configurationInitialized = false;

    /**
     * Signals the local configuration, if present, and requests the remote configuration.
     */
    public Initializer() {
        Injector.inject(this);
        bus.register(this);

        // signal the local configuration first
        if (localConfig != null && localConfig.getNativeBaseUrl() != null) {
            signalConfigurationSuccess(null);
        }
        configurationManager.requestConfiguration();

    }

    private void signalConfigurationSuccess(ConfigurationResponse response) {
        // Nothing is posted while the plugin's activity is destroyed, and the flag stays unchanged
        // in that case.
        if (!Utility.isActivityDestroyed(plugin.getFragmentController().getActivity())) {
            ConfigurationSuccess configurationSuccess = new ConfigurationSuccess(configurationInitialized, response);

            if (!configurationInitialized) {
                configurationInitialized = true;
            }
            bus.post(configurationSuccess);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // isFinished is set before unregistering. Bus errors are swallowed so this cleanup cannot
        // throw.
        isFinished = true;
        if (bus != null) {
            try {
                bus.unregister(this);
            } catch (Exception e) {
            }
        }
    }

    public boolean isFinished() {
        return isFinished;
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationResponse configurationResponse) {
        configurationManager.saveConfiguration(configurationResponse);
        try {
            // Called directly to mark the object finished and unregister it before the success
            // event is posted.
            this.finalize();
        } catch (Throwable throwable) {
            // no op, this is just cleaning up
        }
        signalConfigurationSuccess(configurationResponse);
    }

    /**
     * Lets callers mark the initializer finished without unregistering it from the bus.
     */
    public void setFinished(boolean finished) {
        isFinished = finished;
    }
}
