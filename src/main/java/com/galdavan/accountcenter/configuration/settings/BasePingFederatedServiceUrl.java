package com.galdavan.accountcenter.configuration.settings;

/**
 * Base URL of the PingFederate token service.
 */
public class BasePingFederatedServiceUrl {
    private final String url;

    public BasePingFederatedServiceUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
