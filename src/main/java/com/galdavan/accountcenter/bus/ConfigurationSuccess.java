package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;

/**
 * Posted when a configuration is ready: the cached one (no response) or the one just loaded.
 */
public class ConfigurationSuccess {
    private final boolean refreshOnly;
    private final ConfigurationResponse response;

    public ConfigurationSuccess(boolean refreshOnly, ConfigurationResponse response) {
        this.refreshOnly = refreshOnly;
        this.response = response;
    }

    public boolean isRefreshOnly() {
        return refreshOnly;
    }

    public ConfigurationResponse getResponse() {
        return response;
    }
}
