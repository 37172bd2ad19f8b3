package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;

/**
 * Posted when the application configuration has changed; the plugin stores it.
 */
public class ApplicationConfigurationChanged {
    private final ApplicationConfiguration applicationConfiguration;

    public ApplicationConfigurationChanged(ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;
    }

    public ApplicationConfiguration getApplicationConfiguration() {
        return applicationConfiguration;
    }
}
